/*
 * Draws one status tab of the inquiry list as a pull-to-refresh, load-more list. The tab's
 * InquiryTabState supplies everything: the inquiries, the refresh and load-more state, the
 * callbacks and the load-more test. Each row is built by InquiryPagerContent's item kind, which
 * gets the whole list, the row index and the four card callbacks.
 */
package app.inquiry.tab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.inquiry.ui2.InquiryPagerContent
import app.list.LoadMoreRefreshLayout
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import inquiry.InquiryTabState

/**
 * One status tab of the inquiry list, the content InquiryPagerContent's page kind hands to the state
 * layout: pull to refresh and load more over the tab's inquiries, each card drawn by InquiryPagerContent's
 * item kind with the four card callbacks.
 */
class InquiryTabPage(
    val tabState: InquiryTabState,
    val onCancel: Function1<Any?, Any?>,
    val onChat: Function1<Any?, Any?>,
    val onOrder: Function1<Any?, Any?>,
    val onOpen: Function1<Any?, Any?>,
) {
    @Composable
    operator fun invoke() {
        // The list is read once, so the key lambda and the row builder index the same list. Every
        // element must be an Inquiry, because the key casts it to get its inquiryOrderId.
        val list = tabState.list
        LoadMoreRefreshLayout(
            layoutType = 0,
            isRefreshing = tabState.isRefreshing,
            loadMoreState = tabState.loadMoreState,
            onRefresh = tabState.onRefresh,
            onLoadMore = tabState.onLoadMore,
            shouldTriggerLoadMore = tabState.shouldTriggerLoadMore,
            listContent = {
                items(list.size, key = { (list[it] as Inquiry).inquiryOrderId }) { index ->
                    InquiryPagerContent(list, onCancel, onChat, onOrder, onOpen, 1).invoke(this, index, currentComposer, 0)
                }
            }
        )
    }
}
