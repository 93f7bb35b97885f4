/*
 * Checks ValidationUtil's email, password and confirmation rules against the app's result types. A
 * failing input must give an InvalidMessage with the expected string resource, and a valid one
 * must give EmptyResult.INSTANCE. Each failing input breaks a single rule, so the resource it gets
 * shows which check catches it.
 */
package validation

import app.result.EmptyResult
import app.result.InvalidMessage
import com.fenvedor.autopartsmall.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidationUtilTest {

    @Test
    fun emailMustBePresentAndWellFormed() {
        assertEquals(InvalidMessage(R.string.email_empty), ValidationUtil.validateEmail(""))
        // The domain part has no dot, so the address is present but badly formed.
        assertEquals(InvalidMessage(R.string.invalid_email_format), ValidationUtil.validateEmail("ann@shop"))
        assertEquals(EmptyResult.INSTANCE, ValidationUtil.validateEmail("ann.lee@shop.example"))
    }

    @Test
    fun passwordFollowsTheRulesTheResetScreenShows() {
        assertEquals(InvalidMessage(R.string.password_empty), ValidationUtil.validatePassword(""))
        // "ab12" has letters and digits but only four characters, "abcdefgh" has eight letters and
        // no digit, and "12345678" has eight digits and no letter.
        assertEquals(InvalidMessage(R.string.password_tip_1), ValidationUtil.validatePassword("ab12"))
        assertEquals(InvalidMessage(R.string.password_tip_2), ValidationUtil.validatePassword("abcdefgh"))
        assertEquals(InvalidMessage(R.string.password_tip_3), ValidationUtil.validatePassword("12345678"))
        assertEquals(EmptyResult.INSTANCE, ValidationUtil.validatePassword("abcd1234"))
        assertEquals(InvalidMessage(R.string.password_not_match), ValidationUtil.validatePasswordConfirm("abcd1234", "abcd1235"))
    }
}
