/*
 * A successful login state; toString prints all three fields, including idToken.
 */
package auth.result

data class SuccessResult(
    val name:String?,
    val email:String?,
    val idToken:String
): GoogleLoginState() {
    override fun toString(): String = "Success(name=$name, email=$email, idToken=$idToken)"
}
