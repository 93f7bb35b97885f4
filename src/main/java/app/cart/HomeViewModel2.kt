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
import app.request.launchRequest
import app.result.asResult
import app.route.PagedViewModel
import app.result3.HasMore
import app.util3.getNoDefaultMemberVariables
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
) : PagedViewModel(navigator, appState), DefaultLifecycleObserver {
    /**
     * The init collector keeps this subscribed for the view model's lifetime. It starts as false
     * until the session reports otherwise.
     */
    private val loggedInState = appState.loggedInFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        false
    )

    private val cartItemsState = appState.userFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )

    /**订单数量*/
    private val _orderCount = MutableStateFlow(OrderCount())
    val orderCount: StateFlow<OrderCount> = _orderCount.asStateFlow()

    /**商品列表*/
    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products

    /**优惠券数量*/
    private val _couponCount = MutableStateFlow(CouponCount())
    val couponCount: StateFlow<CouponCount> = _couponCount

    init {
        viewModelScope.launch {
            // Runs refresh once for the initial value and again on each change of login state.
            // Repeated equal values are conflated, so they do not trigger a refresh.
            loggedInState.collect { refresh() }
        }
    }

    fun loadCarousel() {
        showLoading()

        val partsRequest = CarouselRequest()
        // The carousel result replaces the whole product list rather than appending to it.
        launchRequest(
            viewModelScope,
            sessionRepository.getCarousel(partsRequest.getNoDefaultMemberVariables()).asResult(),
            onSuccess = { _products.value = it }
        )
    }

    /**
     * When logged out, both counts are reset to their defaults instead of being requested.
     */
    override fun c(owner: LifecycleOwner) {
        if (!appState.loggedInFlow.value) {
            _orderCount.value = OrderCount()
        } else {
            launchRequest(
                viewModelScope,
                userInfoRepository.getOrderCount().asResult(),
                onSuccess = { _orderCount.value = it }
            )
        }

        // 优惠券
        if (!appState.loggedInFlow.value) {
            _couponCount.value = CouponCount()
            // Returning here skips the coupon request, so a logged-out user never triggers it.
            return
        }
        launchRequest(
            viewModelScope,
            userInfoRepository.getCouponCount().asResult(),
            onSuccess = { _couponCount.value = it }
        )
    }

    override fun z(owner: LifecycleOwner) {
    }

    /**
     * Every row is cast to Product, so a row of any other type throws. Null rows become an empty
     * list, and every row gets the same symbol from this response.
     */
    override fun onResponse(
        response: NetworkResponse,
        rows: List<Any>?,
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
        // A refresh is ignored while a page is loading, so two loads never overlap.
        if (loadState.value == HasMore.LOADING) return
        // 加载中不允许刷新
        // 重置业务参数
        refreshing.value = true
        // Setting this back to 1 makes the next request built by createRequestFlow fetch the first
        // page.
        pageNum = 1
        loadCarousel()
    }

    // 业务相关方法
    override fun createRequestFlow(): Flow<Any> {
        // The request reads pageNum and pageSize at call time, so it follows whatever refresh set.
        val gsonRequest = ProductSearchRequest(
            pageNum = pageNum,
            pageSize = pageSize
        )
        return productRepository.searchProducts(gsonRequest.getNoDefaultMemberVariables())
    }
}
