/*
 * Keeps the coupon list screen's paging state, either as one tab per coupon status or, in select
 * mode, as a single list of coupons usable for an order amount. Per-tab data lives in parallel
 * lists indexed by tab: page number, loaded flag, and flows for rows, load status and a request
 * flag. A tab loads when init or couponsOf calls ensurePageLoaded, which calls loadPage once.
 * loadPage builds an argument map and launches the repository flow, sending the reply to
 * onPageLoaded and any error to CouponStepCheck. Tab taps and pager swipes share the selected
 * index, and isTabAnimating arbitrates between them.
 */
package app.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.route.BaseViewModel
import com.fenvedor.autopartsmall.core.model.v1.request.CouponPageRequest
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.state.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.reflect.full.memberProperties
import app.model.coupon.CheckoutForm
import app.paging.LoadMoreState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.binding.CouponStepCheck
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import kotlinx.serialization.json.Json
import net.rentarex.CategoryPager

/**
 * 优惠券列表页面 ViewModel
 * 管理优惠券分页加载、各分页签状态与选择模式
 */
class CouponListViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    /** 是否为选择模式 */
    val isSelectMode: Boolean = savedStateHandle.get<Boolean>("is_select_mode") ?: false

    /** 选择模式下由路由传入的金额 */
    private val amountState = MutableStateFlow(0.0)

    /**
     * CheckoutForm has exactly the three entries that the exhaustive when in loadPage names, so
     * tab mode has three pages and select mode has one.
     */
    private val pageCount: Int = if (isSelectMode) 1 else CheckoutForm.entries.size
    
    private val selectedIndexState = MutableStateFlow(0)
    val selectedIndexFlow = selectedIndexState.asStateFlow()
    
    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    
    /**
     * Every tab starts at page 1. This value drives pageNum, the choice between replacing and
     * appending, and the more-pages check, and nothing in this class advances it.
     */
    val pageNumbers = ArrayList<Int>(pageCount).apply { repeat(pageCount) { add(1) } }
    /**
     * Marks a tab whose first load has started, so recompositions that call couponsOf do not
     * repeat the request.
     */
    private val loadedFlags = ArrayList<Boolean>(pageCount).apply { repeat(pageCount) { add(false) } }
    private val pageSize: Int = 10
    
    /**
     * Every page starts with LOADING as its row value, an empty row list, and HasMore
     * status.
     */
    val pageRowStates = ArrayList<MutableStateFlow<Any>>(pageCount).apply { repeat(pageCount) { add(MutableStateFlow(LoadMoreState.Loading)) } }
    private val pageRowFlows = ArrayList<StateFlow<Any>>(pageCount).apply { for (state in pageRowStates) add(state.asStateFlow()) }
    
    private val rowListStates = ArrayList<MutableStateFlow<List<MarketCoupon>>>(pageCount).apply { repeat(pageCount) { add(MutableStateFlow(emptyList<MarketCoupon>())) } }
    private val rowListFlows = ArrayList<StateFlow<List<MarketCoupon>>>(pageCount).apply { for (state in rowListStates) add(state.asStateFlow()) }
    
    private val rowStatusStates = ArrayList<MutableStateFlow<Any>>(pageCount).apply { repeat(pageCount) { add(MutableStateFlow(LoadMoreState.HasMore)) } }
    private val rowStatusFlows = ArrayList<StateFlow<Any>>(pageCount).apply { for (state in rowStatusStates) add(state.asStateFlow()) }
    
    private val rowSelectedStates = ArrayList<MutableStateFlow<Boolean>>(pageCount).apply { repeat(pageCount) { add(MutableStateFlow(false)) } }
    private val rowSelectedFlows = ArrayList<StateFlow<Boolean>>(pageCount).apply { for (state in rowSelectedStates) add(state.asStateFlow()) }
    
    private val rowIdStates = ArrayList<MutableStateFlow<Long>>(pageCount).apply { repeat(pageCount) { add(MutableStateFlow(0L)) } }
    private val rowIdFlows = ArrayList<StateFlow<Long>>(pageCount).apply { for (state in rowIdStates) add(state.asStateFlow()) }

    init {
        if (isSelectMode) {
            amountState.value = (savedStateHandle.get<String>("amount") ?: "0.0").toDouble()
        } else if (appState.loggedInFlow.value) {
            // Counts are fetched only in tab mode and only for a logged-in session.
            CategoryPager.launchRequest<CouponCount>(viewModelScope, FlowHelper.asResult(userInfoRepository.fetchCouponList()), onSuccess = ::onCounts)
        }
        ensurePageLoaded(index = (selectedIndexState.value))
    }

    fun loadPage(index: Int) {
        // The rows are reset to LOADING only when the first page failed. A failure on a
        // later page keeps the rows already shown.
        if (rowStatusStates[index].value == LoadMoreState.Failed && pageNumbers[index] == 1) {
            val list = LoadMoreState.Loading
            pageRowStates[index].value = list
        }

        // Both branches build the same filtered map from a CouponPageRequest. Select mode filters
        // by amount, and tab mode filters by the tab's status as queryType.
        val flow: Flow<*> = if (isSelectMode) {
            val request = CouponPageRequest(
                pageNum = pageNumbers[index], pageSize = pageSize, amount = amountState.value
            )
            val newArgs = HashMap<String, Any>()
            // Properties that are null, blank strings, false, or collections holding only nulls
            // are left out, and collections lose their nulls. Numbers always pass, so an amount of
            // 0.0 is still sent.
            CouponPageRequest::class.memberProperties.forEach { prop ->
                val value = prop.get(request)
                val isNotEmpty = when (value) {
                    null -> false
                    is Collection<*> -> value.any { it != null }
                    is String -> value.isNotBlank()
                    is Boolean -> value
                    else -> true
                }
                if (isNotEmpty) {
                    val normalized = when (value) {
                        is Collection<*> -> value.filterNotNull()
                        else -> value
                    }
                    newArgs[prop.name] = normalized as Any
                }
            }
            userInfoRepository.fetchCouponsSelect(newArgs)
        } else {
            val status = when (CheckoutForm.entries[index]) {
                CheckoutForm.AVAILABLE -> CheckoutForm.AVAILABLE.status
                CheckoutForm.USED -> CheckoutForm.USED.status
                CheckoutForm.EXPIRED -> CheckoutForm.EXPIRED.status
            }
            val request = CouponPageRequest(
                pageNum = pageNumbers[index], pageSize = pageSize, queryType = status
            )
            val newArgs = HashMap<String, Any>()
            CouponPageRequest::class.memberProperties.forEach { prop ->
                val value = prop.get(request)
                val isNotEmpty = when (value) {
                    null -> false
                    is Collection<*> -> value.any { it != null }
                    is String -> value.isNotBlank()
                    is Boolean -> value
                    else -> true
                }
                if (isNotEmpty) {
                    val normalized = when (value) {
                        is Collection<*> -> value.filterNotNull()
                        else -> value
                    }
                    newArgs[prop.name] = normalized as Any
                }
            }
            userInfoRepository.fetchCouponsByStatus(newArgs)
        }

        // showLoading is off, so the page keeps its own Loading state. A null error is wrapped in
        // an Exception carrying the message before CouponStepCheck receives it.
        CategoryPager.launchRequest<MarketCoupon>(
            viewModelScope,
            FlowHelper.asResult(flow),
            showLoading = false,
            onSuccess = { onPageLoaded(index, it) },
            onError = { message, error -> CouponStepCheck(this, index, 1).invoke(message, error ?: Exception(message)) }
        )
    }
    
    fun ensurePageLoaded(index: Int) {
        // The flag is set before the request, so a failed first load is not retried through this
        // method; only calling loadPage again retries it.
        if (loadedFlags[index] != false) return
        loadedFlags[index] = true
        loadPage(index = (index))
    }

    // The names the coupon screen (CouponTabsScreen) and the paging actions (CouponStateAction,
    // CouponStepCheck) use.
    val selectMode get() = isSelectMode
    val selectedTab = selectedIndexFlow
    val isTabAnimating = MutableStateFlow(false)
    /**
     * pageStates and pageRequested hand out the mutable flows, so other classes can write them,
     * while pageCoupons is read-only.
     */
    val pageStates get() = rowStatusStates
    val pageCoupons get() = rowListFlows
    val pageRequested get() = rowSelectedStates
    /** The AVAILABLE, USED and EXPIRED counts (user/couponUseStatistics). */
    val stateList = List(3) { MutableStateFlow(0L) }

    private fun onCounts(response: NetworkResponse<CouponCount>) {
        // Missing data counts as a default CouponCount, and the three counts fill stateList at
        // indices 0, 1 and 2 in that order.
        val counts = response.data ?: CouponCount()
        listOf(counts.readyUsed, counts.haveUsed, counts.loseEfficacy).forEachIndexed { i, n -> stateList[i].value = n.toLong() }
    }

    /** A page's rows: page 1 replaces the list, later pages are appended. */
    private fun onPageLoaded(index: Int, response: NetworkResponse<MarketCoupon>) {
        val rows = response.rows.orEmpty()
        // Example: with 10 rows shown and pageNumbers at 2, a 5-row reply gives 15 rows. At page
        // 1, the same reply replaces the list with those 5 rows.
        rowListStates[index].value = if (pageNumbers[index] == 1) rows else rowListStates[index].value + rows
        rowSelectedStates[index].value = false
        // EMPTY depends on the whole list, so an empty later page that follows earlier rows still
        // gives FINISHED.
        pageRowStates[index].value = if (rowListStates[index].value.isEmpty()) LoadMoreState.EMPTY else LoadMoreState.FINISHED
        // With pageSize 10 and total 25, page 2 (20 < 25) stays HasMore and page 3 (30) becomes
        // NoMore. A missing total counts as 0, which gives NoMore.
        rowStatusStates[index].value =
            if (pageSize * pageNumbers[index] < (response.total ?: 0L)) LoadMoreState.HasMore else LoadMoreState.NoMore
    }

    /** The coupons of a tab (the single list in select mode); its first page loads when it is shown. */
    @Composable
    fun couponsOf(tab: Int): List<MarketCoupon> {
        // Select mode has one page, so any tab above 0 gets an empty list and starts no request.
        if (tab >= pageCount) return emptyList()
        ensurePageLoaded(tab)
        return rowListFlows[tab].collectAsState().value
    }

    fun updateSelectedTab(index: Int) {
        if (index != selectedIndexState.value) {
            selectedIndexState.value = index
            isTabAnimating.value = true
        }
    }

    fun updateTabByPage(index: Int) {
        // Swipe updates are ignored while a tap-started switch animates, so intermediate pages
        // cannot overwrite the tapped tab. Until notifyAnimationCompleted runs, swipes do not
        // change the tab.
        if (!isTabAnimating.value) selectedIndexState.value = index
    }

    fun notifyAnimationCompleted() {
        isTabAnimating.value = false
    }

    /** The picked coupon goes back to order confirm as selected_coupon JSON (select mode). */
    fun onSelect(coupon: MarketCoupon) {
        navigateBackWithResult(mapOf("selected_coupon" to Json.encodeToString(MarketCoupon.serializer(), coupon)))
    }
}
