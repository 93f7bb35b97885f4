/*
 * Fills the pay bar: a to-be-paid label, then a group made of the formatted amount and a tappable
 * arrow icon whose click runs the given callback. As a RowScope extension it can only be called
 * inside a row. Here that is the row AmountPayBar lays out with SpaceBetween.
 */
package app.order.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import app.anim.ApiBridge.IconFontButton as IconFont
import app.task.AppUtils.Companion.PaddedRow as AppRow
import price.PriceText
import rg.HeaderSpec as AppTextStyle
import text.AppText
import compose.theme.SpacingTokens.SpacerSmallest as InlineSpacer

@Composable
internal fun RowScope.PayRowContent(amount: Double, label: String, expanded: Boolean, onClick: Function0<Unit>) {
    AppText(text = stringResource(R.string.to_be_paid), style = AppTextStyle.TITLE_MEDIUM, fontWeight = FontWeight.SemiBold)
    // fillWidth = false keeps this inner row to its content width, so the price and the arrow stay
    // together at the end of the outer row.
    AppRow(verticalAlignment = Alignment.CenterVertically, fillWidth = false) {
        // label is used as the currency symbol for PriceText.
        PriceText(amount = amount, symbol = label, color = MaterialTheme.colorScheme.onSurface, style = AppTextStyle.TITLE_LARGE, fontWeight = FontWeight.Bold)
        InlineSpacer()
        // The arrow points up while expanded and down otherwise.
        IconFont(
            modifier = Modifier.rotate(if (expanded) 270.0f else 90.0f),
            iconRes = R.string.icon_fanhui,
            onClick = onClick,
            fontSize = 14.sp,
            size = 20.dp,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
