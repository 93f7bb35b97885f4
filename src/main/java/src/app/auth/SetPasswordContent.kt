package app.auth

import app.login.AuthScreenComponentsKt
import app.render.ContentColor
import app.render.LocalContentColor
import app.ui.ColumnScope
import app.ui.HeaderSpec
import app.ui.SelectionFlow
import compose.theme.SpacingTokens
import app.ui.ThemeColors
import com.fenvedor.autopartsmall.R

/**
 * Content for the column under the auth header. Mode 1 shows two password fields, tips and a
 * complete-and-login button. Any other mode shows the code field and the resend button.
 */
class SetPasswordContent(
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
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, flags: Int) {
        // The body runs only when skipCheck returns true. Otherwise the composer jumps past this
        // group and keeps the earlier output.
        if (!composer.skipCheck(flags and 1, (flags and 17) != 16)) {
            composer.skipToGroupEnd()
            return
        }
        val modifier2 = Modifier2
        // Each branch opens and closes its own group, so the two layouts never share slots.
        if (mode == 1) {
            composer.startGroup(169739338)
            val setPassword = StringResources.stringResource(R.string.set_password, composer)
            AuthScreenComponentsKt.passwordField(
                password,
                onPasswordChange,
                passwordStyle,
                null,
                setPassword,
                6,
                0L,
                composer,
                196992,
                72
            )
            Spacer(composer, ModifierUtils.padding(modifier2, 20f))
            val confirmPassword2 = StringResources.stringResource(R.string.confirm_password, composer)
            AuthScreenComponentsKt.passwordField(
                confirmPassword,
                onConfirmPasswordChange,
                confirmPasswordStyle,
                null,
                confirmPassword2,
                0,
                0L,
                composer,
                0x180,
                104
            )
            SpacingTokens.columnSectionGap(0, composer)
            val passwordTipTitle = StringResources.stringResource(R.string.password_tip_title, composer)
            val headerSpec = HeaderSpec.BODY_SMALL
            val paletteColor24 = ThemeColors.paletteColor24
            MaterialText(
                passwordTipTitle,
                null,
                null,
                headerSpec,
                paletteColor24,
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
                0x0C00,
                0,
                2097126
            )
            // The caller supplies one colour per tip, so each rule can be coloured on its own.
            PasswordTips.tipRow(R.string.password_tip_1, tipTextColor1, composer, 0)
            PasswordTips.tipRow(R.string.password_tip_2, tipTextColor2, composer, 0)
            PasswordTips.tipRow(R.string.password_tip_3, tipTextColor3, composer, 0)
            SpacingTokens.columnBlockGap(0, composer)
            composer.end(false)
        } else {
            composer.startGroup(171217697)
            AuthScreenComponentsKt.verificationCodeFieldPreview(
                0,
                0,
                resendState,
                composer
            )
            // The gap is 21 after the message and 46 when no message is shown.
            val padding: Int
            // The message from code_not_mismatch is shown when codeMismatch is false.
            if (!codeMismatch) {
                composer.startGroup(171469820)
                SpacingTokens.columnErrorGap(0, composer)
                val codeNotMismatch = StringResources.stringResource(R.string.code_not_mismatch, composer)
                val bodyMedium = HeaderSpec.BODY_MEDIUM
                val error = (composer.consume(LocalContentColor) as ContentColor).error
                MaterialText(
                    codeNotMismatch,
                    null,
                    null,
                    bodyMedium,
                    error,
                    FontWeight.n,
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
                    0x30C00,
                    0,
                    2097094
                )
                composer.end(false)
                padding = 21
            } else {
                // This empty group still gives the branch exactly one start and one end, the same
                // as the other branch.
                composer.startGroup(162682126)
                composer.end(false)
                padding = 46
            }
            Spacer(composer, ModifierUtils.padding(modifier2, padding.toFloat()))
            composer.end(false)
        }
        // While resendCountdown is above zero, the label formats resend_2 with the count, so 30 is
        // passed as 30. At zero or below, the plain resend text is used.
        var buttonText = if (resendCountdown > 0) {
            composer.startGroup(1668116743)
            val resendResult = StringResources.formatStringResource(R.string.resend_2, arrayOf<Any>(resendCountdown), composer)
            composer.end(false)
            resendResult
        } else {
            composer.startGroup(1668118931)
            val resendResult = StringResources.stringResource(R.string.resend, composer)
            composer.end(false)
            resendResult
        }
        // The wrapped action is rebuilt only when onResend changes or nothing is remembered yet.
        // Recompositions then reuse the same instance.
        val changedResend = composer.changed(onResend)
        var rememberedResend = composer.rememberedValue()
        if (changedResend || rememberedResend === Composer.Empty) {
            rememberedResend = Action0(24, onResend)
            composer.updateRememberedValue(rememberedResend)
        }
        var onCompleteAndLogin = rememberedResend as () -> Unit
        // In mode 1 both the label and the action are replaced. The countdown label and the resend
        // action computed above do not reach the button.
        if (mode == 1) {
            composer.startGroup(172203001)
            buttonText = StringResources.stringResource(R.string.complete_and_login, composer)
            val changedComplete = composer.changed(onComplete)
            var rememberedComplete = composer.rememberedValue()
            if (changedComplete || rememberedComplete === Composer.Empty) {
                rememberedComplete = Action0(25, onComplete)
                composer.updateRememberedValue(rememberedComplete)
            }
            onCompleteAndLogin = rememberedComplete as () -> Unit
            composer.end(false)
        } else {
            composer.startGroup(162682126)
            composer.end(false)
        }
        // The argument is 0 when loginEnabled is true and 2 when it is false.
        ButtonRow(
            onCompleteAndLogin,
            false,
            buttonText,
            null,
            null,
            false,
            null,
            null,
            0.0f,
            SpacingTokens.contentSpacing,
            if (loginEnabled) 0 else 2,
            null,
            composer,
            0,
            0,
            5114
        )
    }
}
