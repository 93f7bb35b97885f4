/*
 * Gives carousel code a local name for notification.NotificationQueue; it adds nothing to it.
 */
package app.carousel

typealias CarouselRepository = notification.NotificationQueue
