/*
 * Four interchangeable entry points hand a flow to FlowHelper.asResult unchanged: two Java-static
 * objects, an extension and a top-level function. RequestFlow is another name for
 * SuspendingFlowAdapter.
 */
package app.network

import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult
import app.task.FlowHelper

object FlowResults {
    @JvmStatic
    fun asResult(flow: Flow<*>): Flow<RequestResult> = FlowHelper.asResult(flow)
}

object ResponseFlows {
    @JvmStatic
    fun toResult(flow: Flow<*>): Flow<RequestResult> = FlowHelper.asResult(flow)
}

fun Flow<*>.asResult(): Flow<RequestResult> = FlowHelper.asResult(this)

fun wrapNetworkFlow(flow: Flow<*>): Flow<RequestResult> = FlowHelper.asResult(flow)

typealias RequestFlow = app.profile.SuspendingFlowAdapter
