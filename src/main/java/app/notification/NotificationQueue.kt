/*
 * Gives notification.NotificationQueue a second name inside app.notification.
 */
package app.notification

typealias NotificationQueue = notification.NotificationQueue
