/*
 * The success and failure results. Each has a toString that prints Success or Error instead of the
 * class name.
 */
package app.result2

data class SuccessResult<out T>(val data: T) : ResultBase<T>() {
    override fun toString(): String = "Success(data=$data)"
}

data class FailureResult(val message: String?, val error: Throwable?) : ResultBase<Nothing>() {
    override fun toString(): String = "Error(message=$message, error=$error)"
}
