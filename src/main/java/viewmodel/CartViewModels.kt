/*
 * Two aliases for one view model class, so values under either name are interchangeable.
 */
package viewmodel

/** The cart view model is [app.cart.ShopCarViewModel]; the cart screen and quantity edit name it so. */
typealias UserCartViewModel = app.cart.ShopCarViewModel

typealias CartViewModel = app.cart.ShopCarViewModel
