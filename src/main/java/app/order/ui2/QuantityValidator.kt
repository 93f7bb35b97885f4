/*
 * For kind 0, decides whether the order tab at index should load more. For other kinds, it rolls
 * back the view-model state after a failed load.
 */
package app.order.ui2

import app.result3.HasMore
import app.result3.IdleState
import app.order.OrderListViewModel

class QuantityValidator(
    private val viewModel: OrderListViewModel,
    private val index: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any = if (kind == 0) {
        val firstVisible = p1 as Int
        val totalItems = p2 as Int
        // True when the first argument is within three of the second (17 or more out of 20, for
        // example), the tab is neither LOADING nor NO_MORE, and its list is not empty.
        firstVisible >= totalItems - 3 &&
            viewModel.statusStates[index].value != HasMore.LOADING &&
            viewModel.statusStates[index].value != HasMore.NO_MORE &&
            viewModel.orderLists[index].value.isNotEmpty()
    } else {
        viewModel.loadingStates[index].value = false
        // A failed first page sets FAILED, and also sets IdleState if the list is empty. A failed
        // later page steps the number back, for example from 3 to 2, and returns to IDLE so that
        // load-more retries that page.
        if (viewModel.pageNumbers[index] == 1) {
            if (viewModel.orderLists[index].value.isEmpty()) {
                viewModel.emptyStates[index].value = IdleState
            }
            viewModel.statusStates[index].value = HasMore.FAILED
        } else {
            viewModel.pageNumbers[index] -= 1
            viewModel.statusStates[index].value = HasMore.IDLE
        }
        Unit
    }
}
