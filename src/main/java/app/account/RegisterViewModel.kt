package app.account

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorHandler
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.inquiry.flow.LoginCoroutine
import app.navigation.Navigator
import app.profile.SuspendingFlowAdapter
import app.result.InvalidMessage
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.rentarex.CategoryPager
import validation.ValidationResult
import validation.ValidationUtil

class RegisterViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    val repository: LoginApi
) : BaseViewModel(navigator, appState) {
    val emailInput = MutableStateFlow("")
    val emailFlow = emailInput
    val passwordInput = MutableStateFlow("")
    val passwordFlow = passwordInput
    val codeInput = MutableStateFlow("")
    val codeFlow = codeInput
    val phoneInput = MutableStateFlow("")
    val phoneFlow = phoneInput
    val nameInput = MutableStateFlow("")
    val nameFlow = nameInput
    val agreedState = MutableStateFlow(false)

    val confirmPasswordState = MutableStateFlow("")

    /**
     * The form counts as filled when the code is given, the password follows the rules and the
     * confirmation matches it. Email, name and agreedState are not part of this check.
     */
    @Suppress("UNCHECKED_CAST")
    private val formValidator = combine(
        codeFlow,
        passwordFlow,
        confirmPasswordState,
        ValueMatchSuspend(4, null) as suspend (String, String, String) -> Boolean
    )

    val countState = MutableStateFlow(0)
    val countFlow = countState.asStateFlow()

    init {
        // Prefills the email from the saved-state key "email". A missing key gives an empty
        // string.
        emailFlow.value = savedStateHandle.get<String>("email").orEmpty()
    }

    val emailState = emailInput
    val codeState = codeInput
    val phoneState = phoneInput
    val nameState = nameInput
    val passwordState = passwordInput
    val passwordVisibleState = MutableStateFlow(false)
    val loadingState = MutableStateFlow(false)

    suspend fun collectEvents(context: Context) {
        setContext(context)
    }

    fun updateConfirmPassword(password: String) {
        confirmPasswordState.value = password
    }

    /** Sends the registration code to the email; another can be asked for after 60 s. */
    fun onSendCodeButtonClick() {
        if (countState.value > 0) return
        viewModelScope.launch {
            countState.value = 60
            while (countState.value > 0) {
                delay(1000)
                countState.value -= 1
            }
        }
        val send = LoginCoroutine(3, repository, AppLoginRequest(emailState.value))
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResult(SuspendingFlowAdapter { send.run(this) }.flowOn(Dispatchers.IO)),
            onError = AuthErrorHandler(this, 4))
    }

    fun register() {
        val vm = this
        val code = vm.passwordState
        val context = vm.contextState
        val phoneStr = vm.codeState
        val phone =
            phoneStr.value as String
        // Three checks run in order: the verification code, the password, then the password
        // against its confirmation. The first failure shows an error toast when a context is
        // available, and stops the action.
        val msgCode = ValidationUtil.validateVerificationCode(phone)
        if (toastIfFailed(msgCode, context.value as Context?)) return
        val password = code.value as String
        val msgPwd = ValidationUtil.validatePassword(password)
        if (toastIfFailed(msgPwd, context.value as Context?)) return
        val msgConfirm = ValidationUtil.validatePasswordConfirm(
            code.value as String,
            vm.confirmPasswordState.value as String
        )
        if (toastIfFailed(msgConfirm, context.value as Context?)) return
        // Arguments are positional; the null and empty ones leave those AppLoginRequest slots unset.
        // The request is built only after all three checks pass.
        val request = AppLoginRequest(
            vm.emailState.value as String,
            null,
            code.value as String,
            phoneStr.value as String,
            "",
            vm.phoneState.value as String,
            ""
        )
        val authorized = LoginCoroutine(2, vm.repository, request)

        CategoryPager.launchRequest<Any?>(
            vm.viewModelScope,
            FlowHelper.asResult(SuspendingFlowAdapter { authorized.run(this) }.flowOn(Dispatchers.IO)),
            false,
            null,
            vm::onSuccess,
            AuthErrorHandler(vm, 3)
        )
    }

    /** The server's message, then back to the login. */
    fun onSuccess(response: NetworkResponse<*>) {
        response.msg?.let { message ->
            Toaster.show(
                ToastParams().apply {
                    text = message
                    style = CustomToastStyle(R.layout.toast_success)
                }
            )
        }
        navigateBack()
    }
}

/**
 * Whether [result] is a failed check; its message is then shown as an error toast when a [context]
 * is available (the register and reset-password forms stop at the first failure).
 */
internal fun toastIfFailed(result: ValidationResult, context: Context?): Boolean {
    if (result !is InvalidMessage) return false
    context?.let { ctx ->
        Toaster.show(
            ToastParams().apply {
                text = ctx.getString(result.messageResId)
                style = CustomToastStyle(R.layout.toast_error)
            }
        )
    }
    return true
}
