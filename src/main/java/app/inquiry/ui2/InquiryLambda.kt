/*
 * Renders the sections of an inquiry detail screen as composable lambda bodies, choosing one of
 * five bodies by caseIndex. Each body gets a layout scope, the Composer and a changed-flags int.
 * It either emits its content or, when shouldExecute declines, skips to the group end so the
 * previous output is kept. The detail list body builds its totals row from a nested InquiryLambda
 * with case 2, and the end-row body nests case 4, so the one Inquiry held here reaches every
 * nested section. Order matters inside each body, because every startReplaceGroup and
 * startReusableNode must be closed before the body returns.
 */
package app.inquiry.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import app.address.ui.AddressComponents
import app.theme.LocalAppColors
import compose.theme.SpacingTokens
import app.ui.divider.Dividers
import app.ui.info.InfoRows
import app.ui.lambda.ComposableLambdaFactory
import app.ui.layout.AppLayouts
import app.ui.price.PriceText
import app.ui.product.ProductItems
import app.ui.res.StringResources
import app.ui.shop.ShopUiUtils
import app.ui.style.TextStyleToken
import app.ui.text.MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry

// --- InquiryLambda.kt ---

class InquiryLambda(
    val inquiry: Inquiry,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts the three untyped arguments to the scope, Composer and flags each body expects. Any
     * caseIndex other than 0 to 3 falls through to the total-count body, so an unknown index still
     * renders something. A wrong argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> addressSectionContent(p1 as ColumnScope, p2 as Composer, (p3 as Int))
            1 -> detailListContent(p1 as ColumnScope, p2 as Composer, (p3 as Int))
            2 -> totalRowContent(p1 as RowScope, p2 as Composer, (p3 as Int))
            3 -> endRowContent(p1 as RowScope, p2 as Composer, (p3 as Int))
            else -> totalCountContent(p1 as RowScope, p2 as Composer, (p3 as Int))
        }
        // Returns Unit so the call satisfies the Any? result of Function3.
        return Unit
    }

    /**
     * Emits the address heading, then a placeholder when the inquiry has no address, or an
     * AddressCard for the address when it has one.
     */
    private fun addressSectionContent(
        ColumnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs only when shouldExecute accepts the flags. Otherwise the else branch calls
        // skipToGroupEnd and the content emitted last time stays.
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
            // The heading is padded by spaceM horizontally and on top, and the placeholder below
            // reuses spaceM for its start and bottom padding.
            val spaceM = SpacingTokens.SpaceM
            val modifier = Modifier
            AppLayouts.ContentColumn(
                modifier.padding(horizontal = spaceM).padding(top = spaceM),
                false,
                0f,
                addressTitle,
                composer,
                3072,
                6,
            )
            // The two branches open replace groups under different keys. When an address appears
            // or disappears, the group's content is therefore replaced rather than matched against
            // nodes from the other branch.
            if (inquiry.address == null) {
                composer.startReplaceGroup(1756844835)
                SpacingTokens.SpacerXS(0, composer)
                AppLayouts.ContentBox(
                    modifier.padding(start = spaceM, bottom = spaceM),
                    false,
                    0f,
                    noAddressContent,
                    composer,
                    3072,
                    6,
                )
                // Each branch closes its own group before leaving, which keeps the composer's
                // group nesting balanced.
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1757291824)
                AddressComponents.AddressCard(
                    null,
                    inquiry.address,
                    null,
                    false,
                    false,
                    null,
                    null,
                    false,
                    composer,
                    12582912,
                    125,
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Lays out the whole detail body from top to bottom: the address card, the existing products,
     * the custom products, a totals row, a divider, and an info column with the inquiry number and
     * the optional time rows.
     */
    private fun detailListContent(
        ColumnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        val shape = RectangleShape

        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {

            // === Address ===
            SpacingTokens.SpacerXS(0, composer)

            // Unlike the address section, this body asserts that the address is present, so an
            // inquiry with a null address throws NullPointerException here.
            val address = inquiry.address!!
            AddressComponents.AddressCard(null, address, null, false, false, null, null, false, composer, 0, 253)

            SpacingTokens.SpacerXS(0, composer)

            // === Existing Products Section ===
            val existingList = inquiry.exiProdList
            val empty = existingList.isEmpty()
            val modifier = Modifier

            // Both the empty branch here and the empty branch for custom products still open a
            // group. This keeps the single endReplaceGroup after each if/else balanced whether or
            // not the list has items.
            if (!empty) {
                composer.startReplaceGroup(951698177)
                val spaceM = SpacingTokens.SpaceM
                AppLayouts.AppRow(
                    modifier.background(composer.consume(LocalAppColors).surface, shape)
                        .padding(start = spaceM, top = spaceM),
                    null,
                    null,
                    false,
                    0f,
                    existingProductsTitle,
                    composer,
                    196608,
                    30,
                )

                // Existing products are rendered without an OE code or remark, with 0 in the
                // seventh argument. Quantity is force-unwrapped, so a product with a null quantity
                // throws.
                for (product in existingList) {
                    ProductItems.animatedPanel(
                        product.productName,
                        product.image,
                        null,
                        product.price,
                        product.symbol,
                        product.quantity!!,
                        0,
                        null,
                        false,
                        product.packageName,
                        product.packagePrice,
                        composer,
                        0,
                        452,
                    )
                }
            } else {
                composer.startReplaceGroup(944763477)
            }
            composer.endReplaceGroup()

            // === Custom Products Section ===
            val customList = inquiry.cusProdList

            if (customList.isNotEmpty()) {
                composer.startReplaceGroup(952650342)
                val spaceM = SpacingTokens.SpaceM
                AppLayouts.AppRow(
                    modifier.background(composer.consume(LocalAppColors).surface, shape)
                        .padding(start = spaceM, top = spaceM),
                    null,
                    null,
                    false,
                    0f,
                    customProductsTitle,
                    composer,
                    196608,
                    30,
                )

                // Custom products pass their oeCode and remark and 1 in the seventh argument,
                // which is what separates them from existing products in the shared panel.
                for (product in customList) {
                    ProductItems.animatedPanel(
                        product.productName,
                        product.image,
                        product.oeCode,
                        product.price,
                        product.symbol,
                        product.quantity!!,
                        1,
                        product.remark,
                        false,
                        product.packageName,
                        product.packagePrice,
                        composer,
                        1572864,
                        256,
                    )
                }
            } else {
                composer.startReplaceGroup(944763477)
            }
            composer.endReplaceGroup()

            // === Totals ===
            val colors = LocalAppColors
            // The totals row uses the same surface colour and rectangle shape as the section
            // headers, so the sections read as one continuous card.
            val totalsModifier = modifier.background(composer.consume(colors).surface, shape)
            val spaceM = SpacingTokens.SpaceM
            // The row is right-aligned and vertically centred. Its content is a nested
            // InquiryLambda with case 2 for this same inquiry, which renders the quantity, the
            // labels and the total price.
            AppLayouts.AppRow(
                totalsModifier.padding(end = spaceM, bottom = spaceM),
                Arrangement.End,
                Alignment.CenterVertically,
                false,
                0f,
                ComposableLambdaFactory.create(944458496, InquiryLambda(inquiry, 2), composer),
                composer,
                197040,
                24,
            )
            // Separates the totals from the info column with an outlineVariant line at 80% alpha,
            // inset by spaceM on both sides.
            Dividers.Divider(
                modifier.padding(horizontal = spaceM),
                composer.consume(colors).outlineVariant.copy(alpha = 0.8f),
                composer,
                0,
                0,
            )

            // === Inquiry info column, layout node emitted directly ===
            val columnModifier = modifier.background(composer.consume(colors).surface, shape)
                .padding(horizontal = spaceM)
            // From here the info column is built by hand. A top-arranged, start-aligned column
            // measure policy is created, then a reusable layout node is opened. Its measure
            // policy, composition locals, key hash and modifier are set before any child is
            // emitted.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode
            // Folds the 64-bit key hash into an Int by XORing its high 32 bits onto its low bits.
            // For example, 0x0000000100000002 shifted right gives 0x1, the XOR gives
            // 0x0000000100000003, and toInt keeps 3.
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // On first insertion a new node is created from the ComposeUiNode constructor. On
            // recomposition the existing node is reused, and the Updater set calls apply only
            // values that differ from those stored.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            // Everything emitted between startReusableNode and endNode becomes a child of this
            // column: a divider, a spacer, the inquiry number row and the optional time rows.
            Dividers.Divider(null, Color(0UL), composer, 0, 3)
            SpacingTokens.SpacerXS(0, composer)
            InfoRows.InfoRow(
                StringResources.getString(R.string.inquiry_num, composer),
                inquiry.inquiryOrderNo,
                composer,
                0,
            )

            val createTime = inquiry.createTime
            // Each optional time row has a pair of group keys, one for absent and one for present,
            // and the row appears only when the time is non-null. The process and payment times
            // below follow the same pattern.
            if (createTime == null) {
                composer.startReplaceGroup(455396238)
            } else {
                composer.startReplaceGroup(455396239)
                InfoRows.InfoRow(StringResources.getString(R.string.initiation_time, composer), createTime, composer, 0)
            }
            composer.endReplaceGroup()

            val processTime = inquiry.processTime
            if (processTime == null) {
                composer.startReplaceGroup(455601489)
            } else {
                composer.startReplaceGroup(455601490)
                InfoRows.InfoRow(StringResources.getString(R.string.process_time, composer), processTime, composer, 0)
            }
            composer.endReplaceGroup()

            val payTime = inquiry.payTime
            if (payTime == null) {
                composer.startReplaceGroup(455799765)
            } else {
                composer.startReplaceGroup(455799766)
                InfoRows.InfoRow(StringResources.getString(R.string.pay_time, composer), payTime, composer, 0)
            }
            composer.endReplaceGroup()

            // Closes the node opened by startReusableNode. It must come after the last child so
            // that all the rows attach to this column.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Fills the totals row in this order: the bold total quantity, a dimmed pieces label, a dimmed
     * total label, then the total amount with the inquiry's currency symbol in extra-bold display
     * style.
     */
    private fun totalRowContent(
        RowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
            val quantityText = inquiry.totalQuantity.toString()
            val bodyMedium = TextStyleToken.BODY_MEDIUM
            val bold = FontWeight.Bold
            val colors = LocalAppColors
            MaterialText.Text(
                quantityText, null, null, bodyMedium, composer.consume(colors).onSurface, bold,
                0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 199680, 0, 2097094,
            )
            SpacingTokens.SpacerM(0, composer)
            // Secondary labels use onSurface at 60% alpha, so the quantity and the amount stand
            // out against them.
            MaterialText.Text(
                StringResources.getString(R.string.pieces, composer), null, null, bodyMedium,
                composer.consume(colors).onSurface.copy(alpha = 0.6f),
                null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126,
            )
            SpacingTokens.SpacerXL(0, composer)
            MaterialText.Text(
                StringResources.getString(R.string.total, composer), null, null, bodyMedium,
                composer.consume(colors).onSurface.copy(alpha = 0.6f),
                null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126,
            )
            val totalAmount = inquiry.totalAmount
            val symbol = inquiry.symbol
            val displayMedium = TextStyleToken.DISPLAY_MEDIUM
            val textColor = composer.consume(colors).onSurface
            val extraBold = FontWeight.ExtraBold
            PriceText(
                totalAmount, null, symbol, null, textColor, displayMedium, bodyMedium, bodyMedium,
                null, null, extraBold, extraBold, null, false, 0L, composer, 14352384, 54, 29450,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Wraps a vertically centred AppRow whose content is a nested InquiryLambda with case 4, the
     * total-count text for this inquiry.
     */
    private fun endRowContent(
        RowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
            AppLayouts.AppRow(
                null,
                null,
                Alignment.CenterVertically,
                false,
                0f,
                ComposableLambdaFactory.create(-1458598446, InquiryLambda(inquiry, 4), composer),
                composer,
                200064,
                19,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Reached for caseIndex 4 and for any index above it. It shows the inquiry's totalQuantity
     * through ShopUiUtils.TotalCountText with the total_count_2 string.
     */
    private fun totalCountContent(
        RowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
            ShopUiUtils.TotalCountText(inquiry.totalQuantity, R.string.total_count_2, composer, 0x30, 0x0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
