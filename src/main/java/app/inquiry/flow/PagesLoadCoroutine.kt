package app.inquiry.flow

import app.base.BaseViewModel
import datastructures.NotificationQueue
import gn.i_2

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun loadPages(
    c: i_2<Any?>,
    response: NotificationQueue,
    resp: HashMap<String, Any>
) {
    // The cast throws if the value is null or not a BaseViewModel, so load never runs.
    val adapter = (response.value as BaseViewModel).viewModel
    // If load throws, c.b is never called.
    c.b(adapter.load(resp))
}

internal suspend fun refreshPages(
    c: i_2<Any?>,
    response: NotificationQueue,
    resp: HashMap<String, Any>
) {
    val adapter = (response.value as BaseViewModel).viewModel
    c.b(adapter.refresh(resp))
}

internal suspend fun cachePages(
    c: i_2<Any?>,
    response: NotificationQueue,
    resp: HashMap<String, Any>
) {
    val adapter = (response.value as BaseViewModel).viewModel
    c.b(adapter.cache(resp))
}
