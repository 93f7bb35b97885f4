package app.order

import app.result3.InquiryUiState
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

/**
 * One tab of the order list: its orders, their load and refresh state, the callbacks, and the
 * count shown beside the tab's title.
 */
data class OrderTabState(
    val uiState: InquiryUiState,
    val items: List<Order>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val onRetry: () -> Unit,
    val shouldTriggerLoadMore: (Int, Int) -> Boolean,
    val total: Long,
)
