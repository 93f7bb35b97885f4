package net.rentarex

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

/**
 * Passes [flowCombiner] through a [RequestFlow]; an [Exception] is reported via [toException],
 * and [flowCollector] always runs afterwards.
 */
suspend fun CoroutineScope.requestCoroutine(
    flowCombiner: Flow<RequestResult>,
    log:Boolean,
    callback: Function2<String, NetworkRequest, Unit>,
    flowCollector: () -> Unit,
    requestTask: (NetworkResponse<*>) -> Unit,
    doRequest: Function1<Throwable?, Unit>
) {
    try {
        flowCombiner.collect(RequestFlow(requestTask, doRequest, log, callback))
    } catch (e: Exception) {
        toException("请求处理异常", e, log, callback)
    } finally {
        // Runs after success, a handled exception or a propagating Error alike.
        flowCollector()
    }
}
