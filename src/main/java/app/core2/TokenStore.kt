/*
 * Keeps the chat socket's reconnect counters as plain mutable fields, with no locking of their
 * own.
 */
package app.core2

/**
 * Reconnect state of the chat socket: [retryCount] attempts since the last open, and the time and
 * count of the current run of attempts.
 */
class TokenStore {
    val retryCounter = RetryCounter()
    var retryCount = 0

    class RetryCounter {
        var time = 0L
        var count = 0
    }
}
