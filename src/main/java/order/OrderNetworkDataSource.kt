/*
 * Makes app.order.OrderNetworkDataSource reachable from the order package; it is the same class,
 * not a wrapper.
 */
package order

typealias OrderNetworkDataSource = app.order.OrderNetworkDataSource
