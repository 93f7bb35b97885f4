/*
 * Draws one activity SKU in one of two layouts, picked by caseIndex. Case 0 clips a box with
 * rounded end corners and lays a fixed-size image over a shifted, padded row. It fills that row by
 * invoking a new ActivitySkuRow with caseIndex 1. Case 1 places a vertically centred row, holding
 * the activity price and the original price, between two spacers.
 */
package app.binding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.task.AppUtils.Companion.StartRow
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import price.PriceText
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec as TextStyleToken
import theme.AppColors

/**
 * caseIndex 0 selects the framed box and any other value selects the price row; sku supplies both
 * prices and the symbol.
 */
class ActivitySkuRow(
    @JvmField val sku: MarketActivitySku,
    @JvmField val caseIndex: Int,
) {

    @Composable
    @OptIn(InternalComposeApi::class)
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                // Worked flags: changed = 0x10 gives (0x10 and 0x11) = 16, so shouldExecute gets
                // false; changed = 0 or 0x11 gives 0 or 17, and it gets true.
                val changed = p3 as Int
                // Skip when the changed flags show nothing to recompose
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val cornerRadius = SpacingTokens.spaceL
                    // Corners are given as top-start, top-end, bottom-end and bottom-start, so
                    // only the end side is rounded, by spaceL.
                    val shape = RoundedCornerShape(0.dp, cornerRadius, cornerRadius, 0.dp)
                    val modifier = Modifier
                    val clipped = modifier.clip(shape)
                    Box(clipped) {
                        // The image has a fixed size of 15 by 27 and carries a zIndex, which
                        // sets its drawing order among the box's children.
                        Image(
                            painterResource(R.drawable.super_deals_price),
                            null,
                            modifier.size(15.dp, 27.dp).zIndex(1f),
                        )
                        // Box places both children at its top-start, so the 5 dp offset leaves the
                        // 15 dp wide image over the row's first 10 dp. The content lambda
                        // re-enters this class with caseIndex 1 and flags 0, and those flags give
                        // true to shouldExecute.
                        StartRow(
                            modifier.offset(x = 5.dp)
                                .background(ColorPalette.paletteColor37, RectangleShape)
                                .padding(vertical = SpacingTokens.spaceM),
                            false,
                            0.dp,
                        ) { ActivitySkuRow(sku, 1).invoke(this, currentComposer, 0) }
                    }
                } else {
                    // Reached only when shouldExecute returns false; the group is skipped and its
                    // earlier output is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skip when the changed flags show nothing to recompose
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // This spacer and the SpacerXL after the row are emitted into the caller's
                    // RowScope, outside the centred row.
                    SpacingTokens.SpacerXXL()
                    val alignment = Alignment.CenterVertically
                    Row(verticalAlignment = alignment) {
                        val sku2 = sku
                        // Both prices come from the same sku and share sku.symbol. The activity
                        // price uses the primary color, BODY_LARGE and bold; the original price
                        // uses the outline color, BODY_SMALL and normal weight.
                        val activityPrice = sku2.activityPrice
                        val symbol = sku2.symbol
                        val bodyLarge = TextStyleToken.BODY_LARGE
                        val activityWeight = FontWeight.Bold
                        PriceText(
                            activityPrice,
                            Modifier,
                            symbol,
                            AppColors.primary,
                            bodyLarge,
                            activityWeight,
                        )
                        SpacingTokens.SpacerL()
                        val originPrice = sku2.originPrice
                        val originSymbol = sku2.symbol
                        val bodySmall = TextStyleToken.BODY_SMALL
                        val originWeight = FontWeight.Normal
                        PriceText(
                            originPrice,
                            Modifier,
                            originSymbol,
                            MaterialTheme.colorScheme.outline,
                            bodySmall,
                            originWeight,
                        )
                    }
                    // This spacer comes after the row closes, unlike the two price texts, which
                    // sit inside the row.
                    SpacingTokens.SpacerXL()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
