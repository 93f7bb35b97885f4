/*
 * Holds the state of a screen that shows the login flag, the current user, order and coupon
 * counts, a banner list and a paged product list, and turns taps into navigation routes. Every
 * change of the login flag, including the first value the init collector receives, runs refresh.
 * Refresh resets the page, reloads the banners and requests the first product page built by
 * pageFlow. The counts are loaded separately by loadCounts, from onResume and onTabShown.
 * handleNavigation acts on flags that other screens leave on the back stack entry.
 */
package app.cart

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.carousel.CarouselRepository
import app.dispatch2.UserRepository
import app.inquiry.flow.SearchHistoryStore
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.profile.loadMoreStateFlow
import app.profile.uiStateFlow
import app.result.LanguageUtil
import app.result.asResult
import android.app.Activity
import androidx.navigation.NavBackStackEntry
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel
import java.net.URLEncoder
import net.rentarex.CategoryPager
import app.route.PagedViewModel
import app.result3.HasMore
import app.reflect.getNoDefaultMemberVariables
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.request.CarouselRequest
import com.fenvedor.autopartsmall.core.model.v1.request.ProductSearchRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel2(
    navigator: Navigator,
    appState: SessionManager,
    private val productRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val sessionRepository: CarouselRepository,
    private val userInfoStoreRepository: SearchHistoryStore,
) : PagedViewModel<Product>(navigator, appState), DefaultLifecycleObserver {
    /**
     * Starts as false until the session flow delivers a value. Because the init block collects it
     * for the whole life of the view model, WhileSubscribed keeps the upstream active until
     * viewModelScope is cancelled.
     */
    private val loggedInState = appState.loggedInFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        false
    )

    // Shared eagerly, as the login state is through the init collector: the me tab's first frame after a
    // login elsewhere must not see the user still null while it already sees the login.
    private val cartItemsState = appState.userFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        appState.userFlow.value
    )

    /**订单数量*/
    private val _orderCount = MutableStateFlow(OrderCount())
    /**
     * orderCount and orderCountState are the same flow, so either one sees each value loadCounts
     * sets.
     */
    val orderCount: StateFlow<OrderCount> = _orderCount.asStateFlow()
    val orderCountState = _orderCount

    /**商品列表*/
    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products
    val productsState = listState

    /**优惠券数量*/
    private val _couponCount = MutableStateFlow(CouponCount())
    val couponCount: StateFlow<CouponCount> = _couponCount
    val couponCountState = _couponCount

    /**轮播图*/
    private val _bannerList = MutableStateFlow<List<MarketCarousel>>(emptyList())
    val bannerList: StateFlow<List<MarketCarousel>> = _bannerList

    val isLogin: StateFlow<Boolean> get() = loggedInState
    val userInfo get() = cartItemsState
    /**
     * These, like productsState above, re-expose state and flows provided by PagedViewModel rather
     * than flows declared in this class.
     */
    val isLoading = refreshFlow
    val productLoad = loadMoreStateFlow()
    val recommendState = uiStateFlow()
    val productRecommend = listFlow

    init {
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector at once, so this refresh also
            // performs the first load. After that it runs once for each distinct login change,
            // since a StateFlow skips equal consecutive values.
            loggedInState.collect { refresh() }
        }
    }

    fun loadCarousel() {
        val partsRequest = CarouselRequest()
        // The carousel result replaces the whole banner list rather than appending to it.
        CategoryPager.launchRequest<MarketCarousel>(
            viewModelScope,
            sessionRepository.getCarousel(partsRequest.getNoDefaultMemberVariables()).asResult(),
            onSuccess = { _bannerList.value = it.rows ?: emptyList() }
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        loadCounts()
    }

    /**
     * Reads appState.loggedInFlow.value at call time. When logged out, each count is reset to its
     * empty default and no request is sent. When logged in, the order and coupon counts are
     * requested separately and each result is handed to HomeCountMapper.
     */
    fun loadCounts() {
        if (!appState.loggedInFlow.value) {
            _orderCount.value = OrderCount()
        } else {
            CategoryPager.launchRequest<OrderCount>(
                viewModelScope,
                userInfoRepository.getOrderCount().asResult(),
                onSuccess = HomeCountMapper(this, 2)
            )
        }

        // 优惠券
        if (!appState.loggedInFlow.value) {
            _couponCount.value = CouponCount()
            // The return only skips the coupon request; the order branch above has already run by
            // this point.
            return
        }
        CategoryPager.launchRequest<CouponCount>(
            viewModelScope,
            userInfoRepository.getCouponCount().asResult(),
            onSuccess = HomeCountMapper(this, 0)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * A null rows value reaches the base class as an empty list, and total is passed through
     * unchanged.
     */
    override fun onResponse(
        response: NetworkResponse<*>,
        rows: List<Product>?,
        total: Long?
    ) {

        // 提取 $symbol，如果不存在用默认值
        val symbol = response.symbol ?: ""

        // 给每个 Product 生成一个带 $symbol 的新对象
        val rowWithSymbol = rows?.map { product ->
            (product as Product).copy(symbol = symbol)
        } ?: emptyList()

        // 调用父类方法传递新的 rows
        super.onResponse(response, rowWithSymbol, total)
    }

    /**
     * 执行刷新操作：重置页码并重新加载
     */
    override fun refresh() {
        // A refresh asked for while a page is loading is dropped, not queued. For example, a login
        // change that arrives mid-load does not reload the list.
        if (hasMoreState.value == HasMore.LOADING) return
        // 加载中不允许刷新
        // 重置业务参数
        refreshState.value = true
        // Setting this back to 1 makes the next request built by pageFlow fetch the first
        // page.
        pageId = 1
        // loadCarousel launches its own request, so the banners and the first product page load
        // independently of each other.
        loadCarousel()
        requestPage()
    }

    // 业务相关方法
    override fun pageFlow(): Flow<Any?> {
        // pageId and itemsPerPage are read at the moment pageFlow is called, so the page requested
        // is whichever pageId was set last. The request passes through getNoDefaultMemberVariables
        // before it reaches searchProducts.
        val gsonRequest = ProductSearchRequest(
            pageNum = pageId,
            pageSize = itemsPerPage
        )
        return productRepository.searchProducts(gsonRequest.getNoDefaultMemberVariables())
    }

    fun onRefresh() = refresh()

    fun onLoadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int) = shouldLoadMore(index, size)

    fun loadRecommendData() = reset()

    /** The header: my information when logged in, else the login page. */
    fun onHeadClick() {
        navigateTo(if (appState.loggedInFlow.value) "user/profile" else "auth/account-login")
    }

    fun toOrderListPage() = toOrderListPage(0)

    fun toOrderListPage(tab: Int) = navigateTo("order/list?tab=$tab")

    fun toInquiryListPage() = toInquiryListPage(0)

    fun toInquiryListPage(tab: Int) = navigateTo("inquiry/list?tab=$tab")

    fun toProductDetailPage(productId: Long) = navigateWithId(productId, "product/detail")

    fun toSettingsPage() = navigateTo("common/settings")

    fun toWebPage(url: String) = navigateTo("common/web?url=" + URLEncoder.encode(url, "UTF-8"))

    fun toChatPage() = navigateTo("cs/chat?bussType=8&sessionId=0")

    fun toCouponPage() = navigateTo("market/coupon?is_select_mode=false&amount=0")

    /** Each time the tab is shown again the counts are read again. */
    fun onTabShown(tabIndex: Int) {
        loadCounts()
    }

    /**
     * Results left on this entry: "changeLanguage" applies the stored language (the activity is
     * recreated), "refresh" reloads the tab. Each is cleared once handled.
     */
    fun handleNavigation(entry: NavBackStackEntry?, activity: Activity?) {
        // With no entry, neither flag is handled.
        val handle = entry?.savedStateHandle ?: return
        if (handle.get<Boolean>("changeLanguage") == true) {
            // Each flag is set back to false before it is acted on, so calling this again with the
            // same entry does not repeat the language change or the refresh.
            handle["changeLanguage"] = false
            // The language comes from the current user. With no activity, no user or no language,
            // the flag is still cleared and nothing is applied.
            val language = appState.userFlow.value?.consumer?.language
            if (activity != null && language != null) LanguageUtil.applyLanguage(activity, language)
        }
        if (handle.get<Boolean>("refresh") == true) {
            handle["refresh"] = false
            // This goes through the same loading guard in refresh, so a flag consumed during a
            // page load reloads nothing.
            refresh()
        }
    }
}
