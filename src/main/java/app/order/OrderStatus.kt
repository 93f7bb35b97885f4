package app.order

import androidx.compose.ui.graphics.Color
import com.fenvedor.autopartsmall.R

/**
 * The order list's tabs and the statuses an order shows; [code] (also [status]) is the order's
 * orderStatus, 0 for all orders.
 */
enum class OrderStatus(val code: Int, val titleRes: Int, val color: Color) {
    ALL(0, R.string.order_status_all, Color(0xFF333333)),
    WAIT_PAY(1, R.string.order_status_wait_pay, Color(0xFFFF6A00)),
    WAIT_DELIVER(2, R.string.order_status_wait_deliver, Color(0xFF1677FF)),
    IN_TRANSIT(3, R.string.order_status_in_transit, Color(0xFF1677FF)),
    RECEIVED(4, R.string.order_status_received, Color(0xFF52C41A));

    val status: Int
        get() = code

    companion object {
        @JvmField
        val DEFAULT = ALL

        @JvmField
        val defaultStatuses = ALL
    }
}
