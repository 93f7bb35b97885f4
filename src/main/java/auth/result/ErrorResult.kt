package auth.result

import app.task.ModifierChain

data class ErrorResult(val message: String) : ModifierChain() {
    /**
     * Prints as "Error", the same prefix FailureResult uses.
     */
    override fun toString(): String = "Error(message=$message)"
}
