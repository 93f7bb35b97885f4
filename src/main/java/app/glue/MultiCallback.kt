package app.glue

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.viewModels

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.fenvedor.autopartsmall.MainActivity

import auth.result.ErrorResult
import app.account.AccountLoginHandler
import app.account.LoginViewModel
import app.route.BaseViewModel

/**
 * The Google sign-in result for MainActivity: a signed-in account with an id token is posted to
 * other/googleLogin through the login view model; any failure is shown by its status code.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(o1: ActivityResult) {
        // payload must be the activity and o1 the sign-in result.
        val activity = payload as MainActivity
        val result = o1
        // The view model is attached to the activity before its event stream is read.
        val viewModelLazy = activity.viewModels<LoginViewModel>()
        (viewModelLazy.value as LoginViewModel).setContext(activity)
        val viewModel = viewModelLazy.value as LoginViewModel
        val uiEvent = viewModel.uiEvent
        val resultCode = result.resultCode
        val data = result.data

        Log.d(
            "GoogleLogin",
            "resultCode=$resultCode, data=${data?.extras}"
        )

        // Stays -1 when a failed result carries no status extra.
        var errorCode = -1
        if (resultCode == Activity.RESULT_OK) {
            // Reads the signed-in account and status that the sign-in screen put into the intent:
            // success needs a non-positive status code and an account, otherwise the task fails
            // with the status.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // A failed task surfaces here as ApiException, whose status code becomes the
                // shown login error.
                val account = task.getResult(ApiException::class.java) as GoogleSignInAccount
                val token = account.idToken
                val email = account.email ?: ""

                // Only whether the token is null is logged, never its value.
                Log.d(
                    "GoogleLogin",
                    "idToken=${if (token == null) "null" else "<redacted>"}, email=$email"
                )

                // An empty token is handled the same as a missing one.
                if (token != null && token.length != 0) {
                    BaseViewModel.withContext(
                        viewModel,
                        block = AccountLoginHandler(
                            viewModel,
                            email,
                            token,
                            account
                        )
                    )
                } else {
                    uiEvent.value = ErrorResult("未获取到谷歌认证令牌")
                }
            } catch (exception: ApiException) {
                viewModel.showLoginError(exception.statusCode)
            }
        } else {
            // A null intent or a missing status extra leaves errorCode at -1.
            val status = data
                ?.getParcelableExtra<Status>("googleSignInStatus")
            if (status != null) {
                errorCode = status.statusCode
            }
            Log.e(
                "GoogleLogin",
                "登录失败，错误码：$errorCode，状态信息：${status?.statusMessage}"
            )
            viewModel.showLoginError(errorCode)
            // 处理用户取消登录的情况
            Log.e(
                "GoogleLogin",
                "登录被取消，resultCode=$resultCode, data=$data"
            )
            // Every non-OK result posts this cancel message, after the error code has
            // already been reported.
            uiEvent.value = ErrorResult("用户取消登录")
        }
    }
}
