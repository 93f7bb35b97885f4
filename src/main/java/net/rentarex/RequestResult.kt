/*
 * Declares the sealed result type that request flows emit, and its success case, which wraps any
 * value.
 */
package net.rentarex

/**
 * One value of a request flow: the value the request produced, or the failure that ended it.
 */
sealed interface RequestResult

data class SuccessResult(val data: Any?) : RequestResult {
    override fun toString(): String = "Success(data=$data)"
}
