/*
 * Keeps one paged inquiry list per InquiryStatus tab, indexed by ordinal. Each tab has its own
 * page number, load state, refreshing flag, rows and UI state, and selectedTab only decides which
 * set the screen reads. loadPage fetches a tab's current page with the shared keyword, replacing
 * rows on page 1 and appending later pages. Whole tabs reload through QuantityAction, which
 * invalidatePages, loadInquiries and a successful cancelInquiry all use.
 */
package app.inquiry

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.inquiry.flow.saveEntries
import app.inquiry.ui2.QuantityAction
import app.navigation.Navigator
import app.reflect.toMap
import app.result3.HasMore
import app.result3.InquiryUiState
import app.route.BaseViewModel
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import com.fenvedor.autopartsmall.core.model.v1.request.OrderPageRequest
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import handler.HandlerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import layout.LayoutBoundsAdapter
import net.rentarex.CategoryPager
import repository.AppRepository
import network.OrderNetworkDataSource

/**
 * Inquiry list (route inquiry/list?tab=&from=): one page per [InquiryStatus] tab, each paged on
 * its own (ui2.QuantityAction), the keyword search, cancel while pending (order/updateInquiryOrder)
 * and the refresh result (LoadingStateObserver 0).
 */
class InquiryListViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    val inquiryRepository: LayoutBoundsAdapter,
    val userRepository: AppRepository,
    val apiService: HandlerHolder,
) : BaseViewModel(navigator, appState) {
    private val tabCount = InquiryStatus.entries.size
    val fromPage: String? = savedStateHandle["from"]
    /**
     * A missing tab means 0, the first entry, ALL. A saved index at or above the number of
     * statuses makes every per-tab lookup throw.
     */
    val selectedTab = MutableStateFlow(savedStateHandle.get<Int>("tab") ?: 0)
    val isTabSwitching = MutableStateFlow(false)
    val searchKeyword = MutableStateFlow("")
    val _showCancelDialog = MutableStateFlow(false)
    val _selectedOrderId = MutableStateFlow(0L)
    val context = contextState
    /**
     * tryEmit never suspends; with no collector, or with the one slot full, a message is lost.
     */
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * Pages start at 1 for every tab, and each list has one entry per status, so adding an
     * InquiryStatus entry adds a tab to all of them.
     */
    val pageNumbers = IntArray(tabCount) { 1 }
    val loadStates = List(tabCount) { MutableStateFlow(HasMore.HAS_MORE) }
    val refreshingStates = List(tabCount) { MutableStateFlow(false) }
    val itemLists = List(tabCount) { MutableStateFlow(emptyList<Inquiry>()) }
    val uiStates = List(tabCount) { MutableStateFlow<InquiryUiState>(InquiryUiState.Loading) }

    /** The selected tab's inquiries. */
    val _inquiries: MutableStateFlow<List<Inquiry>> get() = itemLists[selectedTab.value]
    /**
     * inquiries resolves the selected tab on every read, so a flow taken before a tab switch keeps
     * following the old tab.
     */
    val inquiries: MutableStateFlow<List<Inquiry>> get() = _inquiries

    /** The screen hands its context over when it starts (InquiryRefreshLambda 4). */
    fun loadData(context: Context) {
        contextState.value = context
        // Only an empty selected tab loads here, so coming back to the screen keeps the rows
        // already shown; the context is stored either way.
        if (itemLists[selectedTab.value].value.isEmpty()) {
            QuantityAction(this, selectedTab.value, 0)()
        }
    }

    /** GET order/getInquiryOrderList for tab [index] at its page number, with the search keyword; a page the tab
     *  already shows (a tab switch loads the tab's current page again) adds none of its rows twice. */
    fun loadPage(index: Int) {
        // pageNum is captured now, so the callbacks below choose between replace and append by the
        // page requested, even if pageNumbers changes meanwhile.
        val pageNum = pageNumbers[index]
        val request = OrderPageRequest(
            pageNum = pageNum,
            keyword = searchKeyword.value.ifEmpty { null },
            orderStatus = InquiryStatus.entries[index].code
        )
        // On failure the flags clear as on success, but only a first-page error replaces the UI
        // state, so a failed later page keeps its rows and only marks ERROR.
        CategoryPager.launchRequest<Inquiry>(
            viewModelScope,
            FlowHelper.asResult(flow { saveEntries(this, inquiryRepository, request.toMap()) }.flowOn(Dispatchers.IO)),
            onSuccess = { response ->
                val rows = response.rows.orEmpty()
                itemLists[index].value = if (pageNum == 1) rows else (itemLists[index].value + rows).distinctBy { it.inquiryOrderId }
                refreshingStates[index].value = false
                isTabSwitching.value = false
                uiStates[index].value =
                    if (itemLists[index].value.isEmpty()) InquiryUiState.Empty else InquiryUiState.Success(itemLists[index].value)
                loadStates[index].value = when {
                    itemLists[index].value.isEmpty() -> HasMore.EMPTY
                    // More remains while pageSize times pageNum is below total. For example, with
                    // pageSize 10 and page 2, a total of 25 gives 20 < 25 and HAS_MORE, while a
                    // total of 20 gives FINISHED. A missing total counts as 0, so a non-empty list
                    // then finishes.
                    request.pageSize * pageNum < (response.total ?: 0L) -> HasMore.HAS_MORE
                    else -> HasMore.FINISHED
                }
            },
            onError = { message, _ ->
                refreshingStates[index].value = false
                isTabSwitching.value = false
                loadStates[index].value = HasMore.ERROR
                if (pageNum == 1) uiStates[index].value = InquiryUiState.Error(message)
            }
        )
    }

    /** Reloads the given tabs from their first page (the search reloads them all). */
    fun loadInquiries(statuses: List<InquiryStatus>) = invalidatePages(statuses)

    fun invalidatePages(statuses: List<InquiryStatus>) {
        statuses.forEach { QuantityAction(this, it.ordinal, 0)() }
    }

    /** Re-reads the signed-in user (LoadingStateObserver 0, before the pages reload). */
    fun requestUserInfo() {
        CategoryPager.launchRequest<User>(
            viewModelScope,
            FlowHelper.asResult(userRepository.getUserInfo()),
            onSuccess = { response -> response.data?.let { viewModelScope.launch { appState.saveUser(it) } } },
            onError = { _, _ -> }
        )
    }

    /** PUT order/updateInquiryOrder with status CANCELED for the dialog's inquiry; then every tab reloads. */
    fun cancelInquiry() {
        _showCancelDialog.value = false
        // _selectedOrderId must hold the chosen inquiry before this runs; only the id and
        // CANCELED's code, -1, are sent.
        val inquiry = Inquiry(inquiryOrderId = _selectedOrderId.value, orderStatus = InquiryStatus.CANCELED.statusCode)
        // inquiryRepository.view must be an OrderNetworkDataSource or the cast throws inside the
        // flow. On success every tab reloads, not only the selected one.
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(flow { emit((inquiryRepository.view as OrderNetworkDataSource).api.updateInquiryOrder(inquiry)) }.flowOn(Dispatchers.IO)),
            onSuccess = { invalidatePages(InquiryStatus.entries) },
            onError = { message, _ -> toastMessage.tryEmit(message) }
        )
    }

    /** The chat on an inquiry (InquiryCallback 1): its summary is kept for the chat, then cs/chat opens. */
    suspend fun submitInquiry(consumerId: Long, id: Long, inquiry: Inquiry) =
        ChatRedirectAction(this, consumerId, id, inquiry, 1)()

    /** Contact us on an inquiry: its info is read, then kept for the chat and cs/chat opens (InquiryCallback 1). */
    fun chatOn(inquiry: Inquiry) {
        CategoryPager.launchCollect<NetworkResponse<*>>(
            viewModelScope,
            FlowHelper.asResult(inquiryRepository.loadInquiry(inquiry.inquiryOrderId)),
            onCollect = InquiryCallback(1, inquiry.inquiryOrderId, this)
        )
    }
}
