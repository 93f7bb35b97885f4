/*
 * A composable panel body that renders three stacked texts from the values it was built with: two
 * prices and the minimum quantity line.
 */
package app.product

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import rg.HeaderSpec
import text.AppText

/**
 * Panel body under an activity's title (TopColumnTitle, kind 1): the activity price (minValue),
 * the usual price (maxValue) and the minimum order quantity.
 */
class MoqLabel(val minValue: Double, val maxValue: Double, val moq: Int, val kind: Int) {
    @Composable
    operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The prices print through Double.toString, so 12.0 shows as "12.0", with no currency or
        // rounding.
        AppText(text = minValue.toString(), style = HeaderSpec.TITLE_LARGE, color = MaterialTheme.colorScheme.primary)
        AppText(text = maxValue.toString(), color = ColorPalette.paletteColor24)
        // moq fills the string resource's format argument.
        AppText(text = stringResource(R.string.min_order_quantity, moq))
    }
}
