/*
 * Renders one page of the order pager, and kind decides what source and the callbacks mean. Kind 0
 * treats source as a composable that returns the OrderPage for an index and shows it in a
 * RefreshContainer. Any other kind treats source as an order list and shows the order at index.
 */
package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import common.OrderPageBody
import pager.OrderPage
import widget.RefreshContainer

class OrderPagerItem(
    private val source: Any?,
    private val onSelect: (Any?) -> Unit,
    private val state: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val onRefresh: (Any?) -> Unit,
    private val onBack: (Any?) -> Unit,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: Any?, index: Int) {
        if (kind == 0) {
            val key = (source as @Composable (Int) -> OrderPage)(index)
            RefreshContainer(
                key.isRefreshing,
                state = key.refreshState,
                content = OrderPageBody(onSelect, state, key, onRetry, onRefresh, onBack),
            )
        } else {
            val order = (source as List<Order>)[index]
            // The state, onRefresh and onBack callbacks are each wrapped with the order and the
            // tags 3, 4 and 5, and each wrapper is remembered per order. onRetry goes straight to
            // onDetail.
            showOrderDetail(
                padding = null,
                order = order,
                onClick = onSelect,
                onShare = remember(state, order) { OrderActionWrapper(state, order, 3) },
                onDetail = onRetry,
                onCancel = remember(onRefresh, order) { OrderActionWrapper(onRefresh, order, 4) },
                onAgree = remember(onBack, order) { OrderActionWrapper(onBack, order, 5) },
            )
        }
    }
}
