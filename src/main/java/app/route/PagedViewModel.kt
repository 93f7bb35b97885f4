/*
 * Base for paged lists: requestPage runs pageFlow through CategoryPager, and onResponse replaces
 * the list for page 1 or appends later pages. The load, list, hasMore and refresh states reach the
 * UI read-only. hasMoreState also marks a request in flight: reset sets LOADING, loadNextPage sets
 * it before advancing pageId, and a response or error moves it to HAS_MORE, NO_MORE or ERROR.
 * refresh and loadNextPage do not start while it is LOADING.
 */
package app.route

import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.navigation.Navigator
import app.result3.EmptyState
import app.result3.ErrorResult
import app.result3.HasMore
import app.result3.LoadedState
import app.result3.LoadResult
import app.result3.LoadingState
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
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
    val loadState = MutableStateFlow<LoadResult>(LoadingState)
    val loadStateFlow = loadState.asStateFlow()

    val listState = MutableStateFlow(emptyList<T>())
    val listFlow = listState.asStateFlow()

    val hasMoreState = MutableStateFlow(HasMore.HAS_MORE)
    val hasMoreFlow = hasMoreState.asStateFlow()

    val refreshState = MutableStateFlow(false)
    val refreshFlow = refreshState.asStateFlow()

    /**
     * Page counter that starts at 1; onResponse and the error path read it, so it must be set
     * before requestPage runs.
     */
    var pageId = 1
    /**
     * In this code it is used only to work out hasMore.
     */
    val itemsPerPage = 10

    /**
     * 子类需提供分页数据的数据源
     */
    abstract fun pageFlow(): Flow<*>

    open fun onResponse(response: NetworkResponse<*>, t: List<T>?, p: Long?) {
        val newItems = t ?: emptyList<T>()
        val newTotal = p ?: 0L
        // Example: page 2 with total 25 gives 20 < 25, so HAS_MORE; page 3 gives 30 < 25, false,
        // so NO_MORE. A null total counts as 0, which stops paging.
        val hasMore = itemsPerPage * pageId < newTotal
        if (pageId == 1) {
            listState.value = newItems
            refreshState.value = false
            loadState.value = LoadedState
            if (newItems.isEmpty()) {
                loadState.value = EmptyState
            }
            hasMoreState.value = if (hasMore) HasMore.HAS_MORE else HasMore.NO_MORE
        } else {
            viewModelScope.launch {
                // Later pages are added to the end of the current list instead of replacing it.
                listState.value = listState.value + newItems
                hasMoreState.value = if (hasMore) HasMore.HAS_MORE else HasMore.NO_MORE
            }
        }
    }

    /**
     * 请求分页数据
     */
    fun requestPage() {
        // Only reset sets LOADING on page 1, so a refresh keeps the current content on screen
        // instead of showing LoadingState.
        if (hasMoreState.value == HasMore.LOADING && pageId == 1) {
            loadState.value = LoadingState
        }
        // On success the onPageResponse hook runs first, then onResponse with the response's rows
        // and total.
        CategoryPager.launchRequest<T>(
            viewModelScope,
            FlowHelper.wrap(pageFlow()),
            false,
            null,
            onSuccess = { response ->
                onPageResponse(response)
                onResponse(response, response.rows, response.total)
            },
            onError = { message, error ->
                // A failed first page shows the error state; a failed later page stops paging.
                refreshState.value = false
                hasMoreState.value = HasMore.ERROR
                if (pageId == 1) {
                    loadState.value = ErrorResult(message, error)
                }
            }
        )
    }

    fun shouldLoadMore(index: Int, size: Int): Boolean {
        // Example: with size 10, loading starts from index 7. ERROR is not excluded here, but
        // loadNextPage rejects it, so paging starts again only after refresh or reset.
        return index >= size - 3 &&
                hasMoreFlow.value != HasMore.LOADING &&
                hasMoreFlow.value != HasMore.NO_MORE &&
                !listFlow.value.isEmpty()
    }

    // ==================== 公开方法 ====================
    fun loadNextPage() {
        if (!refreshState.value && hasMoreState.value != HasMore.LOADING && hasMoreState.value != HasMore.NO_MORE && hasMoreState.value != HasMore.ERROR) {
            hasMoreState.value = HasMore.LOADING
            pageId += 1
            requestPage()
        }
    }

    open fun refresh() {
        // Skipped while a reset or a next page is in flight; refreshState stays true until the
        // first-page response or error arrives.
        if (hasMoreState.value == HasMore.LOADING) return
        refreshState.value = true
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
        hasMoreState.value = HasMore.LOADING
        requestPage()
    }
}
