/*
 * A failed login state carrying a message; toString labels it Error.
 */
package auth.result

data class ErrorResult(val message: String) : GoogleLoginState() {
    override fun toString(): String = "Error(message=$message)"
}
