package app.inquiry.flow

import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun loadOrder(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    orderId: Long
) {
    // The cast throws if view is null or another type, so loadOrder is never called.
    val adapter = delegate.view as OrderNetworkDataSource
    c.emit(adapter.api.getOrderInfo(orderId))
}

internal suspend fun reloadOrder(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    orderId: Long
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.emit(adapter.api.getInquiryOrderInfo(orderId))
}
