/*
 * Lets app.core code name app.order.OrderStatus without importing that package.
 */
package app.core

typealias OrderStatus = app.order.OrderStatus
