/*
 * Makes app.search.SortType reachable from the filter package by the same name.
 */
package filter

typealias SortType = app.search.SortType
