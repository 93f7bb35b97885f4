/*
 * Handles the request results of LoginViewModel2, switching on kind. Kind 0 is the
 * verification-code check and may open the new-password step. Any other kind shows the server
 * message and navigates back.
 */
package app.account

import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse

// From class: LoginViewModel2
class ResultHandler(private val owner: LoginViewModel2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val rsp = p1 as NetworkResponse<*>
        if (kind == 0) {
            // A null data value counts as false. With data true, loadingState becomes true and
            // attemptState 1; with false, attemptState keeps its value.
            val flag = rsp.data as Boolean? ?: false
            owner.loadingState.value = flag
            if (flag) {
                owner.attemptState.value = 1
            }
            return
        } else {
            // Other kinds show the toast and go back only when msg is non-null. A null msg
            // does nothing.
            val message = rsp.msg
            if (message != null) {
                Toaster.show(
                    ToastParams().apply {
                        text = message
                        style = CustomToastStyle(R.layout.toast_success)
                    },
                )
                owner.navigateBack()
            }
            return
        }
    }
}
