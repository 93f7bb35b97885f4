package app.login

import app.account.LoginViewModel
import callback.LoginCallback
import com.fenvedor.autopartsmall.core.model.v1.entity.Auth
import kotlinx.coroutines.CoroutineScope
import utils.SharedPrefUtils

/**
 * The end of the password login (state 29 of the compiled ActionContinuation): stores the token,
 * keeps the email for next time (the password is not kept, and one kept before is removed) and
 * fetches the user.
 */
class TokenLoginCoroutine(private val loginModel: LoginViewModel, private val token: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = loginModel.authRepository
        val auth = Auth(token)

        repository.saveAuth(auth)

        val email = loginModel.email.value as String

        SharedPrefUtils.putString("saved_email", email)

        SharedPrefUtils.removeString("saved_password")

        loginModel.authRepository.launchWhenLoggedIn(
            LoginCallback(loginModel, 1),
            LoginCallback(loginModel, 2),
            true,
        )
    }
}
