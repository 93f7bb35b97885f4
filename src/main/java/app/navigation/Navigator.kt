/*
 * Holds one event channel that producers send to and the host receives from.
 */
package app.navigation

import app.route.NavigationEvent
import kotlinx.coroutines.channels.Channel

/**
 * Carries navigation requests from the view models to the navigation host, which collects [events].
 */
class Navigator {
    /**
     * Buffered: send suspends only once the buffer is full, and each event reaches a single
     * receiver.
     */
    val events = Channel<NavigationEvent>(Channel.BUFFERED)
}

typealias NavigateEvent = app.route.NavigateEvent
typealias NavigateWithParamsEvent = app.route.BackEvent
