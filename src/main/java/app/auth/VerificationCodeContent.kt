/*
 * Builds the header of the verification screen, a bold title and a message line, and then
 * delegates the body to `SetPasswordContent`, passing every parameter through unchanged. In mode
 * 1, the title asks for a new password and the message warns against reusing the old one.
 * Otherwise, the title names the verification code and the message says where the code was sent,
 * using a shortened email. The function keeps no state of its own; the caller owns all values and
 * callbacks.
 */
package app.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

@Composable
fun VerificationCodeContent(
    email: String,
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
    val verificationCodeSentTo = stringResource(R.string.verification_code_sent_to)
    val maskedEmail = if (email.indexOf('@') != -1 && email.length > 3) {
        email.substring(0, 3) + "..." + email.substring(email.indexOf('@'))
    } else {
        email
    }
    // This default message is used only outside mode 1, because the branch below overwrites it
    // before the title is chosen.
    var messageText = "$verificationCodeSentTo $maskedEmail"
    val titleText = if (mode == 1) {
        messageText = stringResource(R.string.new_pass_not_old_pass_tip)
        stringResource(R.string.set_new_password_1)
    } else {
        stringResource(R.string.verification_code_2)
    }
    Column {
        Text(
            titleText,
            Modifier.padding(horizontal = 50.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        )
        Spacer(Modifier.height(SpacingTokens.spaceXL))
        AppText(
            messageText,
            Modifier.padding(horizontal = 32.dp),
            style = HeaderSpec.BODY_LARGE,
            color = ColorPalette.paletteColor24
        )
        Spacer(Modifier.height(26.dp))
        // The body is inset 26 dp, narrower than the title's 50 dp and the message's 32 dp
        // padding.
        Column(Modifier.padding(horizontal = 26.dp)) {
            SetPasswordContent(
                mode,
                password,
                onPasswordChange,
                passwordStyle,
                confirmPassword,
                onConfirmPasswordChange,
                confirmPasswordStyle,
                tipTextColor1,
                tipTextColor2,
                tipTextColor3,
                resendState,
                codeMismatch,
                resendCountdown,
                onResend,
                onComplete,
                loginEnabled
            )
        }
    }
}
