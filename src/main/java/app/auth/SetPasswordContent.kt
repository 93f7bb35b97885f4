/*
 * Renders the lower half of the verification screen: either a password-setting form or a
 * code-entry area, chosen by `mode`, followed by a single full-width button. When `mode` is 1, it
 * shows two password fields, a tip title and three tip rows whose colours come from the caller.
 * Any other mode shows the code field, an optional error line and a fixed gap. The caller holds
 * all state (text values, the two `MutableState` visibility flags, the countdown and the
 * callbacks), so this function only reads values and forwards events.
 */
package app.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.login.passwordField
import app.login.verificationCodeFieldPreview
import app.ui.util.LayoutHelper
import button.ButtonSize
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

@Composable
fun SetPasswordContent(
    mode: Int,
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordStyle: MutableState<Boolean>,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    confirmPasswordStyle: MutableState<Boolean>,
    tipTextColor1: Color,
    tipTextColor2: Color,
    tipTextColor3: Color,
    resendState: (String) -> Unit,
    codeMismatch: Boolean,
    resendCountdown: Int,
    onResend: () -> Unit,
    onComplete: () -> Unit,
    loginEnabled: Boolean
) {
    Column {
        // Each branch has its own layout, so the two never share slots.
        if (mode == 1) {
            val setPassword = stringResource(R.string.set_password)
            // The first field passes `ImeAction.Next` and the confirm field keeps the default, so
            // the first field asks the keyboard for the Next action.
            passwordField(password, onPasswordChange, passwordStyle, label = setPassword, labelColor = ImeAction.Next)
            Spacer(Modifier.height(20.dp))
            val confirmPassword2 = stringResource(R.string.confirm_password)
            passwordField(confirmPassword, onConfirmPasswordChange, confirmPasswordStyle, label = confirmPassword2)
            Spacer(Modifier.height(SpacingTokens.spaceL))
            val passwordTipTitle = stringResource(R.string.password_tip_title)
            AppText(passwordTipTitle, style = HeaderSpec.BODY_SMALL, color = ColorPalette.paletteColor24)
            // The three tip rows take their colours separately, so the caller can mark each
            // password rule as met or unmet on its own.
            PasswordTipRow(R.string.password_tip_1, tipTextColor1)
            PasswordTipRow(R.string.password_tip_2, tipTextColor2)
            PasswordTipRow(R.string.password_tip_3, tipTextColor3)
            Spacer(Modifier.height(SpacingTokens.spaceXL))
        } else {
            // `resendState` is handed straight to the code field, which reports the entered code
            // back through it.
            verificationCodeFieldPreview(resendState)
            val padding: Int
            // The error line appears only when `codeMismatch` is false. The gap below it is 21 dp
            // after the line and 46 dp without it, so part of the height the line takes is given
            // back.
            if (!codeMismatch) {
                Spacer(Modifier.height(SpacingTokens.spaceS))
                val codeNotMismatch = stringResource(R.string.code_not_mismatch)
                AppText(codeNotMismatch, style = HeaderSpec.BODY_MEDIUM, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Medium)
                padding = 21
            } else {
                padding = 46
            }
            Spacer(Modifier.height(padding.dp))
        }
        // The label is chosen from the countdown first. For example, 30 seconds left gives
        // `resend_2` formatted with 30, while 0 or less gives the plain `resend` text.
        var buttonText = if (resendCountdown > 0) {
            stringResource(R.string.resend_2, resendCountdown)
        } else {
            stringResource(R.string.resend)
        }
        var onCompleteAndLogin = onResend
        // In mode 1, both the label and the action are replaced, so the button completes the flow
        // instead of resending. `loginEnabled` gates the button in every mode.
        if (mode == 1) {
            buttonText = stringResource(R.string.complete_and_login)
            onCompleteAndLogin = onComplete
        }
        LayoutHelper.appButton(
            buttonText,
            onCompleteAndLogin,
            size = ButtonSize.LARGE,
            enabled = loginEnabled,
            fillMaxWidth = true
        )
    }
}
