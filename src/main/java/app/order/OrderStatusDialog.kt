/*
 * Decides on the order's current status whether the cancel or receipt dialog may open. It writes
 * the dialog flows the caller passes in, so the list and detail screens share the same check.
 */
package app.order

import app.route.BaseViewModel
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The order dialogs of the list and the detail (DispatchFunction 3, 4, 6, 7): cancel (type 0) is
 * offered only while the order waits for payment, confirm receipt (type 1) only while it is in
 * transit; otherwise the error toast shows (nothing without a context). Returns whether it opened.
 */
fun BaseViewModel.openStatusDialog(
    order: Order,
    type: Int,
    dialogType: MutableStateFlow<Int>,
    dialogVisible: MutableStateFlow<Boolean>
): Boolean {
    // Any type other than 1 is treated as cancel. For example, type 1 on an order with status 3
    // opens the dialog; on status 0 it shows confirm_receive_error and returns false.
    val allowed = if (type == 1) OrderStatus.IN_TRANSIT else OrderStatus.WAIT_PAY
    if (order.orderStatus == allowed.code) {
        // The type is set before visibility, so the dialog is already the right kind when it
        // appears.
        dialogType.value = type
        dialogVisible.value = true
        return true
    }
    withContext { ctx ->
        val params = ToastParams()
        params.text = ctx.getString(if (type == 1) R.string.confirm_receive_error else R.string.cancel_order_error)
        params.style = CustomToastStyle(R.layout.toast_error)
        Toaster.show(params)
    }
    return false
}
