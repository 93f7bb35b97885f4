package app.inquiry.flow

import com.fenvedor.autopartsmall.core.model.v1.request.CreateOrderRequest
import gn.i_2
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun createOrder(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    createRequest: CreateOrderRequest
) {
    // The cast throws if view is null or not an OrderNetworkDataSource, so createOrder never runs.
    val adapter = delegate.view as OrderNetworkDataSource
    // c.b runs only after createOrder returns.
    c.b(adapter.api.createOrder(createRequest))
}

internal suspend fun submitOrder(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    createRequest: CreateOrderRequest
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.b(adapter.api.submitOrder(createRequest))
}
