/*
 * A LoadResult failure holding an optional message and cause.
 */
package app.result3

data class ErrorResult(val message: String?, val exception: Throwable?) : LoadResult() {
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
