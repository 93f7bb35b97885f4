package app.auth

import app.account.LoginViewModel
import com.fenvedor.autopartsmall.R
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle

/**
 * The error callback of the login requests (kind 0 the email check, 1 Google sign-in, 2 the
 * password login): the server's or the request's message as an error toast.
 */
class AuthErrorHandler(private val viewModel: LoginViewModel, private val kind: Int) : (String, Throwable?) -> Unit {
    override fun invoke(message: String, error: Throwable?) {
        Toaster.show(
            ToastParams().apply {
                text = message
                style = CustomToastStyle(R.layout.toast_error)
            }
        )
    }
}
