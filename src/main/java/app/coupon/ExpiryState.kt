/*
 * Gives app.model.coupon.CheckoutForm two alias names that refer to the same type.
 */
package app.coupon

/** A coupon's state as its card shows it: available, used or expired. */
typealias ExpiryState = app.model.coupon.CheckoutForm
typealias MemberStatus = app.model.coupon.CheckoutForm
