/*
 * Lets status code name app.order.OrderStatus; its values and members are those of that type.
 */
package status

typealias OrderStatus = app.order.OrderStatus
