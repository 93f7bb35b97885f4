/*
 * FilterState and SortOrder are both aliases of app.search.FilterState, so they are
 * interchangeable.
 */
package vi

typealias FilterState = app.search.FilterState
typealias SortOrder = app.search.FilterState
