/*
 * Keeps five parallel per-tab states, indexed by OrderStatus ordinal, and exposes each tab through
 * pageState as one combined OrderPageState. Loading a tab goes through QuantityAction. loadPage
 * requests the page stored in pageNumbers and writes that tab's rows, empty state and has-more
 * state. Tab clicks and pager swipes both select tabs, and isTabAnimating keeps swipe callbacks
 * from overriding a click mid-animation. Status changes pass through a dialog: openStatusDialog
 * decides whether it opens, dialogOrderId remembers the order, and updateOrderStatus sends the new
 * code.
 */
package app.order

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.auth2.SessionManager
import app.inquiry.flow.storeEntries
import app.navigation.Navigator
import app.order.ui2.QuantityAction
import app.order.ui2.QuantityValidator
import app.reflect.toMap
import app.result3.HasMore
import app.result3.LoadMoreState
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.request.OrderPageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import repository.AppRepository
import repository.OrderRepository
import net.rentarex.CategoryPager
import state.OrderPageState

/**
 * Order list (route order/list?tab=&from=): one page per [OrderStatus] tab, each paged on its own
 * (QuantityAction / QuantityValidator), the tab counts (OrderCountCallback), and cancel / confirm
 * receipt through order/updateOrderStatus.
 */
class OrderListViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val repository: OrderRepository,
    private val appRepository: AppRepository,
) : BaseViewModel(navigator, appState) {
    /**
     * Five tabs, one per OrderStatus entry. Every per-tab list below has this size and is indexed
     * by ordinal.
     */
    private val tabCount = OrderStatus.entries.size
    val fromPage: String? = savedStateHandle["from"]
    /**
     * A missing "tab" opens tab 0, which is ALL.
     */
    val selectedTab = MutableStateFlow(savedStateHandle.get<Int>("tab") ?: 0)
    val isTabAnimating = MutableStateFlow(false)
    val searchKeyword = MutableStateFlow("")
    val dialogVisible = MutableStateFlow(false)
    /** 1 = confirm receipt, 0 = cancel. */
    val dialogType = MutableStateFlow(0)
    /**
     * Set only when the dialog actually opens, so it names the order that updateOrderStatus acts
     * on.
     */
    val dialogOrderId = MutableStateFlow(0L)
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val loading = MutableStateFlow(false)

    /**
     * Every tab starts at page 1. loadPage replaces the list on page 1 and appends on later pages.
     */
    val pageNumbers = IntArray(tabCount) { 1 }
    val statusStates = List(tabCount) { MutableStateFlow(HasMore.HAS_MORE) }
    val loadingStates = List(tabCount) { MutableStateFlow(false) }
    val orderLists = List(tabCount) { MutableStateFlow(emptyList<Order>()) }
    /**
     * Starts at LOADING and becomes EMPTY or FINISHED after each successful page.
     */
    val emptyStates = List(tabCount) { MutableStateFlow(LoadMoreState.LOADING) }
    val countStates = List(tabCount) { MutableStateFlow(0L) }

    /**
     * A cache that gives each page index one StateFlow, built once and kept for the view model's
     * life.
     */
    private val pageStates = HashMap<Int, StateFlow<OrderPageState>>()

    init {
        // The counts and the initial tab load both start when the view model is created.
        requestUserInfo()
        loadTab(selectedTab.value)
    }

    /**
     * getOrPut returns the cached flow on later calls, so recomposition does not rebuild combine
     * or the callbacks.
     */
    fun pageState(page: Int): StateFlow<OrderPageState> = pageStates.getOrPut(page) {
        val onRefresh = QuantityAction(this, page, 1)
        val onLoadMore = QuantityAction(this, page, 2)
        val shouldLoad: (Int, Int) -> Boolean = { index, size -> QuantityValidator(this, page, 0)(index, size) as Boolean }
        fun state(orders: List<Order>, refreshing: Boolean, more: LoadMoreState) =
            OrderPageState(orders, refreshing, more, onRefresh, onLoadMore, shouldLoad)
        // The current values seed stateIn, so the first read already shows loaded rows. Eagerly
        // keeps the flow collecting with no subscriber.
        combine(orderLists[page], loadingStates[page], statusStates[page], ::state).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            state(orderLists[page].value, loadingStates[page].value, statusStates[page].value)
        )
    }

    /** GET order/orderList for tab [index] at its page number, with the search keyword. */
    fun loadPage(index: Int) {
        // Read once, so the callback decides between replacing and appending by the page asked
        // for, even if pageNumbers changes before the response.
        val pageNum = pageNumbers[index]
        // An empty keyword is passed as null. ALL's code is null, so the ALL tab asks with no
        // status.
        val request = OrderPageRequest(
            pageNum = pageNum,
            keyword = searchKeyword.value.ifEmpty { null },
            orderStatus = OrderStatus.entries[index].code
        )
        // Has-more compares the rows requested so far with the total. With pageSize 10, page 2
        // against a total of 25 gives 20 < 25, so HAS_MORE; page 3 gives 30, so NO_MORE. A null
        // total counts as 0.
        CategoryPager.launchRequest<Order>(
            viewModelScope,
            FlowHelper.asResult(flow { storeEntries(this, repository, request.toMap()) }.flowOn(Dispatchers.IO)),
            onSuccess = { response ->
                val rows = response.rows.orEmpty()
                orderLists[index].value = if (pageNum == 1) rows else orderLists[index].value + rows
                loadingStates[index].value = false
                emptyStates[index].value = if (orderLists[index].value.isEmpty()) LoadMoreState.EMPTY else LoadMoreState.FINISHED
                statusStates[index].value =
                    if (request.pageSize * pageNum < (response.total ?: 0L)) HasMore.HAS_MORE else HasMore.NO_MORE
            },
            onError = { message, error -> QuantityValidator(this, index, 1)(message, error) }
        )
    }

    /** Loads a tab the first time it is shown. */
    fun loadTab(index: Int) {
        // Skipped when the tab already has orders or a load is marked as running, so revisiting a
        // tab does not refetch.
        if (orderLists[index].value.isEmpty() && statusStates[index].value != HasMore.LOADING) {
            QuantityAction(this, index, 0)()
        }
    }

    /** Reloads the given tabs from their first page. */
    fun invalidatePages(statuses: MutableList<OrderStatus>) {
        // Uses each status's ordinal as the tab index, matching the order of the per-tab lists.
        statuses.forEach { QuantityAction(this, it.ordinal, 0)() }
    }

    /** The tab counts: GET user/getUserOrderStatistics. */
    fun requestUserInfo() {
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResult(appRepository.getOrderCount()),
            onSuccess = { OrderCountCallback(this, 0).invoke(it) }
        )
    }

    fun resetRefresh() {
        // Clears the refreshing flag of every tab at once.
        loadingStates.forEach { it.value = false }
    }

    fun refresh() {
        requestUserInfo()
        // All five tabs restart from their first page, alongside the counts.
        invalidatePages(OrderStatus.entries.toMutableList())
    }

    fun updateSelectedTab(index: Int) {
        // Clicking the tab that is already selected does nothing.
        if (index != selectedTab.value) {
            selectedTab.value = index
            // Set before loading, so updateTabByPage ignores pager callbacks until
            // notifyAnimationCompleted clears it.
            isTabAnimating.value = true
            loadTab(index)
        }
    }

    fun updateTabByPage(index: Int) {
        // While a click animation runs, the pages the pager passes through must not change the
        // selection.
        if (!isTabAnimating.value) {
            selectedTab.value = index
            loadTab(index)
        }
    }

    fun notifyAnimationCompleted() {
        isTabAnimating.value = false
    }

    fun onSearch(keyword: String) {
        searchKeyword.value = keyword
        // The keyword takes effect only by reloading DEFAULT, which is ALL. Other tabs use it when
        // they are next loaded.
        invalidatePages(mutableListOf(OrderStatus.DEFAULT))
    }

    fun showCancelDialog(order: Order) {
        // The id is stored only when the dialog opens; otherwise the earlier id stays.
        if (openStatusDialog(order, 0, dialogType, dialogVisible)) dialogOrderId.value = order.orderId
    }

    fun showReceiveDialog(order: Order) {
        if (openStatusDialog(order, 1, dialogType, dialogVisible)) dialogOrderId.value = order.orderId
    }

    fun hideDialog() {
        dialogVisible.value = false
    }

    /**
     * Codes 5 and 4 are the cancelled and received statuses, which no tab lists.
     */
    fun cancelOrder() = updateOrderStatus(5)

    fun receiveConfirm() = updateOrderStatus(4)

    /** POST order/updateOrderStatus for the dialog's order; then counts and the first tab reload. */
    fun updateOrderStatus(orderStatus: Int) {
        // The dialog closes before the request, whatever the result.
        dialogVisible.value = false
        // Only the id and the new status are set on the Order that is sent.
        val order = Order(orderId = dialogOrderId.value, orderStatus = orderStatus)
        // Success hands the response to OrderCountCallback with kind 1; errors only show a toast.
        CategoryPager.launchRequest<Any?>(
            viewModelScope,
            FlowHelper.asResult(flow { emit((repository.view as OrderNetworkDataSource).api.updateOrderStatus(order)) }.flowOn(Dispatchers.IO)),
            onSuccess = { OrderCountCallback(this, 1).invoke(it) },
            onError = { message, _ -> toastMessage.tryEmit(message) }
        )
    }

    fun toOrderDetailPage(orderId: Long) = navigateWithId(orderId, "order/detail")

    /**
     * Fills the order id into the pay route without a from parameter, so the pay screen navigates
     * back afterwards.
     */
    fun toPaymentPage(order: Order) = navigateTo("order/pay/{order_id}".replace("{order_id}", order.orderId.toString()))

    fun toChatPage() = navigateTo("cs/chat?bussType=3&sessionId=0")

    /** Opened from the pay page, back also goes on to main/me. */
    fun handleBackClick() {
        // Back is issued first; when the list came from order/pay, main/me is opened after it.
        navigateBack()
        if (fromPage == "order/pay") {
            navigateTo("main/me")
        }
    }

    /** A refresh=true result (from the detail page) reloads the counts and the first tab. */
    fun onNavigationResult(entry: NavBackStackEntry?) {
        val handle = entry?.savedStateHandle ?: return
        // Resetting the flag to false makes one result trigger only one reload.
        if (handle.get<Boolean>("refresh") == true) {
            requestUserInfo()
            // Only the ALL tab reloads; the other tabs keep their rows until loaded again.
            invalidatePages(mutableListOf(OrderStatus.ALL))
            handle["refresh"] = false
        }
    }

    /** The screen hands its context over when it starts (SuspendTask 22). */
    fun initialize(context: Context) = setContext(context)
}
