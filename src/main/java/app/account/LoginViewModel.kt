/*
 * Holds the state of a two-step login screen: step 0 checks the email, step 1 logs in with the
 * password, and Google and Facebook sign-in sit beside them. Each *State field is the same flow
 * object as its *Input field, so a write through either name shows in both. validator derives
 * whether the step may go on, and collectEvents turns the message resource into text. LoginHandler
 * and AuthErrorHandler write request results back into these flows.
 */
package app.account

import kotlinx.coroutines.flow.FlowCollector
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorHandler
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.login2.TimeoutCallback
import app.nav.Navigator
import app.route.BaseViewModel
import app.storage.MmkvStore
import auth.result.ErrorResult
import auth.result.UiStateIdle
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import app.profile.SuspendingFlowAdapter
import app.task.FlowHelper
import net.rentarex.CategoryPager
import validation.ValidationUtil
import app.result.InvalidMessage

class LoginViewModel(navigator: Navigator, appState: SessionManager, savedStateHandle: SavedStateHandle, val loginApi: LoginApi) : BaseViewModel(navigator, appState) {
    /**
     * Created on the first Google tap by the kind 0 LoginHandler and reused on later taps.
     */
    var googleClient: GoogleSignInClient? = null
    /**
     * Stays null until it is set from outside; Google sign-in then only emits an error event.
     */
    var signInLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    val emailInput: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * An alias of emailInput, not a copy: both names refer to one flow.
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

    /**
     * Starts true. init sets it false when a source was passed in, and handleBack at step 0
     * navigates back only while it is true.
     */
    @JvmField
    val showTipInput: MutableStateFlow<Boolean> = MutableStateFlow(true)

    @JvmField
    val showTipState: MutableStateFlow<Boolean> = showTipInput

    /**
     * 0 is the email step and 1 the password step; the title and button text flows follow it.
     */
    @JvmField
    val stepInput: MutableStateFlow<Int> = MutableStateFlow(0)

    @JvmField
    val stepState: MutableStateFlow<Int> = stepInput

    @JvmField
    val errorInput: MutableStateFlow<String> = MutableStateFlow("")

    @JvmField
    val errorState: MutableStateFlow<String> = errorInput

    /**
     * A string resource id, where 0 means no message.
     */
    @JvmField
    val messageResInput: MutableStateFlow<Int> = MutableStateFlow(0)

    @JvmField
    val messageResState: MutableStateFlow<Int> = messageResInput

    /**
     * Starts as UiStateIdle and receives ErrorResult events from the Google sign-in steps and from
     * showLoginError.
     */
    @JvmField
    val uiEvent: MutableStateFlow<Any?> = MutableStateFlow(UiStateIdle)

    @JvmField
    val resultCallbacks: CallbackManager = CallbackManager.Factory.create()

    /** MainActivity hands the Facebook activity results to this. */
    val callbackManager: CallbackManager get() = resultCallbacks

    @JvmField
    val validator: Flow<Boolean>

    init {
        // A non-empty "from" argument hides the tip from the start. A missing one is stored as an
        // empty string, which leaves the tip shown.
        val savedFrom = savedStateHandle.get<String>("from")
        sourceText.value = savedFrom ?: ""
        if (sourceText.value != "") {
            showTipState.value = false
        }
        val savedEmail = MmkvStore.getString("saved_email")
        val savedPassword = MmkvStore.getString("saved_password")
        // Saved values prefill the form only when non-empty, so an empty stored value keeps the
        // empty input.
        if (savedEmail.length > 0) {
            emailState.value = savedEmail
        }
        if (savedPassword.length > 0) {
            passwordState.value = savedPassword
        }
        // Facebook login results reach the TimeoutCallback through resultCallbacks, which receives
        // the activity results.
        val loginManager = LoginManager.getInstance()
        val callback = TimeoutCallback(14, this)
        loginManager.registerCallback(resultCallbacks, callback)
        // Emits again whenever any of the four flows changes, so typing, toggling the agreement or
        // changing step all re-run the check.
        validator = combine(
                emailState,
                passwordState,
                agreedState,
                stepState,
                EmailPasswordValidator(this)::validate)
    }

    /* kind=0 invoke */
    fun handleBack() {
        val step = stepInput.value
        // Going back from step 1 returns to step 0 and clears the message. If a source is set, it
        // hides the tip again. At step 0, navigating back runs only while the tip is shown.
        if (step == 1) {
            stepInput.value = 0
            messageResInput.value = 0
            if (sourceText.value != "") {
                showTipInput.value = false
            }
        } else {
            if (showTipInput.value) {
                navigateBack()
            }
        }
    }

    /**
     * Returns true when the agreement is not accepted, after setting the matching message.
     */
    fun validateAgreement(): Boolean {
        var hasError = false
        // The message is cleared first, so an old agreement error goes away once the box is
        // checked.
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
        // Example: an unlisted code such as 7 falls through to the message that includes the
        // number.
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
        // The same text is shown as a toast and also stored as an error event for observers of
        // uiEvent.
        uiEvent.value = ErrorResult(msg)
    }

    /** The screen's title and button text follow the step: email first, then password. */
    val titleResState: StateFlow<Int> = stepState
        .map { if (it == 1) com.fenvedor.autopartsmall.R.string.login_password_title else com.fenvedor.autopartsmall.R.string.login_email_title }
        .stateIn(viewModelScope, SharingStarted.Eagerly, com.fenvedor.autopartsmall.R.string.login_email_title)

    /**
     * Example: step 1 gives the login text and any other step gives the continue text. Eagerly
     * keeps the value current from construction.
     */
    val buttonTextResState: StateFlow<Int> = stepState
        .map { if (it == 1) com.fenvedor.autopartsmall.R.string.login else com.fenvedor.autopartsmall.R.string.login_continue }
        .stateIn(viewModelScope, SharingStarted.Eagerly, com.fenvedor.autopartsmall.R.string.login_continue)

    /** The message of the last failed check, as text. */
    val tipTextState: StateFlow<String> = errorState

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The user data source this screen logs in with. */
    val authRepository: SessionManager get() = appState

    val email: StateFlow<String> get() = emailState

    val password: MutableStateFlow<String> get() = passwordState

    /** Keeps the screen's context (for the toasts and the sign-in clients) and shows each message as text. */
    suspend fun collectEvents(context: Context) {
        setContext(context)
        // Collecting a state flow never completes, so this suspends for as long as the caller's
        // coroutine runs. Each new id becomes text, and 0 clears it.
        messageResState.collect { errorInput.value = if (it == 0) "" else context.getString(it) }
    }

    /** The Google sign-in launcher is registered by the host activity, which hands it over here. */
    suspend fun observeThirdPartyLogin(activity: Activity?) {
        if (activity != null) setContext(activity)
    }

    /** The email step: is the email registered? */
    fun onLoginOrRegClick() {
        val vm = this
        val email = vm.emailInput
        // Checks stop at the first failure: agreement first, then the email format, and only then
        // the request.
        if (vm.validateAgreement()) return
        val validation =
            ValidationUtil.validateEmail(email.value as String)
        if (validation is InvalidMessage) {
            // The message is set only when a context is present, but the method returns either
            // way.
            val context = vm.contextState.value as Context?
            if (context != null) {
                vm.messageResInput.value = validation.messageResId
            }
            return
        }
        val scope = vm.viewModelScope
        val api = vm.loginApi
        val request = AppLoginRequest(email.value as String)
        val params = HashMap<String, Any>()
        // Only properties holding a usable value are sent as parameters
        for (field in AppLoginRequest::class.memberProperties) {
            val value = field.get(request)
            val present = value != null && when (value) {
                is Collection<*> -> value.isNotEmpty() && (value as Iterable<*>).any { it != null }
                is String -> !value.isBlank()
                is Boolean -> value
                else -> true
            }
            if (present) {
                // Collections go through filterNotNull before being stored, and every other
                // value is stored as it is.
                val resolved = if (value is Collection<*>) {
                    value.filterNotNull()
                } else {
                    value
                }
                params[field.name] = resolved as Any
            }
        }
        // The parameter map is handed to n0_2 with the API. Its result becomes the body of the
        // request flow, which runs on the IO dispatcher.
        val content = androidx.lifecycle.n0_2(api, params, null, 13)
        val dataFlow = SuspendingFlowAdapter(content as suspend FlowCollector<Any?>.() -> Unit)
        val flow = dataFlow.flowOn(Dispatchers.IO)
        // A success goes to the kind 2 LoginHandler, which picks the password step or registration
        // from the response.
        CategoryPager.launchRequest<Any?>(
            scope,
            FlowHelper.asResult(flow),
            false,
            null,
            LoginHandler(vm, 2),
            AuthErrorHandler(vm, 0)
        )
    }

    fun googleLogin() {
        val vm = this
        if (vm.validateAgreement()) return
        // The kind 0 LoginHandler gets a Context this way and starts Google sign-in.
        BaseViewModel.withContext(vm, LoginHandler(vm, 0))
    }

    fun facebookLogin() {
        val vm = this
        if (vm.validateAgreement()) return
        // Without an Activity as the current context the tap does nothing. Results arrive through
        // resultCallbacks.
        val activity = vm.contextState.value as? Activity ?: return
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email", "public_profile"))
    }

    /** The password step: log in with email and password. */
    fun login() {
        val vm = this
        // Both message fields are cleared first, so an old error does not stay beside a new
        // result.
        vm.errorInput.value = ""
        vm.messageResInput.value = 0
        val validation = ValidationUtil.validatePassword(vm.passwordInput.value as String)
        if (validation is InvalidMessage) {
            val context = vm.contextState.value as Context?
            if (context != null) {
                vm.messageResInput.value = validation.messageResId
            }
            return
        }
        // Kind 3 falls to LoginHandler's default branch, which sends the email and password login
        // request.
        BaseViewModel.withContext(vm, LoginHandler(vm, 3))
    }

    fun backClick() {
        handleBack()
    }

    fun toResetPasswordPage() {
        val email = emailInput.value
        navigateTo("auth/reset-password?email=$email")
    }

    fun agreementClick() {
        // Flips the agreement; through agreedState this also re-runs validator.
        agreedInput.value = !(agreedInput.value as Boolean)
    }
}
