package auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

/**
 * The register step: the masked email as title, the "not registered" tip, then the form.
 */
@Composable
fun EmailStepContent(
    email: String,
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
    val atIndex = email.indexOf('@')
    // Shorten the address to its first three characters plus the domain
    val maskedEmail = if (atIndex != -1 && email.length > 3) {
        email.substring(0, 3) + "..." + email.substring(atIndex)
    } else {
        email
    }
    Text(
        maskedEmail,
        Modifier.padding(horizontal = 50.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp
    )
    Spacer(Modifier.height(SpacingTokens.spaceXL))
    val notRegisterText =
        stringResource(R.string.not_reg_tip)
    val headerSpec =
        HeaderSpec.BODY_LARGE
    val brandGreen = ColorPalette.paletteColor24
    AppText(
        notRegisterText, Modifier.padding(horizontal = 32.dp),
        style = headerSpec, color = brandGreen
    )
    Spacer(Modifier.height(26.dp))
    Column(
        Modifier.padding(horizontal = 26.dp)
    ) {
        // The sixteen values after email are forwarded by position in their declared order, so
        // reordering either parameter list pairs callbacks with the wrong fields.
        RegisterFormContent(
            code, onCodeChange, codeFocused, onSendCode,
            countdown, phone, onPhoneChange, phoneFocused,
            password, onPasswordChange, passwordFocused, confirmPassword,
            onConfirmPasswordChange, confirmPasswordFocused, registerEnabled,
            onRegister
        )
    }
}
