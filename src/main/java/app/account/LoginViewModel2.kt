package app.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.navigation.Navigator
import app.net.asIo
import app.profile.SuspendingFlowAdapter
import app.route.BaseViewModel
import app.task.onResponse
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LoginViewModel2(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val repository: LoginApi
) : BaseViewModel(navigator, appState) {
    val emailInput = MutableStateFlow("")
    val emailFlow = emailInput
    val passwordInput = MutableStateFlow("")
    val passwordFlow = passwordInput
    val codeInput = MutableStateFlow("")
    val codeFlow = codeInput
    val phoneInput = MutableStateFlow("")
    val phoneFlow = phoneInput

    val retryCountState = MutableStateFlow(0)
    val retryCountFlow = retryCountState.asStateFlow()
    val attemptState = MutableStateFlow(0)
    val attemptFlow = attemptState
    val loadingState = MutableStateFlow(true)
    val loadingFlow = loadingState

    /**
     * Initializers run in declaration order, so formValidator is still unset while login() runs
     * here. login must not use it.
     */
    init {
        emailFlow.value = savedStateHandle.get<String>("email").orEmpty()
        login()
    }

    /**
     * Valid when phone is set together with either a password or a code. attemptFlow and
     * retryCountState only trigger re-evaluation.
     */
    private val formValidator = combine(
        phoneFlow,
        passwordFlow,
        codeFlow,
        attemptFlow,
        retryCountState
    ) { phone, password, code, _, _ ->
        (phone.isNotBlank() && password.isNotBlank()) || (phone.isNotBlank() && code.isNotBlank())
    }

    fun login() {
        // While the countdown is above 0, further calls are ignored. This allows at most one
        // request per 60 seconds.
        if (retryCountState.value > 0) return

        viewModelScope.launch {
            // count down before the next request is allowed
            retryCountState.value = 60
            while (retryCountState.value > 0) {
                delay(1000)
                retryCountState.value -= 1
            }
        }
        // Sends the current email value. On the call from init, that value is the saved-state
        // "email" or an empty string.
        val request = AppLoginRequest(emailInput.value, 1)
        val flow = SuspendingFlowAdapter { repository.login(request) }
            .flowOn(Dispatchers.IO)
            .asIo()
        flow.onResponse(
            coroutineScope = viewModelScope,
            showLoading = false,
            onResult = { }
        )
    }
}
