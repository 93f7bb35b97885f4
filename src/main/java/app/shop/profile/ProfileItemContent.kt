package app.shop.profile

import androidx.compose.runtime.Composable
import app.shop.ui.CouponCard
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount

/**
 * A cell of the me tab; kind 4 (the one the build creates, from [app.shop.ui.DetailSections]) is
 * the coupon card: [subject] the coupon counts, [action] the tap to the coupons.
 */
class ProfileItemContent(val subject: Any?, val kind: Int, val action: Any?) {
    @Composable
    operator fun invoke() {
        CouponCard(subject as CouponCount) { (action as Function0<*>)() }
    }
}
