/*
 * Works out whether the login form's current step may go on. LoginViewModel feeds validate through
 * combine as email, password, agreement and step, so force is the agreement flag and mode is the
 * step.
 */
package app.account

import app.result.EmptyResult
import app.result.InvalidMessage
import java.util.regex.Pattern

/**
 * Combines the login form fields into whether the current step may proceed.
 */
class EmailPasswordValidator(private val viewModel: LoginViewModel) {
    suspend fun validate(email: String, password: String, force: Boolean, mode: Int): Boolean {
        val emailRegex = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$")
        val emailValidation = when {
            email.length == 0 -> InvalidMessage(com.fenvedor.autopartsmall.R.string.email_empty)
            !emailRegex.matcher(email).matches() -> InvalidMessage(com.fenvedor.autopartsmall.R.string.invalid_email_format)
            else -> EmptyResult.INSTANCE
        }
        val passwordValidation = if (password.isEmpty()) InvalidMessage(com.fenvedor.autopartsmall.R.string.password_empty) else EmptyResult.INSTANCE
        val Agree = if (mode == 1) {
            viewModel.messageResInput.value = 0
            passwordValidation is EmptyResult
        } else {
            (emailValidation is EmptyResult) && force
        }
        return Agree
    }
}
