/*
 * Each tab pairs a queryType code, 1 to 3 in declaration order, with its title string.
 */
package app.model.coupon

import com.fenvedor.autopartsmall.R

/**
 * The coupon list's tabs; [status] is the queryType of the user's coupon list.
 */
enum class CheckoutForm(val status: Int, val titleRes: Int) {
    AVAILABLE(1, R.string.coupon_available),
    USED(2, R.string.coupon_used),
    EXPIRED(3, R.string.coupon_expired),
}


typealias CouponTabs = CheckoutForm
