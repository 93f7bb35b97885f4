/*
 * Draws parts of a product or inquiry row in the chat from a shared State, choosing the part by
 * mode. Mode 0 and the default branch read the state as a Product and mode 1 as an Inquiry, so
 * each mode must be paired with a state of that type or the cast throws. Mode 0 composes a
 * default-mode renderer over the same state inside a Column, so one call draws the whole row. Each
 * branch skips to its group end when shouldExecute returns false.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State as AliasBusiness
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.banner.networkImage
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import price.PriceText
import rg.ColorRole
import rg.HeaderSpec
import text.AppText
import compose.theme.SpacingTokens as Spacers

@OptIn(InternalComposeApi::class)
class ProductRowRenderer(
    val productState: AliasBusiness<*>,
    val mode: Int,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            // Product picture followed by the title and price column
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Only changed bits 0x11 decide the second argument, which is false when they
                // equal exactly 16.
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 0x11) != 16)) {
                    // Only the first entry of the comma-separated picture list is shown, at 40 dp
                    // with 8 dp rounded corners.
                    networkImage(
                        (productState.value as Product).productPicList.split(",")[0],
                        size = 40.dp, shape = RoundedCornerShape(8.dp)
                    )
                    Spacers.SpacerHairline()
                    // The title and price column is a mode 2 renderer over the same state.
                    Column(
                        content = { ProductRowRenderer(productState, 2).invoke(this, currentComposer, 0) }
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Total quantity of an inquiry
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 0x11) != 16)) {
                    // The label gets a trailing space here and the unit a leading space below, so
                    // the count is spaced on both sides.
                    val label = stringResource(R.string.common) + " "
                    val style = HeaderSpec.BODY_SMALL
                    val color = ColorRole.SECONDARY.color
                    AppText(text = label, style = style, color = color)
                    // The count is the inquiry's totalQuantity, set in BODY_LARGE semibold between
                    // the two secondary-color labels.
                    AppText(
                        text = (productState.value as Inquiry).totalQuantity.toString(),
                        style = HeaderSpec.BODY_LARGE, fontWeight = FontWeight.SemiBold
                    )
                    AppText(text = " " + stringResource(R.string.pieces), style = style, color = color)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Product title and price
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 0x11) != 16)) {
                    // The title is limited to one line and ends with an ellipsis when it does not
                    // fit.
                    val productTitle = (productState.value as Product).productTitle
                    val style = HeaderSpec.BODY_MEDIUM
                    AppText(
                        text = productTitle, style = style,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1
                    )
                    // Price and symbol are read from the same Product as the title, sharing its
                    // BODY_MEDIUM style.
                    PriceText(
                        (productState.value as Product).price, symbol = (productState.value as Product).symbol,
                        style = style, fontWeight = FontWeight.Normal
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
