/*
 * Formats an amount to two decimals and splits it at the point into three spans of a single Text,
 * so all parts share one line and one colour.
 */
package price

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import rg.HeaderSpec
import java.util.Locale

/**
 * A price: the currency symbol, the integer part and the two decimals, each in its own style and
 * weight (by default all in style and fontWeight).
 */
@Composable
@JvmName("PriceText")
fun PriceText(
    amount: Double,
    modifier: Modifier = Modifier,
    symbol: String = "",
    color: Color = Color.Unspecified,
    style: HeaderSpec = HeaderSpec.BODY_MEDIUM,
    fontWeight: FontWeight? = null,
    integerStyle: HeaderSpec = style,
    symbolStyle: HeaderSpec = style,
    decimalStyle: HeaderSpec = style,
    integerWeight: FontWeight? = fontWeight,
    symbolWeight: FontWeight? = fontWeight,
    decimalWeight: FontWeight? = fontWeight
) {
    // Rounds half-up to two places, so 1234.5 gives "1234.50"; Locale.ROOT keeps '.' as the
    // separator whatever the device locale.
    val digits = String.format(Locale.ROOT, "%.2f", amount)
    // For "1234.50" the point is at 4, so the integer span gets "1234" and the decimal span ".50";
    // a negative amount keeps its minus sign in the integer span.
    val point = digits.indexOf('.')
    // A null weight clears the role's own weight in the span, so that part falls back to the
    // Text's default weight.
    val symbolSpan = symbolStyle.textStyle.copy(fontWeight = symbolWeight).toSpanStyle()
    val integerSpan = integerStyle.textStyle.copy(fontWeight = integerWeight).toSpanStyle()
    val decimalSpan = decimalStyle.textStyle.copy(fontWeight = decimalWeight).toSpanStyle()
    Text(
        text = buildAnnotatedString {
            withStyle(symbolSpan) { append(symbol) }
            withStyle(integerSpan) { append(digits.substring(0, point)) }
            withStyle(decimalSpan) { append(digits.substring(point)) }
        },
        modifier = modifier,
        color = color
    )
}
