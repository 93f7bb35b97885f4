/*
 * Re-exports notification.NotificationQueue in the datastructures package under the same name.
 */
package datastructures

typealias NotificationQueue = notification.NotificationQueue
