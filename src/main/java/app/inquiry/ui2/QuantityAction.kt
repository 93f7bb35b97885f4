/*
 * Drives paging for one tab of InquiryListViewModel. pageNumbers, loadStates and refreshingStates
 * are all indexed by the same tab index, and each case updates them before calling
 * loadPage(index), which reads the page number set here.
 */
package app.inquiry.ui2

import app.inquiry.InquiryListViewModel
import app.result3.HasMore

// --- QuantityAction.kt ---

/**
 * 列表页的加载动作：0 首次加载，1 刷新，2 加载更多
 * @param index 页面的 index
 */
class QuantityAction(
    val viewModel: InquiryListViewModel,
    val index: Int,
    val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            // Resets the page to 1 and marks the tab as loading unconditionally, even when a load
            // is already running.
            0 -> {
                val arr = viewModel.pageNumbers
                arr[index] = 1
                viewModel.loadStates[index].value = HasMore.LOADING
                viewModel.loadPage(index)
            }
            1 -> {
                // A refresh is ignored while a load is in progress. When it does run, it raises
                // the refreshing flag and leaves the load state unchanged.
                if (viewModel.loadStates[index].value != HasMore.LOADING) {
                    viewModel.refreshingStates[index].value = true
                    viewModel.pageNumbers[index] = 1
                    viewModel.loadPage(index)
                }
            }
            else -> {
                val value = viewModel.loadStates[index].value
                // Loading more starts only when the state is none of LOADING, FINISHED or EMPTY.
                // In that case it marks the tab as loading and advances the page, so page 3
                // becomes 4 before loadPage fetches it.
                if (value != HasMore.LOADING
                    && viewModel.loadStates[index].value != HasMore.FINISHED
                    && viewModel.loadStates[index].value != HasMore.EMPTY
                ) {
                    viewModel.loadStates[index].value = HasMore.LOADING
                    val arr = viewModel.pageNumbers
                    arr[index] = arr[index] + 1
                    viewModel.loadPage(index)
                }
            }
        }
    }
}
