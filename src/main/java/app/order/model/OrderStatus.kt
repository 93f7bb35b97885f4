/*
 * Lets app.order.model code refer to the same OrderStatus enum.
 */
package app.order.model

typealias OrderStatus = app.order.OrderStatus
