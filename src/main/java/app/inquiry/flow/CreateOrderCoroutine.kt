package app.inquiry.flow

import com.fenvedor.autopartsmall.core.model.v1.request.CreateOrderRequest
import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun createOrder(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    createRequest: CreateOrderRequest
) {
    // The cast throws if view is null or not an OrderNetworkDataSource, so createOrder never runs.
    val adapter = delegate.view as OrderNetworkDataSource
    // c.emit runs only after createOrder returns.
    c.emit(adapter.api.preOrder(createRequest))
}

internal suspend fun submitOrder(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    createRequest: CreateOrderRequest
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.emit(adapter.api.submitOrder(createRequest))
}
