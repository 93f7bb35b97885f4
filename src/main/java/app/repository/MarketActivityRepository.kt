/*
 * Gives notification.NotificationQueue this repository name; both names refer to one type.
 */
package app.repository

typealias MarketActivityRepository = notification.NotificationQueue
