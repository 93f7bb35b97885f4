/*
 * Wraps a login success action as a no-argument function, so it can be passed wherever a plain
 * callback is expected.
 */
package callback

import app.account.LoginViewModel
import app.auth.LoginSuccessAction

/**
 * The callbacks of the user fetch after a login; kind picks the [LoginSuccessAction] variant that
 * runs (1 and 3 success, 2 and 4 clear the session again).
 */
class LoginCallback(private val viewModel: LoginViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Each call builds a new LoginSuccessAction from the same view model and kind.
        LoginSuccessAction(viewModel, kind).invoke()
    }
}
