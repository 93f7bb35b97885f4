package app.inquiry.flow

import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import gn.i_2
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun submitInquiry(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    inquiry: Inquiry
) {
    // The cast throws if view is null or not an OrderNetworkDataSource, so submit never runs.
    val adapter = delegate.view as OrderNetworkDataSource
    // If submit throws, c.b is never called.
    c.b(adapter.api.submit(inquiry))
}

internal suspend fun fetchInquiry(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    inquiry: Inquiry
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.b(adapter.api.fetch(inquiry))
}
