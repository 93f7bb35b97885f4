/*
 * Lists the two modes a coupon card uses, SELECT and VIEW.
 */
package app.coupon

enum class CouponCardMode {
    SELECT,
    VIEW,
}
