package auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.handler.CoroutineUtils
import com.fenvedor.autopartsmall.R
import fields.passwordField
import fields.phoneField
import fields.verificationCodeField
import compose.theme.SpacingTokens

/**
 * Holds the register form's values, states and callbacks. invoke consumes them purely by position,
 * so each field receives the constructor parameters in declaration order, whatever their names.
 */
class RegisterFormContent(
    val name: String,
    val onPhoneChange: (String) -> Unit,
    val contentState: g1.c1_2,
    val onPasswordChange: () -> Unit,
    val selectedItem: Int,
    val BackIcon: String,
    val leadingIcon: (String) -> Unit,
    val leadingState: g1.c1_2,
    val title: String,
    val onCodeChange: (String) -> Unit,
    val passwordState: g1.c1_2,
    val confirmPasswordState: String,
    val onEmailChange: (String) -> Unit,
    val emailState: g1.c1_2,
    val loginButton: Boolean,
    val phoneState: () -> Unit
) {
    @Composable
    operator fun invoke(verticalScroll: ColumnScope) {
        with(verticalScroll) {
            // The layout order is verification-code field, phone field, password, confirm
            // password, then the button. They are separated by 20, 20, 20 and 46 dp.
            verificationCodeField(
                name, onPhoneChange, contentState,
                null,
                0,
                onPasswordChange,
                null,
                0,
                false,
                0L, selectedItem
            )
            Spacer(Modifier.height(20.dp))
            phoneField(
                BackIcon, leadingIcon, leadingState,
                null, null, 0, 0L
            )
            Spacer(Modifier.height(20.dp))
            val hint =
                stringResource(R.string.set_password)
            passwordField(
                title, onCodeChange, passwordState,
                null, hint, 0, 0L
            )
            Spacer(Modifier.height(20.dp))
            val hintConfirm =
                stringResource(R.string.confirm_password)
            // The confirm field is driven by confirmPasswordState, onEmailChange and emailState.
            passwordField(
                confirmPasswordState, onEmailChange, emailState,
                null, hintConfirm, 0, 0L
            )
            Spacer(Modifier.height(46.dp))
            val buttonText =
                stringResource(R.string.register)
            val buttonShape =
                SpacingTokens.spaceL
            // Clicking the button calls phoneState. The int argument is 2 when loginButton is
            // false and 0 otherwise.
            CoroutineUtils.primaryButton(
                { phoneState.invoke() }, false,
                buttonText, null,
                null, false, null,
                null, 0.0f,
                buttonShape,
                (if (!loginButton) 2 else 0),
                null
            )
        }
    }
}
