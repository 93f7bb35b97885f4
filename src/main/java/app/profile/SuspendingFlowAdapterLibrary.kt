// Library branch of SuspendingFlowAdapter.collect (kotlinx.coroutines combine internals), kept out
// of the build: it does not compile against the library's public API.
package app.profile

import app.ui.DispatchLambda
import hn.c_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import sink.ContinuationSink

/**
 * Reads mode and source from the SuspendingFlowAdapter it extends, and passes the collector on to
 * the combining call.
 */
private suspend fun SuspendingFlowAdapter.combineBranch(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
    // The when has only an else branch, so every value of mode takes the same path.
    when (mode) {
            else -> {
                // source must already be an array of flows; for any other value the cast fails at
                // run time with ClassCastException.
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
