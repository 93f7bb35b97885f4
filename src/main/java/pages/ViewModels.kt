/*
 * Two generic names for one class: both resolve to app.route.PagedViewModel with the same type
 * argument.
 */
package pages

typealias ListViewModel<T> = app.route.PagedViewModel<T>
typealias PageViewModel<T> = app.route.PagedViewModel<T>
