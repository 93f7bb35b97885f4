/*
 * Sends each request result to one callback. Successes are split by the response's own success
 * flag, and failures pass straight through with their exception, which may be null.
 */
package net.rentarex

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a request flow: a response with code 200 goes to [onSuccess], another code to
 * [onError] with the response's message, a failure to [onFailure].
 */
class RequestFlow(
    private val onSuccess: (NetworkResponse<*>) -> Unit,
    private val onFailure: Function1<Throwable?, Unit>,
    private val log: Boolean,
    private val onError: Function2<String, NetworkRequest, Unit>,
) : FlowCollector<RequestResult> {

    override suspend fun emit(value: RequestResult) {
        when (value) {
            is SuccessResult -> {
                // Every success value must be a NetworkResponse; any other data makes this cast
                // throw out of emit.
                val response = value.data as NetworkResponse<*>
                if (response.isSucceeded) {
                    onSuccess(response)
                } else {
                    // A null server message becomes empty text, used both as the callback string
                    // and as the exception's message.
                    val message = response.msg ?: ""
                    onError(message, NetworkRequest(message, null))
                }
            }
            is FailureResult -> onFailure(value.exception)
        }
    }
}
