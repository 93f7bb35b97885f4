package viewmodel

/** The order confirm view model is [app.order.MarketOrderViewModel] (pre-order, address, coupon, submit). */
typealias OrderConfirmViewModel = app.order.MarketOrderViewModel
