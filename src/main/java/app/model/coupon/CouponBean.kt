package app.model.coupon

/** The coupon rows of a coupon tab are the market coupons. */
typealias CouponBean = com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
