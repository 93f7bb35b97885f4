package app.inquiry.flow

import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun submitInquiry(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    inquiry: Inquiry
) {
    // The cast throws if view is null or not an OrderNetworkDataSource, so submit never runs.
    val adapter = delegate.view as OrderNetworkDataSource
    // If submit throws, c.emit is never called.
    c.emit(adapter.api.addInquiryOrder(inquiry))
}

internal suspend fun fetchInquiry(
    c: FlowCollector<Any?>,
    delegate: LayoutBoundsAdapter,
    inquiry: Inquiry
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.emit(adapter.api.updateInquiryOrder(inquiry))
}
