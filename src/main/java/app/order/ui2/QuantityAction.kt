/*
 * Runs one of three loading actions for the order tab at index, chosen by kind. Each action
 * updates the view model's per-tab page number and status before calling loadPage.
 */
package app.order.ui2

import app.result3.HasMore
import app.order.OrderListViewModel

class QuantityAction(
    private val viewModel: OrderListViewModel,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 restarts from page 1 even while a load is running.
                viewModel.pageNumbers[index] = 1
                viewModel.statusStates[index].value = HasMore.LOADING
                viewModel.loadPage(index)
            }
            1 -> {
                val status = viewModel.statusStates[index].value
                if (status != HasMore.LOADING) {
                    viewModel.loadingStates[index].value = true
                    viewModel.pageNumbers[index] = 1
                    viewModel.loadPage(index)
                }
            }
            else -> {
                val status2 = viewModel.statusStates[index].value
                // Load-more is skipped while the status is LOADING, NO_MORE or FINISHED. The
                // status becomes LOADING before the page rises, so a second call made while it is
                // still LOADING does nothing, and page 2 moves to 3 only once.
                if (status2 != HasMore.LOADING && status2 != HasMore.NO_MORE && status2 != HasMore.FINISHED) {
                    viewModel.statusStates[index].value = HasMore.LOADING
                    viewModel.pageNumbers[index] += 1
                    viewModel.loadPage(index)
                }
            }
        }
    }
}
