/*
 * Renders a selection toggle for a controller during composition. When size is specified, it emits
 * a row layout node sized to that size, with its spacing chosen by checked, and places the toggle
 * inside that row. Otherwise it renders the toggle directly with the given modifier. Each branch
 * remembers a ControllerAction built from the controller and rebuilds it only when the controller
 * changes or nothing is remembered yet.
 */
package app.coroutines

import androidx.compose.foundation.layout.d_2

import layout.RowPolicies
import layout.SpacingPresets

import modifier.Alignments
import modifier.EmptyUiModifier
import modifier.ModifierMaterializer
import modifier.UiModifier

import node.NodeSetters

import runtime.Slots
import runtime.SlotComposer
import runtime.Updaters

import support.ComposeLayoutNode

import unit.PackedSize

/**
 * Composable content that shows the selection toggle, wrapped in a sized row when [size] is specified.
 */
class ComposeLambda(
    val size: Long,
    val checked: Boolean,
    val modifier: UiModifier,
    val controller: ItemController,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as SlotComposer
        val changed = (p2 as Number).toInt()
        // Bit 0 of changed is the first argument, and whether the low two bits differ from 2 is
        // the second; when shouldExecute returns false, the body is skipped to the group end.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val size = this.size
            val empty = Slots.empty
            val controller = this.controller
            val checked = this.checked
            // packed "unspecified" size
            if (size != 9205357640488583168L) {
                composer.startReplaceGroup(3458246)
                // A checked toggle uses the alternate spacing preset and an unchecked one uses the
                // standard preset.
                val spacing = if (checked) SpacingPresets.alternate else SpacingPresets.standard
                val width = PackedSize.width(size)
                val height = PackedSize.height(size)
                val sized = d_2.f(this.modifier, width, height, 0.0f, 0.0f, 12)
                val policy = RowPolicies.create(spacing, Alignments.verticalCenter, composer, 0)
                val keyHash = composer.compoundKeyHash
                // Folds the 64-bit compound key hash into an Int by xoring its halves; for
                // 0x100000002 the result is 3.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, sized)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(NodeSetters.setMeasurePolicy, composer, policy)
                Updaters.set(NodeSetters.setLocalMap, composer, localMap)
                val setHash = NodeSetters.setCompositeKeyHash
                // The composite key is written only while inserting or when the remembered value
                // differs from the folded hash.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeLayoutNode.updateCompositeKey(hash, composer, hash, setHash)
                }
                Updaters.set(NodeSetters.setModifier, composer, materialized)
                val controllerChanged = composer.changed(controller)
                var action = composer.rememberedValue()
                // Reusing the remembered action keeps the same object across recompositions until
                // the controller changes.
                if (controllerChanged || action == empty) {
                    action = ControllerAction(controller, 0)
                    composer.updateRememberedValue(action)
                }
                // The toggle gets an empty modifier here because the caller's modifier was already
                // applied to the row; the unsized branch passes it to the toggle instead.
                SelectionToggle.render(6, action as () -> Any?, composer, EmptyUiModifier, checked)
                // These two end calls close the node and the replace group opened above, in
                // reverse order.
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(4389176)
                val controllerChanged = composer.changed(controller)
                var action = composer.rememberedValue()
                if (controllerChanged || action == empty) {
                    action = ControllerAction(controller, 1)
                    composer.updateRememberedValue(action)
                }
                SelectionToggle.render(0, action as () -> Any?, composer, this.modifier, checked)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
