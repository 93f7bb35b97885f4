package app.account

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the app state's suspending clear-session step; every kind does the same.
 */
class AppStateWaitCoroutine(private val kind: Int, private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // This returns only after clearSession completes.
        viewModel.appState.clearSession()
    }
}
