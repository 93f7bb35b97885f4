package app.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

// Mode 0 collects a state flow through a forwarding collector, mode 1 runs a flow builder block.
// The mode that combines an array of flows is in SuspendingFlowAdapterLibrary.kt, out of the build.
class SuspendingFlowAdapter(val mode: Int, val source: Any?) : Flow<Any?> {

    /**
     * Mode 1 stores the suspend block as the source, so collecting runs it through flow().
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(
        mode = 1,
        source = block
    )

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                (source as StateFlow<*>).collect { collector.emit(it) }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            }

        }
    }
}
