/*
 * Makes app.search.FilterState available to product code under this package.
 */
package app.product

typealias FilterState = app.search.FilterState
