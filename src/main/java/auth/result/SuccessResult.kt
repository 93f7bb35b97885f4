package auth.result

import app.task.ModifierChain

data class SuccessResult(
    val name:String?,
    val email:String?,
    val idToken:String
): ModifierChain() {
    /**
     * toString includes the full idToken. Absent name or email print as null.
     */
    override fun toString(): String = "Success(name=$name, email=$email, idToken=$idToken)"
}
