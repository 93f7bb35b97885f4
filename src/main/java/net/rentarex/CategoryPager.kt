/*
 * Runs network flows in a caller's coroutine scope and routes their outcome to callbacks.
 * launchRequest hands the flow to requestCoroutine, while launchCollect collects it here and tells
 * SuccessResult from FailureResult. Both fall back to a toast when no onError is given, and both
 * return the Job so callers can cancel it.
 */
package net.rentarex

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.hjq.toast.Toaster
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Launches requests in a scope. The flow comes from [app.task.FlowHelper.asResult]; a response
 * with code 200 goes to onSuccess, any other code or a failure to onError with its message (a toast
 * when there is no onError).
 */
object CategoryPager {

    @JvmStatic
    fun <T> launchRequest(
        scope: CoroutineScope,
        flow: Flow<RequestResult>,
        showLoading: Boolean = false,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((NetworkResponse<T>) -> Unit)? = null,
        onError: ((String, Throwable?) -> Unit)? = null,
    ): Job = scope.launch {
        // onLoading runs once, in the launched coroutine, before the request starts.
        onLoading?.invoke()
        // Without an error callback the message is shown as a toast.
        val reportError: (String, Throwable?) -> Unit = onError ?: { message, _ -> Toaster.show(message) }
        // A null exception is replaced by NetworkRequest(null, null), so toException never gets
        // null from this path.
        @Suppress("UNCHECKED_CAST")
        requestCoroutine(
            flow,
            showLoading,
            reportError,
            {},
            { response -> onSuccess?.invoke(response as NetworkResponse<T>) },
            { e -> toException("请求失败", e ?: NetworkRequest(null, null), showLoading, reportError) }
        )
    }

    /**
     * Like [launchRequest], but hands each value the flow produced to [onCollect] as it is.
     */
    @JvmStatic
    fun <T> launchCollect(
        scope: CoroutineScope,
        flow: Flow<RequestResult>,
        showLoading: Boolean = false,
        onCollect: (T) -> Unit,
        onError: ((String, Throwable?) -> Unit)? = null,
    ): Job = scope.launch {
        val reportError: (String, Throwable?) -> Unit = onError ?: { message, _ -> Toaster.show(message) }
        try {
            // The data of a SuccessResult goes to onCollect as T. A FailureResult goes to the
            // error path with a fixed message.
            flow.collect { result ->
                @Suppress("UNCHECKED_CAST")
                when (result) {
                    is SuccessResult -> onCollect(result.data as T)
                    is FailureResult -> toException("请求失败", result.exception, showLoading, reportError)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so the Job ends normally and is not reported as a request
            // error.
            throw e
        } catch (e: Exception) {
            // Any other exception ends collection and is reported with a second fixed message,
            // including one thrown by onCollect.
            toException("请求处理异常", e, showLoading, reportError)
        }
    }
}
