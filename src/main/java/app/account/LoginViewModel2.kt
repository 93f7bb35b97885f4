/*
 * Drives a password reset against the server. The email is restored from saved state, and a code
 * is sent at once from init and then at most once per 60-second countdown. A six-digit code is
 * checked with the server, and a confirmed new password is then submitted. Several of the public
 * flows are the same MutableStateFlow under different names, so writing emailFlow also changes
 * emailInput and emailState. A successful code check goes through ResultHandler kind 0, which
 * moves attemptState to 1; formValidator combines that step with the countdown to produce
 * loginEnabledState.
 */
package app.account

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorHandler
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.inquiry.flow.LoginCoroutine
import app.navigation.Navigator
import app.net.asIo
import app.profile.SuspendingFlowAdapter
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.rentarex.CategoryPager
import validation.ValidationUtil

class LoginViewModel2(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    val repository: LoginApi
) : BaseViewModel(navigator, appState) {
    /**
     * emailInput, emailFlow and emailState are one object; the same holds for the password pair
     * further down.
     */
    val emailInput = MutableStateFlow("")
    val emailFlow = emailInput
    val passwordInput = MutableStateFlow("")
    val passwordFlow = passwordInput
    val codeInput = MutableStateFlow("")
    val codeFlow = codeInput
    val phoneInput = MutableStateFlow("")
    val phoneFlow = phoneInput

    /**
     * Seconds left before login() may send another code; 0 means a send is allowed.
     */
    val retryCountState = MutableStateFlow(0)
    val retryCountFlow = retryCountState.asStateFlow()
    /**
     * 0 until the server accepts the code; ResultHandler kind 0 then sets it to 1.
     */
    val attemptState = MutableStateFlow(0)
    val attemptFlow = attemptState
    /**
     * Starts true; ResultHandler kind 0 overwrites it with the Boolean data of the code check.
     */
    val loadingState = MutableStateFlow(true)
    val loadingFlow = loadingState

    val emailState = emailInput
    val passwordState = passwordInput
    val confirmPasswordState = MutableStateFlow("")
    val verifyCodeState = MutableStateFlow("")

    init {
        // The email must be set before login() runs, because login() reads emailInput for its
        // first request.
        emailFlow.value = savedStateHandle.get<String>("email").orEmpty()
        login()
    }

    /**
     * At the new-password step (attempt 1): a valid password, confirmed. Before it: sending a code
     * is allowed once the countdown is over.
     */
    @Suppress("UNCHECKED_CAST")
    private val formValidator = combine(
        emailFlow,
        passwordFlow,
        confirmPasswordState,
        attemptFlow,
        retryCountState,
        PairCheckSuspend(null) as suspend (String, String, String, Int, Int) -> Boolean
    )

    /**
     * Eagerly starts collecting at construction. It stays false until combine has one value from
     * each source.
     */
    val loginEnabledState: StateFlow<Boolean> = formValidator.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun login() {
        // While the countdown runs, a call does nothing. A tap with 45 seconds left sends no
        // request.
        if (retryCountState.value > 0) return

        viewModelScope.launch {
            // count down before the next request is allowed
            retryCountState.value = 60
            // This loop runs 60 times with one-second steps, so the counter reaches 0 after about
            // a minute.
            while (retryCountState.value > 0) {
                delay(1000)
                retryCountState.value -= 1
            }
        }
        // Sends the reset code (codeType 1) to the current email. On the call from init, that
        // value is the saved-state "email" or an empty string.
        val request = AppLoginRequest(emailInput.value, 1)
        // LoginCoroutine kind 3 performs the send. It runs inside SuspendingFlowAdapter on
        // Dispatchers.IO.
        val send = LoginCoroutine(3, repository, request)
        val flow = SuspendingFlowAdapter { send.run(this) }
            .flowOn(Dispatchers.IO)
            .asIo()
        // No onSuccess is passed, so a successful send changes no state here. Failures go to
        // AuthErrorHandler kind 4.
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResult(flow),
            onError = AuthErrorHandler(this, 4)
        )
    }

    suspend fun collectEvents(context: Context) {
        // Stores the context that resetPassword later reads from contextState for its toasts.
        setContext(context)
    }

    fun updateConfirmPassword(password: String) {
        confirmPasswordState.value = password
    }

    /** A complete six-digit code is checked at once; a right one opens the new-password step. */
    fun updateVerificationCode(code: String) {
        verifyCodeState.value = code
        // Shorter input only updates the state. For example, "12345" sends nothing and "123456"
        // sends a check, and every edit that reaches six characters sends it again.
        if (code.length == 6) {
            val check = LoginCoroutine(6, repository, AppLoginRequest(email = emailInput.value, code = code))
            CategoryPager.launchRequest<Any?>(
                viewModelScope,
                FlowHelper.asResult(SuspendingFlowAdapter { check.run(this) }.flowOn(Dispatchers.IO)),
                onSuccess = ResultHandler(this, 0),
                onError = AuthErrorHandler(this, 5)
            )
        }
    }

    fun sendVerificationCode() {
        // This goes through the same countdown guard as the send from init.
        login()
    }

    fun resetPassword() {
        val vm = this
        val password = vm.passwordState
        val context = vm.contextState
        val validation =
            ValidationUtil.validatePassword(password.value as String)
        // The password is checked before its confirmation. Each failure
        // shows a toast only when a context is present, and always returns.
        if (toastIfFailed(validation, context.value as Context?)) return
        val confirm = ValidationUtil.validatePasswordConfirm(
            password.value as String,
            vm.confirmPasswordState.value as String
        )
        if (toastIfFailed(confirm, context.value as Context?)) return
        // The positional arguments are email, null, new password, verification code, then three
        // empty strings.
        val request = AppLoginRequest(
            vm.emailState.value as String,
            null,
            password.value as String,
            vm.verifyCodeState.value as String,
            "",
            "",
            ""
        )
        val block = LoginCoroutine(4, vm.repository, request)
        // Loading is off. On success, ResultHandler kind 1 toasts the message and goes back; on
        // failure, AuthErrorHandler kind 6 handles it.
        CategoryPager.launchRequest<Any?>(
            vm.viewModelScope,
            FlowHelper.asResult(SuspendingFlowAdapter { block.run(this) }.flowOn(Dispatchers.IO)),
            false,
            null,
            ResultHandler(vm, 1),
            AuthErrorHandler(vm, 6)
        )
    }
}
