package app.inquiry.ui

import actions.ForwardingAction
import com.fenvedor.autopartsmall.R
import compose.ComposeLayoutNode
import compose.theme.ColorPalette
import compose.theme.Gap
import iconfont.FontIcon
import icons.IconSize
import layout.BoxPolicies
import layout.RowScope
import node.UiNode
import runtime.Composer
import runtime.EmptySlot
import runtime.Updater
import text.MaterialText
import theme.HeaderSpec
import app.product.Alignments
import app.product.EmptyModifier
import app.product.Modifier
import app.product.ModifierMaterializer
import unit.TextUnits

/**
 * Row content that shows a title followed by an optional close icon, which is clickable
 * when [onClick] is set.
 */
class TitledIconRow(
    val title: String,
    val typography: HeaderSpec,
    val color: Long,
    val showIcon: Boolean,
    val onClick: (() -> Unit)?
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The body runs only when shouldExecute accepts bit 0 of changed and whether the 0x11 bits
        // differ from 16; otherwise the whole group is skipped to its end.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {

            // Title text
            MaterialText(
                title, null, null, typography, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                composer, 0, 0, 2097126
            )

            // Optional close icon; it only gets a click handler when one was given
            if (showIcon) {
                // Each showIcon branch opens its own replace group, so both paths are closed by
                // the single end after the if.
                composer.startReplaceGroup(-825083221)
                Gap(0, composer)
                composer.startReplaceGroup(-1273538362)
                val onClick = this.onClick
                var iconModifier: Modifier = EmptyModifier.INSTANCE
                if (onClick == null) {
                    // An empty group is still opened and closed here, so the group structure stays
                    // the same when onClick switches between null and a handler.
                    composer.startReplaceGroup(834474452)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(834475596)
                    val clickChanged = composer.changed(onClick)
                    var action = composer.rememberedValue()
                    // The action is rebuilt only when onClick changed or nothing was remembered
                    // yet; recomposing with the same handler reuses it.
                    if (clickChanged || action === EmptySlot.VALUE) {
                        action = ForwardingAction(23, onClick)
                        composer.updateRememberedValue(action)
                    }
                    iconModifier = androidx.compose.foundation.a_2.d(iconModifier, false, null, action as () -> Unit, 15)
                    composer.end(false)
                }
                composer.end(false)

                // Box node holding the icon: measure policy, locals, key hash and modifier
                val measurePolicy = BoxPolicies.measurePolicy(Alignments.TopStart, false)
                val keyHash = composer.compoundKeyHash
                // Folds the 64-bit key hash into 32 bits by XORing its halves, e.g.
                // 0x0000000100000002 becomes 3.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, iconModifier)
                val factory = UiNode.Constructor
                composer.startReusableNode()
                // A node is created only while inserting; on recomposition the existing node is
                // reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(UiNode.SetMeasurePolicy, composer, measurePolicy)
                Updater.set(UiNode.SetCompositionLocals, composer, localMap)
                val setKeyHash = UiNode.SetCompositeKeyHash
                // The key hash is applied only on insert or when it differs from the remembered
                // one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeLayoutNode.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                Updater.set(UiNode.SetModifier, composer, materialized)
                IconSize.values()
                FontIcon(R.string.icon_guanbi, 3504, 1, TextUnits.sp(10), ColorPalette.iconTint, composer, null)
                // Closes the node group opened by startReusableNode.
                composer.end(true)
            } else {
                composer.startReplaceGroup(-842409307)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
