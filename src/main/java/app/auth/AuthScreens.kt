/*
 * Builds the Compose screens for login, registration and password reset. Each screen function gets
 * its view model through koinViewModel, collects the view model's flows as state and runs one
 * SuspendTask when it enters composition. It then passes plain values and callbacks to a stateless
 * content composable that draws inside a ModalSheet. The callbacks come from command and setter,
 * which wrap a view-model method name in an AuthCommand or ActionRefAdapter reference; the
 * compiler does not check these name strings, so renaming a view-model method means changing them
 * here. Short-lived UI flags, such as password visibility, are kept with remember inside the
 * content composables.
 */
package app.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.account.LoginViewModel
import app.account.LoginViewModel2
import app.account.RegisterViewModel
import app.ui2.ActionRefAdapter
import app.coroutine.SuspendTask
import auth.AuthCommand
import app.host.LocalHostActivity
import android.util.Log
import authresult.AuthResultHolder
import app.login.ModalSheet
import app.task.AppUtils.Companion.PaddedRow
import auth.EmailStepContent
import compose.theme.SpacingTokens.SpacerS
import compose.theme.SpacingTokens.SpacerXXL
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel

/**
 * emptyContent draws a plain divider, which sits above the third-party buttons; defaultContent is
 * the spinner that replaces the login button's label while loading.
 */
object AuthScreensDefaults {
    val emptyContent: @Composable () -> Unit = { HorizontalDivider() }

    val defaultContent: @Composable () -> Unit = { CircularProgressIndicator() }
}

@Composable
fun LoginScreen(
    viewModel: LoginViewModel = koinViewModel(),
) {
    // Each collectAsState recomposes the screen when its flow emits. loadingState takes an
    // explicit initial value, so the button counts as not loading until the first emission.
    val emailState = viewModel.emailState.collectAsState()
    val passwordState = viewModel.passwordState.collectAsState()
    val agreedState = viewModel.agreedState.collectAsState()
    val loadingState = viewModel.loadingState.collectAsState(initial = false)
    val showTipState = viewModel.showTipState.collectAsState()
    val titleResState = viewModel.titleResState.collectAsState()
    val tipTextState = viewModel.tipTextState.collectAsState()
    val buttonTextResState = viewModel.buttonTextResState.collectAsState()
    val stepState = viewModel.stepState.collectAsState()
    val context = LocalContext.current
    // The host activity is read here so the third-party login effect below can be keyed on it.
    val hostActivity = LocalHostActivity.current

    // The effect is keyed on the host activity: when a different activity instance is provided,
    // the running coroutine is cancelled and observeThirdPartyLogin is called again with the new
    // one.
    LaunchedEffect(hostActivity) {
        viewModel.observeThirdPartyLogin(hostActivity)
    }

    // The activity's Google sign-in launcher is handed to the view model whenever it changes.
    val launcher = AuthResultHolder.localAuthResult.current
    // When the launcher becomes null, only a warning is logged, and the view model keeps whatever
    // launcher it was given last.
    LaunchedEffect(launcher) {
        if (launcher != null) {
            viewModel.signInLauncher = launcher
            Log.d("GoogleLogin", "Launcher 已传递到登录页面 ViewModel")
        } else {
            Log.w("GoogleLogin", "LocalGoogleSignInLauncher 为 null")
        }
    }

    // Keyed on Unit, this runs once each time LoginScreen enters composition, not on
    // recomposition. Leaving the screen and coming back runs the task again.
    LaunchedEffect(Unit) {
        SuspendTask(14, viewModel, context).run()
    }

    // command and setter build new reference objects on every recomposition, so LoginContent gets
    // fresh lambda instances each time. Any stepState other than 1 sends the main button to the
    // same handler as the separate login-or-register button.
    LoginContent(
        email = emailState.value,
        password = passwordState.value,
        isLoading = loadingState.value,
        onEmailChange = setter(viewModel, "updateEmail", 19),
        onPasswordChange = setter(viewModel, "updatePassword", 18),
        // The button checks the email at step 0 and logs in at step 1, as its text says.
        onLoginClick = if (stepState.value == 1) command(viewModel, "login", 3) else command(viewModel, "onLoginOrRegClick", 0),
        onBackClick = command(viewModel, "backClick", 4),
        onResetPasswordClick = command(viewModel, "toResetPasswordPage", 5),
        agreed = agreedState.value,
        onAgreementClick = command(viewModel, "agreementClick", 6),
        onProtocolManageClick = setter(viewModel, "protocolManageClick", 20),
        onLoginOrRegClick = command(viewModel, "onLoginOrRegClick", 0),
        showTip = showTipState.value,
        titleRes = titleResState.value,
        tipText = tipTextState.value,
        buttonTextRes = buttonTextResState.value,
        onGoogleLoginClick = command(viewModel, "googleLogin", 1),
        onFacebookLoginClick = command(viewModel, "facebookLogin", 2),
    )

    BackHandler(enabled = false) {
        viewModel.backClick()
    }
}

@Composable
fun LoginContent(
    email: String,
    password: String = "",
    isLoading: Boolean = false,
    onEmailChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onLoginClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onResetPasswordClick: () -> Unit = {},
    agreed: Boolean,
    onAgreementClick: () -> Unit = {},
    onProtocolManageClick: (String) -> Unit = {},
    onLoginOrRegClick: () -> Unit = {},
    showTip: Boolean,
    titleRes: Int,
    tipText: String = "",
    buttonTextRes: Int,
    onGoogleLoginClick: () -> Unit = {},
    onFacebookLoginClick: () -> Unit = {},
) {
    // Kept only while LoginContent stays in composition; the trailing checkbox flips it, and that
    // switches the password field between masked and plain text.
    val passwordVisible = remember { mutableStateOf(false) }
    // Set when login is pressed without agreement and never cleared here. Example: press without
    // agreeing and the red divider shows; tick the box and it hides because agreed is true; untick
    // it and the divider shows again with no new press.
    val agreementHintVisible = remember { mutableStateOf(false) }

    // The login sheet always shows; back goes to onBackClick, where showTip says whether it may close.
    ModalSheet(
        onBackClick,
        dismissible = false,
    ) {
        Column {
            Text(text = stringResource(titleRes))
            // The field only shows what the view model emits back, so typed text appears only
            // after updateEmail changes emailState.
            OutlinedTextField(value = email, onValueChange = onEmailChange)
            OutlinedTextField(
                value = password,
                onValueChange = onPasswordChange,
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    Checkbox(checked = passwordVisible.value, onCheckedChange = { passwordVisible.value = it })
                },
            )
            // An empty tipText hides the tip line entirely rather than drawing an empty Text.
            if (tipText.isNotEmpty()) {
                Text(text = tipText)
            }
            TextButton(onClick = onResetPasswordClick) {
                Text(text = "Forgot password?")
            }
            // While loading, the button is disabled, so onLoginClick cannot fire twice during one
            // request, even when agreed is true.
            Button(
                onClick = {
                    // the agreement has to be accepted before logging in
                    if (agreed) onLoginClick() else agreementHintVisible.value = true
                },
                enabled = !isLoading,
            ) {
                if (isLoading) AuthScreensDefaults.defaultContent() else Text(text = stringResource(buttonTextRes))
            }
            // This button reuses the screen's title resource as its label.
            TextButton(onClick = onLoginOrRegClick) {
                Text(text = stringResource(titleRes))
            }
            AgreementText(agreed, onAgreementClick, onProtocolManageClick)
            if (agreementHintVisible.value && !agreed) {
                HorizontalDivider(color = Color.Red)
            }
            ThirdPartyLoginButtons(onGoogleLoginClick, onFacebookLoginClick)
        }
    }
}

/**
 * The email is only displayed here, since RegisterContent gets no email change callback.
 * Confirm-password is bound by a plain function reference, while the other handlers go through
 * setter or command by name.
 */
@Composable
fun RegisterScreen(
    viewModel: RegisterViewModel = koinViewModel(),
) {
    val emailState = viewModel.emailInput.collectAsState()
    val codeState = viewModel.codeInput.collectAsState()
    val phoneState = viewModel.phoneInput.collectAsState()
    val passwordState = viewModel.passwordState.collectAsState()
    val confirmPasswordState = viewModel.confirmPasswordState.collectAsState()
    val passwordVisibleState = viewModel.passwordVisibleState.collectAsState()
    val loadingState = viewModel.loadingState.collectAsState(initial = false)
    val countState = viewModel.countState.collectAsState()
    val context = LocalContext.current

    // Runs once per entry into composition, like the login screen's task but with its own task
    // number.
    LaunchedEffect(Unit) {
        SuspendTask(15, viewModel, context).run()
    }

    RegisterContent(
        email = emailState.value,
        code = codeState.value,
        phone = phoneState.value,
        password = passwordState.value,
        confirmPassword = confirmPasswordState.value,
        passwordVisible = passwordVisibleState.value,
        loading = loadingState.value,
        onCodeChange = setter(viewModel, "updateVerificationCode", 23),
        onPhoneChange = setter(viewModel, "updatePhone", 24),
        onPasswordChange = setter(viewModel, "updatePassword", 22),
        onConfirmPasswordChange = viewModel::updateConfirmPassword,
        onSendCodeClick = command(viewModel, "onSendCodeButtonClick", 7),
        onRegisterClick = command(viewModel, "register", 8),
        onBackClick = command(viewModel, "navigateBack", 9),
        countLabel = countState.value,
    )
}

/**
 * Stateless apart from four remembered flags. It inverts loading into EmailStepContent's enabled
 * argument, so the form is disabled during a request.
 */
@Composable
fun RegisterContent(
    email: String,
    code: String,
    phone: String,
    password: String,
    confirmPassword: String,
    passwordVisible: Boolean,
    loading: Boolean,
    onCodeChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onSendCodeClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onBackClick: () -> Unit,
    countLabel: Int,
) {
    // The focus and visibility flags are passed as MutableState objects, so EmailStepContent can
    // both read and write them; they reset when this composable leaves composition.
    val codeFocused = remember { mutableStateOf(false) }
    val phoneFocused = remember { mutableStateOf(false) }
    val showPassword = remember { mutableStateOf(false) }
    val showConfirmPassword = remember { mutableStateOf(false) }

    // Unlike the login sheet, this one uses ModalSheet's default dismissible setting.
    ModalSheet(onBackClick) {
        Column {
            EmailStepContent(
                email,
                code,
                onCodeChange,
                codeFocused,
                onSendCodeClick,
                countLabel,
                phone,
                onPhoneChange,
                phoneFocused,
                password,
                onPasswordChange,
                showPassword,
                confirmPassword,
                onConfirmPasswordChange,
                showConfirmPassword,
                !loading,
                onRegisterClick,
            )
        }
    }
}

/**
 * loadingState is collected with no initial value and then passed on as codeAccepted. attempt and
 * loginEnabled also come straight from the view model.
 */
@Composable
fun ResetPasswordScreen(
    viewModel: LoginViewModel2 = koinViewModel(),
) {
    val emailState = viewModel.emailInput.collectAsState()
    val passwordState = viewModel.passwordState.collectAsState()
    val confirmPasswordState = viewModel.confirmPasswordState.collectAsState()
    val phoneState = viewModel.phoneInput.collectAsState()
    val loadingState = viewModel.loadingState.collectAsState()
    val retryCountState = viewModel.retryCountState.collectAsState()
    val attemptState = viewModel.attemptState.collectAsState()
    val loginEnabledState = viewModel.loginEnabledState.collectAsState()
    val context = LocalContext.current

    // Runs once per entry into composition with this screen's own task number.
    LaunchedEffect(Unit) {
        SuspendTask(16, viewModel, context).run()
    }

    ResetPasswordContent(
        email = emailState.value,
        password = passwordState.value,
        confirmPassword = confirmPasswordState.value,
        phone = phoneState.value,
        onPasswordChange = setter(viewModel, "updateNewPassword", 25),
        onConfirmPasswordChange = viewModel::updateConfirmPassword,
        onCodeChange = viewModel::updateVerificationCode,
        onSendCodeClick = command(viewModel, "sendVerificationCode", 10),
        onResetClick = command(viewModel, "resetPassword", 11),
        onBackClick = command(viewModel, "navigateBack", 12),
        codeAccepted = loadingState.value,
        retryCount = retryCountState.value,
        attempt = attemptState.value,
        loginEnabled = loginEnabledState.value,
    )
}

/**
 * Works out the colours for the password rules from the current password and the field's focus
 * flag, then hands everything to VerificationCodeContent.
 */
@Composable
fun ResetPasswordContent(
    email: String,
    password: String,
    confirmPassword: String,
    phone: String,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onSendCodeClick: () -> Unit,
    onResetClick: () -> Unit,
    onBackClick: () -> Unit,
    codeAccepted: Boolean,
    retryCount: Int,
    attempt: Int,
    loginEnabled: Boolean,
) {
    // The password field's focus flag also feeds showTips below, so focusing the field turns on the
    // rule colours even while it is empty.
    val passwordStyle = remember { mutableStateOf(false) }
    // Focus flag for the confirm field, handed to VerificationCodeContent alongside the password
    // field's flag.
    val confirmPasswordStyle = remember { mutableStateOf(false) }

    // password rules are highlighted once the field was touched or has text
    val showTips = passwordStyle.value || password.isNotEmpty()

    // isLetter and isDigit accept any Unicode letter or digit, not just ASCII, so a password with
    // non-Latin letters still passes the letter rule.
    val hasLetter = password.any { it.isLetter() }
    val hasDigit = password.any { it.isDigit() }
    // The range is inclusive and counts UTF-16 chars: "abc12345" has 8 and passes, 31 characters
    // fail.
    val lengthOk = password.length in 8..30

    // Gray means the rules are not shown yet; after that each rule is green or red on its own.
    // Example: with the field focused and the text "abcdefgh", length and letter are green and
    // digit is red.
    val tipColor = { satisfied: Boolean ->
        when {
            !showTips -> Color.Gray
            satisfied -> Color.Green
            else -> Color.Red
        }
    }
    val lengthColor = tipColor(lengthOk)
    val digitColor = tipColor(hasDigit)
    val letterColor = tipColor(hasLetter)

    // All three rule colours are worked out before the sheet is drawn, so they update on every
    // keystroke that changes password.
    ModalSheet(onBackClick) {
        // The attempt is the step: 0 the code, 1 the new password. codeAccepted false shows the
        // code mismatch message.
        VerificationCodeContent(
            email,
            attempt,
            password,
            onPasswordChange,
            passwordStyle,
            confirmPassword,
            onConfirmPasswordChange,
            confirmPasswordStyle,
            lengthColor,
            digitColor,
            letterColor,
            onCodeChange,
            codeAccepted,
            retryCount,
            onSendCodeClick,
            onResetClick,
            loginEnabled,
        )
    }
}

/**
 * Emits a divider row, a small spacer and a centred row with the Google and Facebook buttons into
 * the caller's layout, which stacks them in LoginContent's Column.
 */
@Composable
fun ThirdPartyLoginButtons(
    onGoogleLoginClick: () -> Unit,
    onFacebookLoginClick: () -> Unit,
) {
    PaddedRow { AuthScreensDefaults.emptyContent() }

    SpacerS()

    PaddedRow(horizontalArrangement = Arrangement.Center) {
        TextButton(onClick = onGoogleLoginClick) {
            Text(text = "Google")
        }
        TextButton(onClick = onFacebookLoginClick) {
            Text(text = "Facebook")
        }
    }
}

/**
 * The checkbox ignores the value it is given and just calls onAgreementClick, so the view model
 * decides the new state and agreed drives what is shown.
 */
@Composable
fun AgreementText(
    agreed: Boolean,
    onAgreementClick: () -> Unit,
    onProtocolManageClick: (String) -> Unit,
) {
    PaddedRow(modifier = Modifier.padding(horizontal = 36.dp)) {
        Checkbox(checked = agreed, onCheckedChange = { onAgreementClick() })
        // The key "privacy" is what onProtocolManageClick receives, which in LoginScreen reaches
        // the view model's protocolManageClick.
        TextButton(onClick = { onProtocolManageClick("privacy") }) {
            Text(text = "Privacy Policy")
        }
    }
}

/**
 * Draws a large spacer, then a row with the given string resource in the given colour; textRes
 * must be a valid string resource id for stringResource to resolve.
 */
@Composable
fun LoadingPlaceholder(
    textRes: Int,
    color: Color,
) {
    SpacerXXL()
    PaddedRow {
        Text(text = stringResource(textRes), color = color)
    }
}

/** A button's action: the first commit's bound reference to the view model's method (AuthCommand's type). */
private fun command(viewModel: Any, name: String, type: Int): () -> Unit =
    AuthCommand(0, viewModel, viewModel.javaClass, name, "$name()V", 0, type)::invoke

/** A field's action: the first commit's bound reference that writes the text (ActionRefAdapter's kind). */
private fun setter(viewModel: Any, name: String, kind: Int): (String) -> Unit =
    ActionRefAdapter(1, viewModel, viewModel.javaClass, name, "$name(Ljava/lang/String;)V", 0, kind).let { ref -> { ref(it) } }
