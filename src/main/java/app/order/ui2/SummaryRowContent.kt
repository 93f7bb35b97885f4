/*
 * Draws one label-and-price pair inside a row, in one of two styles chosen by `kind`. Kind 0
 * treats `content` as an `Order` and shows the lump-sum label with its currency symbol. Any other
 * kind treats `content` as a `String` label in a muted, single-line style.
 */
package app.order.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import price.PriceText
import compose.theme.ColorPalette.paletteColor24
import text.AppText
import rg.HeaderSpec as AppTextStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

class SummaryRowContent(
    val content: Any,
    val price: Double,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // `content` has to match `kind`. An `Order` with a kind other than 0, or a `String` with
        // kind 0, fails the cast.
        if (kind == 0) {
            val order = content as Order
            AppText(
                text = stringResource(R.string.lump_sum),
                style = AppTextStyle.BODY_MEDIUM,
                color = paletteColor24,
            )
            PriceText(
                amount = price,
                symbol = order.symbol,
                color = paletteColor24,
                style = AppTextStyle.BODY_MEDIUM,
                fontWeight = FontWeight.Medium,
            )
        } else {
            val label = content as String
            // 40 percent alpha of the theme's `onSurface` colour, shared by label and price.
            val color = MaterialTheme.colorScheme.onSurface.copy(alpha = .4f)
            // Long labels are cut to one line with an ellipsis at 12 sp.
            AppText(
                text = label,
                style = AppTextStyle.BODY_MEDIUM,
                color = color,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // No symbol is passed on this path, unlike the order branch.
            PriceText(
                amount = price,
                color = color,
                style = AppTextStyle.BODY_MEDIUM,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
