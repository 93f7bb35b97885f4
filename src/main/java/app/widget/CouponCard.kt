/*
 * Draws a coupon as text showing its name, with a tap handler that is turned on only in select
 * mode.
 */
package app.widget

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coupon.CouponCardMode
import app.coupon.ExpiryState
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon

/**
 * The card `app.binding.CouponItem` draws for each coupon of the list: the coupon's name. In SELECT
 * mode a tap runs onClick (the pick); in VIEW mode the card takes no tap.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun CouponCard(modifier: Modifier = Modifier, coupon: MarketCoupon, mode: CouponCardMode, onClick: () -> Unit, selected: Boolean, state: ExpiryState) {
    // With enabled false the clickable modifier stays in place but ignores taps, so onClick never
    // runs in VIEW mode; selected and state are accepted and never read.
    Text(text = coupon.couponName, modifier = modifier.clickable(enabled = mode == CouponCardMode.SELECT, onClick = onClick))
}
