/*
 * Shows a price, or fallback text, inside a box weighted to fill the remaining row width. When
 * copy is true, a "copy" label follows the box.
 */
package app.order.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.clickable
import price.PriceText as CompactPriceText
import androidx.compose.ui.res.stringResource as getString
import text.AppText as MaterialText
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens.SpacerXS
import rg.HeaderSpec as TypographyToken

@Composable
fun RowScope.PriceRow(

    copy: Boolean,
    onCopy: (() -> Unit)?,
    value1: Double?,
    value2: String?,
    fallbackText: String?,
    fallbackColor: Color
) {
    Box(Modifier.weight(1.0f)) {
        // value1 takes priority over fallbackText, and a null value2 becomes an empty symbol. When
        // both value1 and fallbackText are null, the box stays empty but still takes its weight.
        if (value1 != null) {
            CompactPriceText(value1, symbol = value2.orEmpty(), fontWeight = FontWeight.SemiBold)
        }else{
            if (fallbackText != null) {
                MaterialText(fallbackText, style = TypographyToken.BODY_LARGE, color = fallbackColor)
            }
        }
    }
    if (copy){
        SpacerXS()
        // The label is clickable only when onCopy is non-null. With copy true and onCopy null, it
        // is shown but does nothing when tapped.
        MaterialText(
            getString(R.string.copy_name),
            style = TypographyToken.BODY_LARGE,
            color = ColorPalette.paletteColor01,
            modifier = onCopy?.let { Modifier.clickable(onClick = it) } ?: Modifier
        )
    }
}
