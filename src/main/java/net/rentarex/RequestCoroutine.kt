package net.rentarex

import app.flow.FlowCombiner
import gn.h0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Passes [flowCombiner] through a [RequestFlow]; an [Exception] is reported via [toException],
 * and [flowCollector] always runs afterwards.
 */
suspend fun <T : Any, R : Any> CoroutineScope.requestCoroutine(
    flowCombiner: FlowCombiner<T, R>,
    log:Boolean,
    callback: Function2<String, NetworkRequest, Unit>,
    flowCollector: () -> Unit,
    requestTask: () -> Unit,
    doRequest: Function1<Throwable?, Unit>
) {
    try {
        h0_2.g(flowCombiner, RequestFlow(requestTask, doRequest, log, callback))
    } catch (e: Exception) {
        toException("请求处理异常", e, log, callback)
    } finally {
        // Runs after success, a handled exception or a propagating Error alike.
        flowCollector()
    }
}
