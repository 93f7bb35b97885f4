package app.viewmodel

import app.auth2.SessionManager
import app.navigation.Navigator
import app.route.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadingViewModel(
    navigator: Navigator,
    appState: SessionManager
): BaseViewModel(navigator, appState) {

    /**
     * Starts false, and only the read-only view is exposed.
     */
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

}
