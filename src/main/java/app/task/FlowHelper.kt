package app.task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import net.rentarex.FailureResult
import net.rentarex.RequestResult
import net.rentarex.SuccessResult

/**
 * Turns a request's flow into a flow of [RequestResult]s for [net.rentarex.CategoryPager].
 */
object FlowHelper {

    /**
     * Each value becomes a [SuccessResult]; an exception ends the flow with a [FailureResult].
     */
    @JvmStatic
    fun asResult(flow: Flow<*>): Flow<RequestResult> =
        flow.map<Any?, RequestResult> { SuccessResult(it) }.catch { emit(FailureResult(it)) }

    @JvmStatic
    fun wrap(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    @JvmStatic
    fun asResultFlow(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    @JvmStatic
    fun toFlow(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    @JvmStatic
    fun withErrorHandling(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

}
