/*
 * Runs the steps of the email and Google login for LoginViewModel, with kind choosing the step.
 * The view model passes kind 0 and kind 3 handlers to BaseViewModel.withContext, and both cast
 * their argument to a Context. The kind 3 request names a kind 1 handler for its success.
 * onLoginOrRegClick names kind 2 for the email check, and failures of both requests go to
 * AuthErrorHandler.
 */
package app.account

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.AuthErrorHandler
import app.inquiry.flow.LoginCoroutine
import app.login.TokenLoginCoroutine
import app.network.wrapNetworkFlow
import app.push.PushRegistration
import auth.result.ErrorResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import net.rentarex.CategoryPager
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.request.AppLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * kind 0 starts Google sign-in, 1 handles the email login response,
 * 2 handles the email check response, any other value starts the email login request.
 */
class LoginHandler(private val viewModel: LoginViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
        val ctx = p0 as Context
        val vm = viewModel
        val _uiEvent = vm.uiEvent
        // The Google client is built once, asking for an ID token for the configured client id and
        // for the email. It is stored on the view model and reused on later taps.
        if (vm.googleClient == null) {
            val clientId = ctx.getString(com.fenvedor.autopartsmall.R.string.google_client_id)
            Log.d("GoogleLogin", "使用的 Client ID: $clientId")
            val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(ctx, googleSignInOptions)
            vm.googleClient = client
        }
        val googleClient = vm.googleClient
        if (googleClient != null) {
            // The client picks the sign-in intent for the installed Google services.
            val intent: android.content.Intent = googleClient.signInIntent
            val launcher = vm.signInLauncher
            // Until the view model's launcher has been set, a tap only emits an error event and no
            // sign-in screen opens.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                _uiEvent.value = ErrorResult("登录处理器未初始化")
            }
        } else {
            _uiEvent.value = ErrorResult("谷歌登录客户端初始化失败")
        }
            }
            1 -> {
        val response = p0 as NetworkResponse<*>
        val token = response.token ?: ""
        viewModel.viewModelScope.launch(block = TokenLoginCoroutine(viewModel, token))
            }
            2 -> {
        val response = p0 as NetworkResponse<*>
        // A data value of 1 moves to the password step and shows the tip. Any other value, null
        // included, opens registration with the typed email.
        if (response.data as Int? == 1) {
            viewModel.stepInput.value = 1
            viewModel.showTipInput.value = true
        } else {
            viewModel.navigateTo("auth/register?email=${viewModel.emailInput.value}")
        }
            }
            else -> {
        val ctx = p0 as Context
        val registrationId = PushRegistration.getRegistrationId(ctx)
        val vm = viewModel
        // The request carries the typed email and password with the push registration id. It is
        // built inside the flow, so it runs on the IO dispatcher.
        CategoryPager.launchRequest<Any?>(
            vm.viewModelScope,
            wrapNetworkFlow(
                flow { LoginCoroutine(0, vm.loginApi, AppLoginRequest(email = vm.emailInput.value, password = vm.passwordInput.value, pushId = registrationId)).run(this) }.flowOn(Dispatchers.IO)),
            false,
            null,
            onSuccess = LoginHandler(viewModel, 1),
            onError = AuthErrorHandler(vm, 2))
            }
        }
    }
}
