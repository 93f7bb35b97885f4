/*
 * The same app.search.SortType alias as in the sorting package, for vi code.
 */
package vi

typealias SortType = app.search.SortType
