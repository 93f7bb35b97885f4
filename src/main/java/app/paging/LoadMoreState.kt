/*
 * Exposes app.result3.LoadMoreState under app.paging without a second type.
 */
package app.paging

typealias LoadMoreState = app.result3.LoadMoreState
