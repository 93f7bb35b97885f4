package app.inquiry.flow

import gn.i_2
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun loadOrder(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    orderId: Long
) {
    // The cast throws if view is null or another type, so loadOrder is never called.
    val adapter = delegate.view as OrderNetworkDataSource
    c.b(adapter.api.loadOrder(orderId))
}

internal suspend fun reloadOrder(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    orderId: Long
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.b(adapter.api.reloadOrder(orderId))
}
