package state

import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

/**
 * One page of the order list pager, as its view model publishes it.
 */
data class OrderPageState(
    val orders: List<Order>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (Int, Int) -> Boolean,
)
