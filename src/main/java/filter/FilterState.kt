/*
 * Gives app.search.FilterState a name in the filter package.
 */
package filter

typealias FilterState = app.search.FilterState
