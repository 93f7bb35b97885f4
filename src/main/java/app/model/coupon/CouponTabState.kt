package app.model.coupon

import fk.Action0
import fk.Function2
import app.result3.InquiryUiState
import app.result3.LoadMoreState

/**
 * total is a separate Long and is not derived from list.size here. shouldTriggerLoadMore is a
 * caller-supplied (Int, Int) -> Boolean.
 */
data class CouponTabState(
    val uiState: InquiryUiState,
    val list: List<CouponBean>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: Action0,
    val onRefresh: Action0,
    val onLoadMore: Action0,
    val shouldTriggerLoadMore: Function2<Int, Int, Boolean>,
    val total: Long
)
