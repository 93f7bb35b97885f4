/*
 * Logs the failure under the tag "Request" when log is set, then reports it; the wrapper always
 * carries the fixed message and the original throwable as its cause.
 */
package net.rentarex

/**
 * The error handed to a request's error callback together with its message.
 */
class NetworkRequest(message: String?, cause: Throwable?) : Exception(message, cause)

/**
 * Reports [e] to [callback]: its own message when it has one, else [message].
 */
fun toException(
    message: String,
    e: Throwable,
    log: Boolean,
    callback: Function2<String, NetworkRequest, Unit>
) {
    if (log) {
        android.util.Log.e("Request", message, e)
    }
    callback(e.message ?: message, NetworkRequest(message, e))
}
