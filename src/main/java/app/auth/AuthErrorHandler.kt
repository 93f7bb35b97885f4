/*
 * Shows an auth request's failure message as a toast styled by the toast_error layout; only the
 * message text is shown, whatever the request kind or throwable.
 */
package app.auth

import app.route.BaseViewModel
import com.fenvedor.autopartsmall.R
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle

/**
 * The error callback of the auth requests (kind 0 the email check, 1 Google or Facebook sign-in,
 * 2 the password login, 3 register, 4 send code, 5 check code, 6 reset): the message as an error toast.
 */
class AuthErrorHandler(private val viewModel: BaseViewModel, private val kind: Int) : (String, Throwable?) -> Unit {
    override fun invoke(message: String, error: Throwable?) {
        // A new ToastParams is built on each call, so no text or style carries over from one toast
        // to the next.
        Toaster.show(
            ToastParams().apply {
                text = message
                style = CustomToastStyle(R.layout.toast_error)
            }
        )
    }
}
