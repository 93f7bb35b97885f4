/*
 * Two aliases only; values made through them are plain app.result2 instances.
 */
package state

/** The chat session's results under the names the chat callbacks use; ErrorResult(Unit) is success. */
typealias ErrorResult<T> = app.result2.SuccessResult<T>
typealias FailureResult = app.result2.FailureResult
