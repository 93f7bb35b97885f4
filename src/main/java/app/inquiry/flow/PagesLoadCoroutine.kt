package app.inquiry.flow

import app.base.BaseViewModel
import datastructures.NotificationQueue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun loadPages(
    c: FlowCollector<Any?>,
    response: NotificationQueue,
    resp: HashMap<String, Any>
) {
    // The cast throws if the value is null or not a BaseViewModel, so load never runs.
    val adapter = (response.value as BaseViewModel).viewModel
    // If load throws, c.emit is never called.
    c.emit(adapter.getMarketActivityList(resp))
}

internal suspend fun refreshPages(
    c: FlowCollector<Any?>,
    response: NotificationQueue,
    resp: HashMap<String, Any>
) {
    val adapter = (response.value as BaseViewModel).viewModel
    c.emit(adapter.getCarouselList(resp))
}

internal suspend fun cachePages(
    c: FlowCollector<Any?>,
    response: NotificationQueue,
    resp: HashMap<String, Any>
) {
    val adapter = (response.value as BaseViewModel).viewModel
    c.emit(adapter.marketActivityProductList(resp))
}
