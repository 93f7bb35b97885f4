/*
 * The same alias for the orderdata package; all three OrderNetworkDataSource names share one
 * class.
 */
package orderdata

typealias OrderNetworkDataSource = app.order.OrderNetworkDataSource
