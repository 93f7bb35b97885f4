/*
 * Turns a Facebook LoginManager result into an app login. On success, a Graph me request fetches
 * the email, and its callback launches the login request in viewModelScope on the IO dispatcher,
 * with AccountLoginHandler and AuthErrorHandler as the outcomes. SDK errors go to the same
 * AuthErrorHandler kind.
 */
package app.login2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.account.AccountLoginHandler
import app.account.LoginViewModel
import app.auth.AuthErrorHandler
import app.inquiry.flow.LoginCoroutine
import app.network.wrapNetworkFlow
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.rentarex.CategoryPager

/**
 * The Facebook LoginManager callback LoginViewModel registers: a granted sign-in reads the
 * account's email and posts it with the access token to other/facebookLogin; the answer's token is
 * stored like a Google sign-in's.
 */
class TimeoutCallback(private val kind: Int, private val viewModel: LoginViewModel) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        // A null user object and a missing email field both yield an empty email, and the login
        // request is still sent.
        val request = GraphRequest.newMeRequest(accessToken) { me, _ ->
            val email = me?.optString("email").orEmpty()
            CategoryPager.launchRequest<Any?>(
                viewModel.viewModelScope,
                wrapNetworkFlow(
                    flow { LoginCoroutine(5, viewModel.loginApi, AppLoginRequest(email = email, thirdPartyLogin = accessToken.token)).run(this) }
                        .flowOn(Dispatchers.IO)),
                onSuccess = AccountLoginHandler(viewModel, email, null, accessToken.token),
                onError = AuthErrorHandler(viewModel, 1))
        }
        // Asks the Graph API for the email field only, the one field read above.
        request.parameters = Bundle().apply { putString("fields", "email") }
        request.executeAsync()
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        // A null message falls back to the exception's toString.
        AuthErrorHandler(viewModel, 1).invoke(error.message ?: error.toString(), error)
    }
}
