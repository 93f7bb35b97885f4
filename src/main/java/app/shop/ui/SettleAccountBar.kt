/*
 * Draws the cart's bottom bar as a full-width padded row, building its layout nodes by hand on the
 * composer. From start to end, the row holds a clickable select-all area, a weighted spacer, an
 * inner bottom-aligned row with the total label and price, a fixed gap and the settle button. The
 * outer row is opened first and closed last, and the inner row is opened and closed inside it.
 * Because of this nesting, the order of the `startReusableNode` and `end` calls decides which
 * elements belong to which row.
 */
package app.shop.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.render.ContentColor
import app.render.LocalContentColor
import app.ui.HeaderSpec
import compose.theme.SpacingTokens
import com.fenvedor.autopartsmall.R

class SettleAccountBar(
    val onRowClick: () -> Unit,
    val itemCount: Int,
    val onSettleClick: () -> Unit,
    val allSelected: Boolean,
    val totalAmount: Double,
    val totalLabel: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The whole bar is skipped when `skipCheck` returns false; only the low two flag bits are
        // checked here.
        if (!composer.skipCheck(flags and 1, (flags and 3) != 2)) {
            composer.skipToGroupEnd()
            return
        }
        val centerVertically = AlignmentCompanion.centerVertically
        val modifier2 = Modifier2
        val fullWidth = ModifierUtils.fillWidth(modifier2, 1.0f)
        val horizontalPadding = SpacingTokens.horizontalPadding
        val verticalPadding = SpacingTokens.verticalPadding
        val paddedModifier = PaddingUtils.symmetric(fullWidth, horizontalPadding, verticalPadding)
        val startArrangement = Arrangements.start
        // The outer row packs its children from the start and centres them vertically.
        val rowPolicy = RowPolicies.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
        val keySource = composer.compositionSize
        // Folds the high 32 bits of `compositionSize` into the low 32 to get this node's key hash.
        // For example, 0x1_00000002 gives 3.
        val compositeKeyHash = (keySource xor (keySource ushr 32)).toInt()
        val localMap = composer.currentLocal()
        val rowModifier = ModifierMaterializer.materialize(composer, paddedModifier)
        val constructor = NodeSetters.constructor
        // This opens the outer row node, which is closed only by the final `composer.end(true)`.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        ComposeNode.update(setMeasurePolicy, composer, rowPolicy)
        val setCompositionLocals = NodeSetters.setCompositionLocals
        ComposeNode.update(setCompositionLocals, composer, localMap)
        val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
        // The hash is written only on insertion or when the remembered value differs.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            CompositeKeys.updateHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        ComposeNode.update(setModifier, composer, rowModifier)
        // `onRowClick` makes the whole select-all area clickable. Its content is `SelectAllRow`
        // built from `allSelected`, wrapped in a composable lambda under a fixed key.
        StartRow(
            ClickableModifiers.clickable(modifier2, false, null, onRowClick, 15),
            false,
            0.0f,
            ComposableLambdaFactory.create(-693192016, SelectAllRow(allSelected), composer),
            composer,
            3120,
            4
        )
        // Inlined weight validation of the layout modifier
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // A weight of 1 with `fill` true lets this spacer take all leftover width, pushing the
        // total and the button to the end of the row.
        Spacer(composer, LayoutWeightElement(1.0f, true))
        // The inner row aligns its children to the bottom, so the small label and the larger price
        // sit on a shared lower edge.
        val totalPolicy = RowPolicies.rowMeasurePolicy(startArrangement, AlignmentCompanion.bottom, composer, 48)
        // `compositionSize` is read again here, so the inner node gets its own key hash rather
        // than the outer row's.
        val totalKeySource = composer.compositionSize
        val totalKeyHash = (totalKeySource xor (totalKeySource ushr 32)).toInt()
        val totalLocalMap = composer.currentLocal()
        val totalModifier = ModifierMaterializer.materialize(composer, modifier2)
        // This opens the inner node as a child of the outer row, reusing the outer row's
        // constructor and setters.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNode.update(setMeasurePolicy, composer, totalPolicy)
        ComposeNode.update(setCompositionLocals, composer, totalLocalMap)
        if (composer.inserting || composer.rememberedValue() != totalKeyHash) {
            CompositeKeys.updateHash(totalKeyHash, composer, totalKeyHash, setCompositeKeyHash)
        }
        ComposeNode.update(setModifier, composer, totalModifier)
        MaterialText(
            StringResources.stringResource(R.string.total, composer),
            null,
            null,
            HeaderSpec.BODY_SMALL,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            false,
            composer,
            3072,
            0,
            2097142
        )
        // The price colour is the primary entry of the current `LocalContentColor`. The cast
        // throws if the provided value is not a `ContentColor`.
        val primary = (composer.consume(LocalContentColor) as ContentColor).primary
        val titleMedium = HeaderSpec.TITLE_MEDIUM
        val weight = FontWeight.q
        // Shows `totalAmount` alongside `totalLabel`, with every text part in `TITLE_MEDIUM` and
        // the primary colour.
        PriceText(
            totalAmount,
            null,
            totalLabel,
            null,
            primary,
            titleMedium,
            titleMedium,
            titleMedium,
            null,
            null,
            weight,
            weight,
            null,
            false,
            0L,
            composer,
            14352384,
            54,
            29450
        )
        // Closing the inner row here makes the gap and the button children of the outer row, not
        // of the total row.
        composer.end(true)
        SpacingTokens.rowButtonGap(0, composer)
        val settleText = StringResources.stringResource(R.string.settle_account_2, composer)
        // With "Settle" as the resource text and 3 items, the label reads "Settle(3)". A count of
        // 0 or less shows the resource text alone.
        val buttonText = if (itemCount > 0) "$settleText($itemCount)" else settleText
        val buttonSize = ColorPalette.Tint(146)
        // The button calls `onSettleClick` and reuses the vertical padding token passed to it.
        ButtonRow(
            onSettleClick,
            false,
            buttonText,
            null,
            null,
            false,
            buttonSize,
            null,
            verticalPadding,
            0.0f,
            0,
            null,
            composer,
            14155776,
            0,
            7482
        )
        // This closes the outer row node opened at the start of the bar.
        composer.end(true)
    }
}
