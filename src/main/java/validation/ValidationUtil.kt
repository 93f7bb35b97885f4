/*
 * Runs each form check's rules in a fixed order and returns the message of the first rule that
 * fails, or the shared EmptyResult when all pass.
 */
package validation

import app.result.EmptyResult
import app.result.InvalidMessage
import com.fenvedor.autopartsmall.R
import java.util.regex.Pattern

/**
 * The checks of the login, register and reset-password forms. Passwords follow the rules the
 * reset screen lists (password_tip_1..3): 8 to 30 characters, with a digit and a letter.
 */
object ValidationUtil {
    /**
     * The local part is dot-separated runs with no leading, trailing or doubled dot. The domain is
     * dotted labels ending in 2 to 7 letters.
     */
    private val emailPattern =
        Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$")

    @JvmStatic
    fun validateEmail(email: String): ValidationResult = when {
        email.isEmpty() -> InvalidMessage(R.string.email_empty)
        !emailPattern.matcher(email).matches() -> InvalidMessage(R.string.invalid_email_format)
        else -> EmptyResult.INSTANCE
    }

    @JvmStatic
    fun validatePassword(password: String): ValidationResult = when {
        password.isEmpty() -> InvalidMessage(R.string.password_empty)
        // Length is checked before content, so a 3-letter password reports tip 1 even though it
        // also lacks a digit.
        password.length !in 8..30 -> InvalidMessage(R.string.password_tip_1)
        password.none { it.isDigit() } -> InvalidMessage(R.string.password_tip_2)
        password.none { it.isLetter() } -> InvalidMessage(R.string.password_tip_3)
        else -> EmptyResult.INSTANCE
    }

    /**
     * An exact comparison with no trimming, so a trailing space on one side makes them differ.
     */
    @JvmStatic
    fun validatePasswordConfirm(password: String, confirmPassword: String): ValidationResult =
        if (password == confirmPassword) EmptyResult.INSTANCE else InvalidMessage(R.string.password_not_match)

    @JvmStatic
    fun validateVerificationCode(code: String): ValidationResult =
        if (code.isBlank()) InvalidMessage(R.string.verification_code_empty) else EmptyResult.INSTANCE
}
