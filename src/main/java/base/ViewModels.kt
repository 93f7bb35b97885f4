/*
 * Exposes the route package's base view models under shorter names here.
 */
package base

typealias ApiViewModel = app.route.BaseViewModel
typealias DetailApiViewModel<T> = app.route.ProductBaseViewModel<T>
typealias ListViewModel<T> = app.route.PagedViewModel<T>
