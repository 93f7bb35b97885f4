/*
 * Bundles a coupon tab's display state: load status, coupon list, refresh and paging flags,
 * retry/refresh/load-more callbacks, a two-Int load-more test and a total.
 */
package app.model.coupon

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import app.result3.InquiryUiState
import app.result3.LoadMoreState

data class CouponTabState(
    val uiState: InquiryUiState,
    val list: List<CouponBean>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: Function0<Unit>,
    val onRefresh: Function0<Unit>,
    val onLoadMore: Function0<Unit>,
    val shouldTriggerLoadMore: Function2<Int, Int, Boolean>,
    val total: Long
)
