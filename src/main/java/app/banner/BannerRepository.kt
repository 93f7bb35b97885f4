/*
 * Gives banner code a local name for notification.NotificationQueue, with no behavior of its own.
 */
package app.banner

typealias BannerRepository = notification.NotificationQueue
