package app.account

import androidx.lifecycle.SavedStateHandle
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.navigation.Navigator
import app.route.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class RegisterViewModel(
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
    val nameInput = MutableStateFlow("")
    val nameFlow = nameInput
    val agreedState = MutableStateFlow(false)

    /**
     * The form counts as filled only when name, code and phone are all non-blank. Email, password
     * and agreedState are not part of this check.
     */
    private val formValidator = combine(
        nameFlow,
        codeFlow,
        phoneFlow
    ) { name, code, phone ->
        name.isNotBlank() && code.isNotBlank() && phone.isNotBlank()
    }

    val countState = MutableStateFlow(0)
    val countFlow = countState.asStateFlow()

    init {
        // Prefills the email from the saved-state key "email". A missing key gives an empty
        // string.
        emailFlow.value = savedStateHandle.get<String>("email").orEmpty()
    }
}
