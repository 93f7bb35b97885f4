package viewmodel

/** The category tab's view model (categoryScreen) is [app.cart.CategoryViewModel]. */
typealias HomeViewModel = app.cart.CategoryViewModel
