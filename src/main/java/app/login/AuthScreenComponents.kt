/*
 * Compose building blocks for a login screen: a modal bottom sheet wrapper, single-line inputs for
 * email, password, phone and a numeric verification code, a Google sign-in button, and a
 * self-focusing number field that draws its own text. The email, password, phone and code fields
 * do not own their text. Each one takes the current value and a change callback from the caller,
 * and writes its focus into a MutableState<Boolean> that the caller owns, so the screen can react
 * to focus. editableField is the exception: it keeps its text in remembered state and only reports
 * changes outward. passwordField keeps its visibility toggle in saveable state. The four
 * caller-driven fields share a 54dp bordered box with FieldPadding, 18sp onSurface text, and
 * textColor as the fill behind the field.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SheetValue
import androidx.activity.compose.BackHandler
import app.util.AppUtils
import rg.ColorRole as TextTone
import rg.HeaderSpec as TextType
import text.AppText
import theme.FieldBorderColor
import theme.FieldPadding
import app.ui2.FormFieldContent

/**
 * ModalSheet passes visible, header and onDismiss unchanged to AppUtils.showBottomSheet. It adds a
 * sheet state that skips the half-expanded stop, hides the drag handle and sets no minimum height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    onDismiss: () -> Unit = {},
    visible: Boolean = true,
    dismissible: Boolean = true,
    header: @Composable () -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    val color = MaterialTheme.colorScheme.surface
    // Only the top corners are rounded; the bottom edge of the sheet stays square.
    val isRound = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // confirmValueChange vetoes only the move to Hidden. With dismissible false, a request to hide
    // returns false and is refused, while a move to Expanded still returns true. With dismissible
    // true, every change is accepted. The BackHandler in the content is enabled only when
    // dismissible is false, so only then is a back press routed to onDismiss.
    AppUtils.showBottomSheet(
        visible = visible,
        headerContent = header,
        onDismiss = onDismiss,
        // A sheet that is not dismissible stays up: a swipe or a tap outside leaves it, and back
        // goes to onDismiss, which decides (a screen that closes takes the sheet with it).
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { dismissible || it != SheetValue.Hidden }),
        showDragHandle = false,
        minHeight = 0.dp,
        containerColor = color,
        shape = isRound,
        content = {
            BackHandler(enabled = !dismissible, onBack = onDismiss)
            if (content != null) {
                // When content is null, the body holds only the BackHandler, which draws nothing.
                content()
            }
        }
    )
}


@Composable
fun editableField(
    onValueChange: (String) -> Unit,
    content: @Composable (String) -> Unit
) {
    // The text lives in remember rather than rememberSaveable, so it starts empty again whenever
    // the field leaves composition or the activity is recreated. Callers receive each change but
    // have no way to set or clear it.
    val text = remember { mutableStateOf("") }
    val keyboardType = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // LaunchedEffect(Unit) runs once, after the first composition has attached focusRequester
    // through the modifier below. The focus it requests triggers onFocusChanged, which opens the
    // number keyboard without a tap.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    BasicTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            onValueChange(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // keyboardController can be null when no software keyboard controller is
                // available; the safe call then skips showing it.
                if (it.isFocused) {
                    keyboardController?.show()
                }
            }
            .wrapContentHeight(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        // The entered text is drawn by [content] instead of the inner field
        decorationBox = { content(text.value) }
    )
}

// 邮箱输入框
@Composable
fun emailField(
    email: String,
    onEmailChange: (String) -> Unit,
    emailFieldFocused: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    label: String = "",
    labelColor: ImeAction = ImeAction.Next,
    textColor: Color = MaterialTheme.colorScheme.surface
) {
    // The field shows a keystroke only after the caller stores it and passes it back as email. A
    // callback that ignores the change leaves the text unchanged. labelColor becomes the
    // keyboard's imeAction, so the default Next puts a Next key on the keyboard.
    BasicTextField(
        value = email,
        onValueChange = onEmailChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { emailFieldFocused.value = it.isFocused }
            .background(textColor, RectangleShape)
            .border(1.dp, FieldBorderColor, RectangleShape)
            .height(54.dp)
            .padding(FieldPadding),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = labelColor
        ),
        singleLine = true,
        // The hint (label, else the email hint) shows only while the email is empty, under the field.
        decorationBox = { innerTextField -> FormFieldContent(email, label, 1).invoke(innerTextField, currentComposer, 0) }
    )
}


// 密码输入框
@Composable
fun passwordField(
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordFieldFocused: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    label: String = "",
    labelColor: ImeAction = ImeAction.Done,
    textColor: Color = MaterialTheme.colorScheme.surface
) {
    // isHint is recomputed on each recomposition from the password passed in. For example, after
    // the first character is stored, password is "a", isHint is false and the label disappears.
    val isHint = password.isEmpty()
    // rememberSaveable keeps the show/hide choice across configuration changes. It starts as
    // false, so the text is masked by PasswordVisualTransformation until the 24dp box is tapped.
    val passwordVisible = rememberSaveable { mutableStateOf(false) }
    BasicTextField(
        value = password,
        onValueChange = onPasswordChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { passwordFieldFocused.value = it.isFocused }
            .background(textColor, RectangleShape)
            .border(1.dp, FieldBorderColor, RectangleShape)
            .height(54.dp)
            .padding(FieldPadding),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = labelColor
        ),
        singleLine = true,
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text area all the width the 24dp toggle box does not use.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The label and the inner text field share one Box, aligned to CenterStart, so
                    // the label sits where typing begins.
                    if (isHint) {
                        Text(text = label)
                    }
                    innerTextField()
                }
                // Toggles between showing and masking the password
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { passwordVisible.value = !passwordVisible.value }
                )
            }
        }
    )
}


// 手机输入框
@Composable
fun phoneField(
    phone: String,
    onPhoneChange: (String) -> Unit,
    phoneFieldFocused: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    label: String = "",
    imeAction: ImeAction = ImeAction.Next,
    textColor: Color = MaterialTheme.colorScheme.surface
) {
    // KeyboardType.Phone only selects the keyboard layout. No characters are filtered here, so
    // whatever the caller accepts through onPhoneChange is shown.
    BasicTextField(
        value = phone,
        onValueChange = onPhoneChange,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { phoneFieldFocused.value = it.isFocused }
            .background(textColor, RectangleShape)
            .border(1.dp, FieldBorderColor, RectangleShape)
            .height(54.dp)
            .padding(FieldPadding),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = imeAction
        ),
        singleLine = true,
        // Same rule as the email field, with the phone hint.
        decorationBox = { innerTextField -> FormFieldContent(phone, label, 2).invoke(innerTextField, currentComposer, 0) }
    )
}

/**
 * cornerRadius sets the size of the icon. When cornerRadius is above 32dp, the row and the
 * clickable box are also fixed to that size. At 32dp or below they wrap their content. Only the
 * icon box responds to clicks; the label does not.
 */
@Composable
fun googleLoginButton(
    label: String,
    onClick: () -> Unit,
    cornerRadius: Dp,
    shape: PaddingValues = PaddingValues(0.dp)
) {
    // shape is a PaddingValues, applied as padding around the whole row.
    val padded = Modifier.padding(shape)
    Row(
        modifier = if (cornerRadius > 32.dp) padded.size(cornerRadius) else padded,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = (if (cornerRadius > 32.dp) Modifier.size(cornerRadius) else Modifier)
                .clickable { onClick() }
        ) {
            Image(
                painter = painterResource(R.drawable.icon_google_login),
                contentDescription = "",
                modifier = Modifier.size(cornerRadius),
                contentScale = ContentScale.Fit
            )
        }
        // An empty label leaves the icon on its own.
        if (label != "") {
            AppText(
                text = label,
                tone = TextTone.TERTIARY,
                style = TextType.BODY_MEDIUM
            )
        }
    }

}

@Composable
fun verificationCodeField(
    verificationCode: String,
    onVerificationCodeChange: (String) -> Unit,
    codeFieldFocused: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    codeLength: Int = 6,
    onSendVerificationCode: () -> Unit,
    label: String = "",
    labelColor: ImeAction = ImeAction.Next,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.colorScheme.surface,
    countdown: Int
) {
    // The caller owns countdown and this composable only reads it. For example, countdown 45 gives
    // the label "45S" and a disabled button. At 0 the button shows the string resource and is
    // enabled if enabled is true. A negative countdown shows the resource text but keeps the
    // button disabled, because canSend needs countdown to be exactly 0.
    val canSend = enabled && countdown == 0
    // Shows the remaining seconds while the countdown is running
    val buttonLabel = if (countdown > 0) "${countdown}S" else stringResource(R.string.verification_code_btn)
    // onValueChange forwards a change only if it has at most codeLength characters and all of them
    // are digits; otherwise the old value stays. With codeLength 6, typing "a" after "12345" is
    // dropped, and pasting "1234567" is rejected whole rather than cut to six characters. An empty
    // string passes both checks, so clearing the field still works. The width comes only from the
    // caller's modifier, because fillMaxWidth is not applied here.
    BasicTextField(
        value = verificationCode,
        onValueChange = {
            if (it.length <= codeLength && it.all { char -> char.isDigit() }) {
                onVerificationCodeChange(it)
            }
        },
        modifier = modifier
            .onFocusChanged { codeFieldFocused.value = it.isFocused }
            .background(textColor, RectangleShape)
            .border(1.dp, FieldBorderColor, RectangleShape)
            .height(54.dp)
            .padding(FieldPadding),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = labelColor
        ),
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The label shows only while the code is empty, just as in the password field.
                    if (verificationCode.isEmpty()) {
                        Text(text = label)
                    }
                    innerTextField()
                }
                // The send button is drawn inside the decoration, so it sits within the field's
                // border and padding, to the right of the text area.
                TextButton(
                    onClick = { if (enabled) onSendVerificationCode() },
                    enabled = canSend
                ) {
                    Text(text = buttonLabel)
                }
            }
        }
    )

}

/**
 * Wraps editableField and shows the typed code as plain Text. Input comes from the number keyboard
 * that opens on its own, and each change is passed on to onVerificationCodeChange.
 */
@Composable
fun verificationCodeFieldPreview(onVerificationCodeChange: (String) -> Unit) {
    editableField(onVerificationCodeChange) { code ->
        Text(text = code)
    }
}
