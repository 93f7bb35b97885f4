/*
 * Backs the privacy-consent screen. loading is set by showDisagreeDialogClick and cleared by
 * either answer; agreeing records consent and opens the splash with the privacy route popped,
 * while disagreeing closes the task's activities.
 */
package app.viewmodel

import app.auth2.SessionManager
import app.navigation.Navigator
import app.route.BaseViewModel
import app.storage.MmkvStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadingViewModel(
    navigator: Navigator,
    appState: SessionManager
): BaseViewModel(navigator, appState) {

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** Opens the agreement [code] names (user_terms or privacy_policy). */
    fun protocolManageClick(code: String) {
        navigateTo("common/policy?code=$code")
    }

    fun onAgreeClick() {
        loadingState.value = false
        // onLoginType decodes this same key to decide whether the splash routes to this screen
        // again.
        MmkvStore.store.value.encode("privacy_shown", true)

        navigateAndPopUpTo("launch/splash", "launch/privacy")
    }

    fun onDisagreeClick() {
        loadingState.value = false
        // With no activity held, the safe call skips this and nothing closes.
        appState.activity?.finishAffinity()
    }

    fun showDisagreeDialogClick() {
        loadingState.value = true
    }

}
