/*
 * Holds one inquiry list's state and callbacks; as a data class, its equals and copy cover all
 * nine properties, functions included.
 */
package inquiry

import app.result3.InquiryUiState
import app.result3.LoadMoreState

data class InquiryTabState(
    val uiState: InquiryUiState,
    val list: List<*>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    val total: Long,
)
