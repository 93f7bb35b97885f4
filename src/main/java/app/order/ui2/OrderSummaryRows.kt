/*
 * Renders an order summary: a quantity bar, a de-emphasized "total" label and the amount actually
 * paid. State 0 and state 1 differ only in that state 1 passes order.symbol to PriceText. State 2
 * wraps the fallback variant in a vertically centred AppRow by calling itself with 3. Every other
 * state uses the total_count_2 string for the quantity and leaves PriceText's text styles at their
 * defaults.
 */
package app.order.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.render.PriceText
import app.task.getString
import app.ui.layout.AppRow
import app.ui.shop.MarketFilterInputBar
import app.ui.text.MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import compose.theme.SpacerL
import compose.typography.TypographyToken

@Composable
private fun RowScope.OrderSummaryRows(
    state: Int,
    order: Order
) {
    when (state) {
        0-> {
            // No symbol is passed in this state, so PriceText uses whatever symbol it defaults to.
            MarketFilterInputBar(order.totalQuantity)
            SpacerL()
            // The label is drawn at 60% of onSurface's alpha so it reads lighter than the
            // full-colour amount after it.
            MaterialText(
                getString(R.string.total),
                style = TypographyToken.BODY_MEDIUM,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontWeight = FontWeight.Normal
            )
            // The integer part is set in the large display style and the symbol and decimals in
            // body medium, with both number parts bold.
            PriceText(
                order.actualPay,
                color = MaterialTheme.colorScheme.onSurface,
                integerStyle = TypographyToken.DISPLAY_MEDIUM,
                symbolStyle = TypographyToken.BODY_MEDIUM,
                decimalStyle = TypographyToken.BODY_MEDIUM,
                integerWeight = FontWeight.Bold,
                decimalWeight = FontWeight.Bold
            )
        }

        1-> {
            MarketFilterInputBar(order.totalQuantity)
            SpacerL()
            MaterialText(
                getString(R.string.total),
                style = TypographyToken.BODY_MEDIUM,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontWeight = FontWeight.Normal
            )
            // Passing order.symbol is the only difference from state 0.
            PriceText(
                order.actualPay,
                symbol = order.symbol,
                color = MaterialTheme.colorScheme.onSurface,
                integerStyle = TypographyToken.DISPLAY_MEDIUM,
                symbolStyle = TypographyToken.BODY_MEDIUM,
                decimalStyle = TypographyToken.BODY_MEDIUM,
                integerWeight = FontWeight.Bold,
                decimalWeight = FontWeight.Bold
            )
        }

        2-> {
          AppRow(verticalAlignment = Alignment.CenterVertically) {
              // Any value other than 0, 1 or 2 reaches the else branch, and 3 is used here for
              // that. The nested AppRow only adds vertical centring.
              OrderSummaryRows(3, order)
          }
        }

        else-> {
            val result = order.totalQuantity
            // The extra string resource changes how the quantity is labelled compared with the
            // other states, which use the bar's default.
            MarketFilterInputBar(result,R.string.total_count_2)
            SpacerL()
            MaterialText(
                getString(R.string.total),
                style = TypographyToken.BODY_MEDIUM,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontWeight = FontWeight.Normal
            )
            // No style tokens are given, so the amount uses PriceText's default sizes and only the
            // bold weights are set.
            PriceText(
                order.actualPay,
                symbol = order.symbol,
                color = MaterialTheme.colorScheme.onSurface,
                integerWeight = FontWeight.Bold,
                decimalWeight = FontWeight.Bold
            )
        }
    }
}
