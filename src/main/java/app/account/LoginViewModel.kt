package app.account

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.flow.FlowCombiner
import app.login2.TimeoutCallback
import app.nav.Navigator
import app.route.BaseViewModel
import app.storage.MmkvStore
import auth.result.ErrorResult
import auth.result.UiStateIdle
import com.google.android.gms.internal.clearcut.x0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the two-step email login form and the Google sign-in state. Step 0 checks the email, and
 * step 1 checks the password.
 */
class LoginViewModel(navigator: Navigator, appState: SessionManager, savedStateHandle: SavedStateHandle, val loginApi: LoginApi) : BaseViewModel(navigator, appState) {
    /**
     * LoginHandler creates this on the first Google sign-in and reuses it afterwards.
     */
    var googleClient: x0_2? = null
    /**
     * This must be set before Google sign-in. While it is null, sign-in emits an error event
     * instead.
     */
    var signInLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    val emailInput: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Each State field is the same MutableStateFlow as its Input field, so a write to either is
     * seen through both.
     */
    @JvmField
    val emailState: MutableStateFlow<String> = emailInput

    @JvmField
    val passwordInput: MutableStateFlow<String> = MutableStateFlow("")

    @JvmField
    val passwordState: MutableStateFlow<String> = passwordInput

    @JvmField
    val agreedInput: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @JvmField
    val agreedState: MutableStateFlow<Boolean> = agreedInput

    @JvmField
    val sourceText: MutableStateFlow<String> = MutableStateFlow("")

    @JvmField
    val showTipInput: MutableStateFlow<Boolean> = MutableStateFlow(true)

    @JvmField
    val showTipState: MutableStateFlow<Boolean> = showTipInput

    @JvmField
    val stepInput: MutableStateFlow<Int> = MutableStateFlow(0)

    @JvmField
    val stepState: MutableStateFlow<Int> = stepInput

    @JvmField
    val errorInput: MutableStateFlow<String> = MutableStateFlow("")

    @JvmField
    val errorState: MutableStateFlow<String> = errorInput

    @JvmField
    val messageResInput: MutableStateFlow<Int> = MutableStateFlow(0)

    @JvmField
    val messageResState: MutableStateFlow<Int> = messageResInput

    @JvmField
    val uiEvent: MutableStateFlow<Any?> = MutableStateFlow(UiStateIdle)

    @JvmField
    val resultCallbacks: lb.f_2 = lb.f_2().apply { a = HashMap() }

    @JvmField
    val validator: FlowCombiner

    init {
        // A missing "from" becomes an empty string. Any non-empty source hides the tip.
        val savedFrom = savedStateHandle.get<String>("from")
        sourceText.value = savedFrom ?: ""
        if (sourceText.value != "") {
            showTipState.value = false
        }
        val savedEmail = MmkvStore.getString("saved_email")
        val savedPassword = MmkvStore.getString("saved_password")
        // Stored credentials replace the fields only when they are non-empty.
        if (savedEmail.length > 0) {
            emailState.value = savedEmail
        }
        if (savedPassword.length > 0) {
            passwordState.value = savedPassword
        }
        val loginManager = mb.v_2.a()
        val callback = TimeoutCallback(14, this)
        val requestCode = g8.a_2.a(1)
        resultCallbacks.a[requestCode] = mb.r(loginManager, callback)
        // The flows are listed in the order of validate's parameters, so agreedState arrives as
        // force and stepState as mode.
        validator = FlowCombiner(
            arrayOf<Flow<*>>(
                emailState,
                passwordState,
                agreedState,
                stepState),
            5,
                EmailPasswordValidator(this)::validate)
    }

    /* kind=0 invoke */
    fun handleBack() {
        val step = stepInput.value
        // Going back from step 1 returns to step 0 and clears the message. If a source is set, it
        // hides the tip again. At step 0, initialize runs only while the tip is shown.
        if (step == 1) {
            stepInput.value = 0
            messageResInput.value = 0
            if (sourceText.value != "") {
                showTipInput.value = false
            }
        } else {
            if (showTipInput.value) {
                initialize()
            }
        }
    }

    /**
     * Returns true when the agreement is not accepted, after setting the matching message.
     */
    fun validateAgreement(): Boolean {
        var hasError = false
        // Clearing first means an accepted agreement leaves no earlier message behind.
        messageResInput.value = 0
        if (!agreedInput.value) {
            messageResInput.value = com.fenvedor.autopartsmall.R.string.unchecked_agreement
            hasError = true
        }
        return hasError
    }

    /**
     * Shows a toast for a Google sign-in status code and emits it as an error event.
     */
    fun showLoginError(errorCode: Int) {
        // Codes 10, 12500, 12501 and 13 get specific text. Any other code is shown with its
        // number. Cancellation (12501) is also reported as an error event.
        val msg = when (errorCode) {
            10 -> "开发者控制台未配置 SHA-1 指纹或包名"
            12501 -> "用户取消登录"
            12500 -> "登录失败，请检查网络或账号配置"
            13 -> "设备时间与谷歌服务器不同步，请校准时间"
            else -> "登录失败（错误码：$errorCode）"
        }
        val toastParams = com.hjq.toast.ToastParams()
        toastParams.text = msg
        toastParams.style = com.hjq.toast.style.CustomToastStyle(com.fenvedor.autopartsmall.R.layout.toast_error)
        com.hjq.toast.Toaster.show(toastParams)
        // The toast and the event carry the same text.
        uiEvent.value = ErrorResult(msg)
    }
}
