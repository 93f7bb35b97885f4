/*
 * Gives network code app.order.OrderNetworkDataSource under the same name, as a typealias.
 */
package network

typealias OrderNetworkDataSource = app.order.OrderNetworkDataSource
