package app.inquiry.flow

import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun storeEntries(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    cache: HashMap<String, Any>
) {
    // The cast throws if view is null or not an OrderNetworkDataSource, so storeEntries never
    // runs.
    val adapter = delegate.view as OrderNetworkDataSource
    c.emit(adapter.api.orderList(cache))
}

internal suspend fun saveEntries(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    cache: HashMap<String, Any>
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.emit(adapter.api.getInquiryOrderList(cache))
}
