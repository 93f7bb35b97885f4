package app.auth

import app.render.ThemedText
import app.ui.HeaderSpec
import app.ui.SelectionFlow
import compose.theme.SpacingTokens
import app.ui.ThemeColors
import app.units.TextUnits
import com.fenvedor.autopartsmall.R

/**
 * Header and message for the verification or new-password step. Every field after the header is
 * passed unchanged to SetPasswordContent.
 */
class VerificationCodeContent(
    val email: String,
    val mode: Int,
    val password: String,
    val onPasswordChange: (String) -> Unit,
    val passwordStyle: SelectionFlow,
    val confirmPassword: String,
    val onConfirmPasswordChange: (String) -> Unit,
    val confirmPasswordStyle: SelectionFlow,
    val tipTextColor1: Long,
    val tipTextColor2: Long,
    val tipTextColor3: Long,
    val resendState: (String) -> Unit,
    val codeMismatch: Boolean,
    val resendCountdown: Int,
    val onResend: () -> Unit,
    val onComplete: () -> Unit,
    val loginEnabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // This uses mask 3, not 17, because there is no scope parameter ahead of the composer.
        if (!composer.skipCheck(flags and 1, (flags and 3) != 2)) {
            composer.skipToGroupEnd()
            return
        }
        val verificationCodeSentTo = StringResources.stringResource(R.string.verification_code_sent_to, composer)
        // Keeps the first three characters and everything from the first '@' on, so "abcdefg@x"
        // becomes "abc...@x". Text with no '@', or three characters or fewer, is shown as is.
        val maskedEmail = if (email.indexOf('@') != -1 && email.length > 3) {
            StringUtils.join(email.substring(0, 3), "...", email.substring(email.indexOf('@')))
        } else {
            email
        }
        var messageText = StringUtils.join(verificationCodeSentTo, " ", maskedEmail)
        // Mode 1 replaces both the title and the "code sent to" message with the new-password
        // text.
        val titleText = if (mode == 1) {
            composer.startGroup(1867534517)
            messageText = StringResources.stringResource(R.string.new_pass_not_old_pass_tip, composer)
            composer.end(false)
            StringResources.stringResource(R.string.set_new_password_1, composer)
        } else {
            composer.startGroup(1861316506)
            composer.end(false)
            StringResources.stringResource(R.string.verification_code_2, composer)
        }
        ThemedText.render(
            titleText,
            PaddingUtils.horizontal(Modifier2, 50f, 0.0f, 2),
            0L,
            TextUnits.sp(24),
            FontWeight.p,
            null,
            0L,
            null,
            TextUnits.sp(24),
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            1597488,
            48,
            260012
        )
        SpacingTokens.columnBlockGap(0, composer)
        MaterialText(
            messageText,
            PaddingUtils.horizontal(Modifier2, 32f, 0.0f, 2),
            null,
            HeaderSpec.BODY_LARGE,
            ThemeColors.paletteColor24,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            false,
            composer,
            0xC30,
            0,
            2097124
        )
        Spacer(composer, ModifierUtils.padding(Modifier2, 26f))
        // The fields sit in a column padded 26 on each side, below the 26 spacer.
        AuthContentSlots.topColumn(
            PaddingUtils.horizontal(Modifier2, 26f, 0.0f, 2),
            null,
            false,
            0.0f,
            ComposableLambdaFactory.create(
                882181684,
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
                ),
                composer
            ),
            composer,
            0x6006,
            14
        )
    }
}
