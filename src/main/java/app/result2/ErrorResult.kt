/*
 * A failure result that holds a message, typed Nothing so it fits any ResultBase, and printed as
 * Error(message=…).
 */
package app.result2

data class ErrorResult(val message: String)  : ResultBase<Nothing>() {

    override fun toString(): String = "Error(message=$message)"
}
