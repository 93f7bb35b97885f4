/*
 * Runs the two stages of a sign-in that carries an auth code. The secondary constructor builds the
 * request stage. It casts its argument to a Context, reads the push registration id, and hands
 * CategoryPager.launchRequest a login flow run on the IO dispatcher. The response stage then
 * launches AccountTokenCoroutine in the view model scope, passing the same email, account and auth
 * code along.
 */
package app.account

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorHandler
import app.inquiry.flow.LoginCoroutine
import app.network.wrapNetworkFlow
import app.push.PushRegistration
import app.signup.AccountTokenCoroutine
import net.rentarex.CategoryPager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * kind 0 handles the account login response; kind 1 starts the account login request.
 */
class AccountLoginHandler(
    val viewModel: LoginViewModel,
    val email: String,
    val account: GoogleSignInAccount?,
    val authCode: String,
    private val kind: Int = 0
) : Function1<Any?, Unit> {
    /** Builds the handler that starts the login request (kind 1). */
    constructor(viewModel: LoginViewModel, email: String, authCode: String, account: GoogleSignInAccount?) :
        this(viewModel, email, account, authCode, kind = 1)

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
        val response = p0 as NetworkResponse<*>
        // A missing token is passed on as an empty string, not as null.
        val token = response.token ?: ""
        viewModel.viewModelScope.launch(block = AccountTokenCoroutine(viewModel, token, email, account, authCode))
            }
            else -> {
        val ctx = p0 as Context
        val registrationId = PushRegistration.getRegistrationId(ctx)
        val vm = viewModel
        // The success handler is built with the primary constructor, so its kind defaults to 0. It
        // carries this handler's email, account and auth code forward.
        CategoryPager.launchRequest<Any?>(
            vm.viewModelScope,
            wrapNetworkFlow(
                flow { LoginCoroutine(
                    1, vm.loginApi, AppLoginRequest(email = email, thirdPartyLogin = authCode, pushId = registrationId)).run(this) }.flowOn(Dispatchers.IO)),
            onSuccess = AccountLoginHandler(vm, email, account, authCode),
            onError = AuthErrorHandler(vm, 1))
            }
        }
    }
}
