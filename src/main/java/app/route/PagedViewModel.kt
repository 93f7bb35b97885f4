package app.route

import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.chat.MessageLoadJob
import app.editor.ErrorAction
import app.navigation.Navigator
import app.paging.ReloadAction
import app.result3.EmptyState
import app.result3.HasMore
import app.result3.LoadedState
import app.result3.LoadingState
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import dn.a0_2
import gn.c0_2
import gn.h0_2
import gn.h_2
import net.rentarex.CategoryPager

/**
 * 分页 ViewModel 基类
 * 封装了分页列表查询、加载更多、刷新等通用逻辑
 * 子类需提供数据源 [pageFlow]，可重写 [onResponse] 处理具体的响应数据
 */
abstract class PagedViewModel<T>(
    navigator: Navigator,
    sessionManager: SessionManager
) : BaseViewModel(navigator, sessionManager) {

    // ==================== 与 UI 紧密关联的状态 ====================
    val loadState = h0_2.b(LoadingState)
    val loadStateFlow = c0_2(loadState)

    val listState = h0_2.b(emptyList<T>())
    val listFlow = c0_2(listState)

    val hasMoreState = h0_2.b(HasMore.HAS_MORE)
    val hasMoreFlow = c0_2(hasMoreState)

    val refreshState = h0_2.b(false)
    val refreshFlow = c0_2(refreshState)

    var pageId = 1
    val itemsPerPage = 10

    /**
     * 子类需提供分页数据的数据源
     */
    abstract fun pageFlow(): h_2<Any?>

    /**
     * A null list counts as empty and a null total as 0, so no further page is reported.
     */
    open fun onResponse(response: NetworkResponse<*>, t: List<T>?, p: Long?) {
        val newItems = t ?: emptyList<T>()
        val newTotal = p ?: 0L
        // With 10 per page on page 2, a total of 25 gives 20 < 25, so more remain. A total of 20
        // gives no more.
        val hasMore = itemsPerPage * pageId < newTotal
        // The first page replaces the list and ends any refresh. Later pages go to MessageLoadJob
        // instead.
        if (pageId == 1) {
            listState.j(null, newItems)
            refreshState.j(null, false)
            loadState.j(null, LoadedState)
            if (newItems.isEmpty()) {
                // Overrides the LoadedState just set, so an empty first page shows the empty
                // state.
                loadState.j(null, EmptyState)
            }
            hasMoreState.j(null, if (hasMore) HasMore.HAS_MORE else HasMore.NO_MORE)
        } else {
            a0_2.w(viewModelScope, null, MessageLoadJob(this, newItems, hasMore, null), 3)
        }
    }

    /**
     * 请求分页数据
     */
    fun requestPage() {
        // The full-screen loading state appears only for a first-page load started by reset(). A
        // refresh keeps the current content.
        if (hasMoreState.value == HasMore.LOADING && pageId == 1) {
            loadState.j(null, LoadingState)
        }
        CategoryPager.load(
            viewModelScope,
            FlowHelper.wrap(pageFlow()),
            false,
            null,
            ReloadAction(2, this),
            ErrorAction(8, this),
            72
        )
    }

    /**
     * Example: with size 10, any index from 7 triggers, unless a load is running, nothing remains,
     * or the list is empty.
     */
    fun shouldLoadMore(index: Int, size: Int): Boolean {
        return index >= size - 3 &&
                hasMoreFlow.a.value != HasMore.LOADING &&
                hasMoreFlow.a.value != HasMore.NO_MORE &&
                !(listFlow.a.value as Collection<*>).isEmpty()
    }

    // ==================== 公开方法 ====================
    fun loadNextPage() {
        // ERROR also blocks paging until something sets hasMoreState to another value.
        if (hasMoreState.value != HasMore.LOADING && hasMoreState.value != HasMore.NO_MORE && hasMoreState.value != HasMore.ERROR) {
            hasMoreState.j(null, HasMore.LOADING)
            // pageId is advanced before the request is issued.
            pageId += 1
            requestPage()
        }
    }

    open fun refresh() {
        // A refresh is ignored while a page load is in flight.
        if (hasMoreState.value == HasMore.LOADING) return
        refreshState.j(null, true)
        pageId = 1
        requestPage()
    }

    /**
     * 子类可重写以处理响应，默认不做处理
     */
    open fun onPageResponse(response: NetworkResponse<*>) {
    }

    fun reset() {
        pageId = 1
        hasMoreState.j(null, HasMore.LOADING)
        requestPage()
    }
}
