package app.inquiry.flow

import gn.i_2
import layout.LayoutBoundsAdapter
import network.OrderNetworkDataSource

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun storeEntries(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    cache: HashMap<String, Any>
) {
    // The cast throws if view is null or not an OrderNetworkDataSource, so storeEntries never
    // runs.
    val adapter = delegate.view as OrderNetworkDataSource
    c.b(adapter.api.storeEntries(cache))
}

internal suspend fun saveEntries(
    c: i_2<Any?>,
    delegate: LayoutBoundsAdapter,
    cache: HashMap<String, Any>
) {
    val adapter = delegate.view as OrderNetworkDataSource
    c.b(adapter.api.saveEntries(cache))
}
