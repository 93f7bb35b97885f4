/*
 * Renders a list section by calling `ListItems.show` with its items, text colour and click
 * callback. The layout around the list depends on `sectionType`. Type 0 treats the scope as a
 * `ListScope` and builds a horizontally padded box node by hand on the composer, with the list
 * inside. Any other value treats the scope as a `ColumnScope` and emits a column gap before the
 * list. Both paths skip their work when `skipCheck` returns false.
 */
package app.shop.ui

import app.ui.ColumnScope
import compose.theme.SpacingTokens

public class ListSectionContent(
    public val items: ArrayList<Any>,
    public val textColor: Long,
    public val onItemClick: (Int) -> Unit,
    public val sectionType: Int
) : Function3<Any, Composer, Int, Unit> {
    public override fun invoke(scope: Any, composer: Composer, flags: Int) {
        when (sectionType) {
            0 -> {
                // The cast throws `ClassCastException` if the caller passes a scope that is not a
                // `ListScope`, and the else branch likewise requires a `ColumnScope`.
                val listScope = scope as ListScope
                if (!composer.skipCheck(flags and 1, (flags and 17) != 16)) {
                    composer.skipToGroupEnd()
                    return
                }
                // The box is padded horizontally by the spacing token and not at all vertically.
                val paddedModifier = PaddingUtils.horizontal(Modifier2, SpacingTokens.horizontalPadding, 0.0f, 2)
                val measurePolicy = MeasurePolicies.box(AlignmentCompanion.topStart, false)
                // Folds the high 32 bits of `compositionSize` into the low 32 by xor. For example,
                // 0x1_00000002 becomes 3.
                val changedKey = (composer.compositionSize xor (composer.compositionSize ushr 32)).toInt()
                val currentLocal = composer.currentLocal()
                val materializedModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                val constructor = NodeSetters.constructor
                // On first insertion a new node is created; on recomposition the existing node is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeNode.update(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                ComposeNode.update(NodeSetters.setCompositionLocals, composer, currentLocal)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion or when the stored value differs,
                // which avoids a redundant update.
                if (composer.inserting || composer.rememberedValue() != changedKey) {
                    CompositeKeys.updateHash(changedKey, composer, changedKey, setCompositeKeyHash)
                }
                ComposeNode.update(NodeSetters.setModifier, composer, materializedModifier)
                ListItems.show(
                    items,
                    textColor,
                    onItemClick,
                    composer,
                    0
                )
                // This closes the node opened by `startReusableNode`, so the list above becomes
                // its child. The two calls must stay paired.
                composer.end(true)
            }
            else -> {
                val columnScope = scope as ColumnScope
                if (!composer.skipCheck(flags and 1, (flags and 17) != 16)) {
                    composer.skipToGroupEnd()
                    return
                }
                SpacingTokens.columnSectionGap(0, composer)
                ListItems.show(
                    items,
                    textColor,
                    onItemClick,
                    composer,
                    0
                )
            }
        }
    }
}
