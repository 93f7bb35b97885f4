/*
 * Exposes app.order.OrderTabState under this package; both names denote one type.
 */
package app.model.order

typealias OrderTabState = app.order.OrderTabState
