package app.profile

import app.ui.DispatchLambda
import hn.c_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import sink.ContinuationSink

// Mode 0 collects a state flow through a forwarding collector, mode 1 runs a flow builder block,
// any other mode combines an array of flows.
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
                (source as StateFlow<*>).collect(LoginFragment(collector, 0))
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val stateFlows = source as Array<Flow<*>>
                // Hands the continuation to c_2.a, which resumes it when the combined flows
                // finish, or returns a result directly if it completes without suspending.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    c_2.a(
                        DispatchLambda(17, stateFlows),
                        ContinuationSink(3, null, 3),
                        collector,
                        continuation,
                        stateFlows
                    )
                }
            }
        }
    }
}
