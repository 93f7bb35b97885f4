/*
 * A request outcome wrapping a Throwable; toString labels it Error.
 */
package net.rentarex

data class FailureResult(val exception: Throwable) : RequestResult {
    override fun toString(): String = "Error(exception=$exception)"
}
