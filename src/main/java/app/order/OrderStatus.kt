/*
 * Declares the tabs in display order. The ordinal is the index into every per-tab list of
 * OrderListViewModel, so reordering or adding entries moves tabs and their state together.
 */
package app.order

import androidx.compose.ui.graphics.Color
import com.fenvedor.autopartsmall.R

/**
 * The order list's tabs, in the order of OrderCountCallback's count slots, and the statuses an
 * order shows; [code] (also [status]) is the order's orderStatus as OrderStatusButtons reads it.
 * ALL has none (every order). Cancelled (5) and received (4) orders match no entry.
 */
enum class OrderStatus(val code: Int?, val titleRes: Int, val color: Color) {
    /**
     * A null code makes the list request carry no status filter.
     */
    ALL(null, R.string.order_status_all, Color(0xFF333333)),
    WAIT_PAY(0, R.string.order_status_wait_pay, Color(0xFFFF6A00)),
    WAIT_FINAL_PAY(1, R.string.order_status_wait_final_pay, Color(0xFFFF6A00)),
    WAIT_DELIVER(2, R.string.order_status_wait_deliver, Color(0xFF1677FF)),
    IN_TRANSIT(3, R.string.order_status_in_transit, Color(0xFF1677FF));

    val status: Int?
        get() = code

    /**
     * DEFAULT and defaultStatuses both point at ALL.
     */
    companion object {
        @JvmField
        val DEFAULT = ALL

        @JvmField
        val defaultStatuses = ALL
    }
}
