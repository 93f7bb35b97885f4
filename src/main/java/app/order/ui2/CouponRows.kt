/*
 * Draws coupon row content. Type 0 shows a label row with the coupon icon and title, then a second
 * row that calls itself with type 1. Any other type shows the coupon's name in red, or a "use
 * coupon" prompt when no coupon id is set, followed by a rotated back-arrow glyph.
 */
package app.order.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource as getString
import app.anim.ApiBridge.IconGlyph as ImageOverlayButton
import app.task.AppUtils.Companion.StartRow
import text.AppText as MaterialText
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import compose.theme.SpacingTokens.SpacerS
import rg.HeaderSpec as TypographyToken

@Composable
fun RowScope.CouponRows(type: Int, coupon: MarketCoupon) {
    when (type) {
        0 -> {
            // The label row's content comes from the shared couponLabelContent lambda instead of
            // being built inline here.
            StartRow(content = couponLabelContent)
            StartRow {
                // The recursive call with 1 falls into the else branch, so the second row shows
                // the name and arrow. Any non-zero type would do the same.
                CouponRows(1, coupon)
            }
        }

        else -> {
            MaterialText(
                if (coupon.couponId == 0L) {
                    getString(R.string.use_coupon)
                } else {
                    coupon.couponName
                },
                style = TypographyToken.BODY_MEDIUM,
                color = Color(0xFFFF4453),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            SpacerS()
            // The back glyph is turned 180 degrees so it points forward. It uses the same red as
            // the text beside it.
            ImageOverlayButton(R.string.icon_fanhui, color = Color(0xFFFF4453), modifier = Modifier.rotate(180.0f))
        }
    }
}

/** The coupon label: its icon and "My coupons" (ComposeLambda kind 21). */
private val couponLabelContent: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.icon_coupon), null, Modifier.size(16.dp))
    SpacerS()
    MaterialText(getString(R.string.coupon_title), style = TypographyToken.BODY_LARGE, color = Color(0xFFFF4453), fontWeight = FontWeight.SemiBold)
}
