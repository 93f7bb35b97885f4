/*
 * Lets sorting code use app.search.SortType under its own package.
 */
package sorting

typealias SortType = app.search.SortType
