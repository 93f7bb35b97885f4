/*
 * Runs in a fixed order: saves the token as Auth, posts a SuccessResult to the view model's
 * uiEvent, then calls launchWhenLoggedIn with two LoginCallbacks on the same view model and true.
 * The scope argument is not read.
 */
package app.signup

import app.account.LoginViewModel
import auth.result.SuccessResult
import callback.LoginCallback
import com.fenvedor.autopartsmall.core.model.v1.entity.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.CoroutineScope

/**
 * The end of a Google sign-in: stores the token, reports the signed-in account to the screen and
 * fetches the user.
 */
class AccountTokenCoroutine(
    private val viewModel: LoginViewModel,
    private val token: String,
    private val email: String,
    private val account: GoogleSignInAccount?,
    private val authCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.authRepository.saveAuth(Auth(token))
        // displayName is null when account is null. The third field is the account's idToken, and
        // authCode when the account or its token is null.
        viewModel.uiEvent.value = SuccessResult(account?.displayName, email, account?.idToken ?: authCode)
        viewModel.authRepository.launchWhenLoggedIn(LoginCallback(viewModel, 3), LoginCallback(viewModel, 4), true)
    }
}
