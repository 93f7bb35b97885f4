/*
 * Lays out the register form inside the caller's column: the verification-code field with its
 * send-code trigger and countdown, the phone field, the password and confirm-password fields, then
 * the register button. All values are hoisted, so the caller owns the text and focus state, and
 * each edit reaches the screen only through the matching callback.
 */
package auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login.passwordField
import app.login.phoneField
import app.login.verificationCodeField
import app.ui.util.LayoutHelper
import button.ButtonSize
import com.fenvedor.autopartsmall.R

/**
 * The register form's fields and button, each fed its value, change callback and focus flag.
 */
@Composable
fun ColumnScope.RegisterFormContent(
    code: String,
    onCodeChange: (String) -> Unit,
    codeFocused: MutableState<Boolean>,
    onSendCode: () -> Unit,
    countdown: Int,
    phone: String,
    onPhoneChange: (String) -> Unit,
    phoneFocused: MutableState<Boolean>,
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordFocused: MutableState<Boolean>,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    confirmPasswordFocused: MutableState<Boolean>,
    registerEnabled: Boolean,
    onRegister: () -> Unit
) {
    // countdown is passed through unchanged; how it gates the send-code action is up to
    // verificationCodeField.
    verificationCodeField(
        code, onCodeChange, codeFocused,
        onSendVerificationCode = onSendCode,
        countdown = countdown
    )
    Spacer(Modifier.height(20.dp))
    phoneField(
        phone, onPhoneChange, phoneFocused
    )
    Spacer(Modifier.height(20.dp))
    val hint =
        stringResource(R.string.set_password)
    passwordField(
        password, onPasswordChange, passwordFocused,
        label = hint
    )
    Spacer(Modifier.height(20.dp))
    val hintConfirm =
        stringResource(R.string.confirm_password)
    // The confirm field reuses passwordField with its own value, callback and focus flag; nothing
    // here compares it with password.
    passwordField(
        confirmPassword, onConfirmPasswordChange, confirmPasswordFocused,
        label = hintConfirm
    )
    // A 46 dp gap sets the button apart from the fields, which are spaced 20 dp apart.
    Spacer(Modifier.height(46.dp))
    val buttonText =
        stringResource(R.string.register)
    // Clicking the button calls onRegister; it is disabled while registerEnabled is false.
    LayoutHelper.appButton(
        buttonText, onRegister,
        size = ButtonSize.LARGE,
        enabled = registerEnabled,
        fillMaxWidth = true
    )
}
