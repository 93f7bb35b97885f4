package auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import typography.HeaderSpec

class EmailStepContent(
    val email: String, val captchaError: String,
    val onErrorChange: (String) -> Unit, val errorState: g1.c1_2,
    val onLoginClick: () -> Unit, val autoTipLogin: Int, val correctCaptcha: String,
    val onVerified: (String) -> Unit, val verifiedState: g1.c1_2,
    val errorExpired: String,
    val onExpired: (String) -> Unit, val expiredState: g1.c1_2,
    val fillCode: String, val onFillChange: (String) -> Unit,
    val fillState: g1.c1_2, val onTipCustomerService: Boolean,
    val onRegisterTip: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val atIndex = email.indexOf('@')
        // Shorten the address to its first three characters plus the domain
        val maskedEmail = if (atIndex != -1 && email.length > 3) {
            email.substring(0, 3) + "..." + email.substring(atIndex)
        } else {
            email
        }
        Text(
            maskedEmail,
            Modifier.padding(horizontal = 50.dp), fontSize = 24.sp, fontWeight = g3.t_2.p, lineHeight = 24.sp
        )
        SpacingTokens.SpacerS()
        val notRegisterText =
            stringResource(R.string.not_reg_tip)
        val headerSpec =
            HeaderSpec.BODY_LARGE
        val brandGreen = ColorPalette.paletteColor24
        lk.f0_2.b(
            notRegisterText, Modifier.padding(horizontal = 32.dp), null,
            headerSpec, brandGreen, null, 0L, null, 0L, 0, false, 0,
            0, null, null, false
        )
        Spacer(Modifier.height(26.dp))
        android.support.v4.media.session.a_2.i(
            Modifier.padding(horizontal = 26.dp)
        ) {
            // The sixteen values after email are forwarded by position in their declared order, so
            // reordering either parameter list pairs callbacks with the wrong fields. The lambda's
            // ColumnScope receiver is passed as this.
            RegisterFormContent(
                captchaError, onErrorChange, errorState, onLoginClick,
                autoTipLogin, correctCaptcha, onVerified, verifiedState,
                errorExpired, onExpired, expiredState, fillCode,
                onFillChange, fillState, onTipCustomerService,
                onRegisterTip
            ).invoke(this)
        }
    }
}
