/*
 * Backs the home tab. On creation it can open a web page passed in as the "url" argument, then it
 * asks for categories, banners and market activities, and it requests the first product page. The
 * product grid is paged through PagedViewModel: pageFlow builds a search from
 * selectedCategoryIdState, which holds either a sort option id or a category id. Each response
 * stamps its symbol onto every product before the base class stores the list. The aliases near the
 * end expose these states under the names the home tab reads.
 */
package app.cart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.banner.BannerRepository
import app.catalog.ProductSortOption
import app.dispatch2.LoginApi
import android.net.Uri
import app.navigation.Navigator
import app.reflect.scope
import app.network.asResult
import app.result3.HasMore
import app.route.PagedViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.request.ActivityListRequest
import com.fenvedor.autopartsmall.core.model.v1.request.CarouselRequest
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import com.fenvedor.autopartsmall.core.model.v1.request.ProductSearchRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import net.rentarex.CategoryPager
import java.net.URLEncoder

class HomeViewModel @Inject constructor(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val productRepository: LoginApi,
    private val bannerRepository: BannerRepository
) : PagedViewModel<Product>(navigator, appState) {

    internal val selectedTabState = MutableStateFlow<List<MarketActivity>>(emptyList())
    val selectedTabValue = selectedTabState

    internal val orderStatusState = MutableStateFlow<List<Category>>(emptyList())
    val orderStatusValue = orderStatusState

    /**
     * This state holds carousel banners: the banner request in loadHomeData fills it, and
     * bannerState exposes it read-only.
     */
    internal val orderCountState = MutableStateFlow<List<MarketCarousel>>(emptyList())
    val orderCountValue = orderCountState

    /**
     * The first activity's SKUs (at most 10), the super deals row.
     */
    internal val superDealsState = MutableStateFlow<List<Product>>(emptyList())

    /**
     * The value is either a ProductSortOption id or a category id. pageFlow tells them apart only
     * by comparing against the recommend, new and hot ids, so a category id equal to one of those
     * would be read as a sort.
     */
    val selectedCategoryIdState = MutableStateFlow(ProductSortOption.RECOMMEND.id)
    val productListLive = selectedCategoryIdState.asStateFlow()

    init {
        // A non-empty url argument opens the in-app web page. The url is form-encoded so its own
        // query string stays inside the route's url parameter.
        val ramgeURL = savedStateHandle.get<String>("url")
        if (ramgeURL != null && ramgeURL != "") {
            val encodeURL = URLEncoder.encode(ramgeURL, "UTF-8")
            navigateTo("common/web?url=${encodeURL}")
        }
        loadHomeData()
    }

    /**
     * WhileSubscribed(5_000) keeps the upstream collected for five seconds after the last
     * subscriber leaves, so short gaps do not restart it. The state reads false until the first
     * emission.
     */
    val isLoggedIn = appState.loggedInFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val userInfo = appState.userFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    internal fun loadHomeData() {
        // The grid is reset to the recommend sort on every full load, so the requestPage call at
        // the end builds a recommend query.
        selectedCategoryIdState.value = ProductSortOption.RECOMMEND.id
        CategoryPager.launchRequest<Category>(
            viewModelScope, productRepository.fetchCategories(CategorySearchRequest(1).scope()).asResult(),
            false, null, MarketActivityResultHandler(this, 0))

        // Banner rows are stored directly, and null rows become an empty list.
        CategoryPager.launchRequest<MarketCarousel>(
            viewModelScope, bannerRepository.fetchBanners(CarouselRequest().scope()).asResult(),
            false, null, { orderCountState.value = it.rows ?: emptyList() })

        CategoryPager.launchRequest<MarketActivity>(
            viewModelScope,
            bannerRepository.fetchActivities(ActivityListRequest().scope()).asResult(),
            false, null, MarketActivityResultHandler(this, 2))

        requestPage()
    }

    override fun onResponse(response: NetworkResponse<*>, list: List<Product>?, total: Long?) {
        // A missing symbol becomes an empty string, and a null list becomes empty before it
        // reaches the base class.
        val companyName = response.symbol ?: ""
        val processedData = list?.map {
            it.copy(symbol = companyName)
        } ?: emptyList()
        super.onResponse(response, processedData, total)
    }

    override fun refresh() {
        // Skip while a page is still loading
        if (hasMoreState.value == HasMore.LOADING) return
        refreshState.value = true
        // Going back to page 1 before loadHomeData means its requestPage asks for the first page,
        // and refreshState marks the reload as a pull-to-refresh.
        pageId = 1
        loadHomeData()
    }

    override fun pageFlow(): Flow<Any?> {
        // Known sort options map to a query type; any other value is a category id
        val (sortOption, idValue) = when (selectedCategoryIdState.value) {
            // For example, HOT.id gives categoryId null and recommendedQuery set to HOT's query
            // type, while a value of 42 that matches no option gives categoryId 42 and no
            // recommendedQuery.
            ProductSortOption.RECOMMEND.id -> ProductSortOption.RECOMMEND to null
            ProductSortOption.NEW.id -> ProductSortOption.NEW to null
            ProductSortOption.HOT.id -> ProductSortOption.HOT to null
            else -> null to selectedCategoryIdState.value
        }
        // Exactly one filter is set: a known sort goes to recommendedQuery as its query type, and
        // anything else goes to categoryId.
        return productRepository.searchProducts(
            ProductSearchRequest(
                pageNum = pageId, pageSize = itemsPerPage,
                categoryId = idValue, recommendedQuery = sortOption?.query?.type
            ).scope()
        )
    }

    // The names the home tab (HomeRoute) reads.
    val bannerState = orderCountState.asStateFlow()
    val categoryState = orderStatusState.asStateFlow()
    val productListState = listFlow
    val refreshingState = refreshFlow
    val loadMoreState = hasMoreFlow
    val loginState = isLoggedIn
    val userState = userInfo

    fun onRefresh() = refresh()

    fun onLoadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int) = shouldLoadMore(index, size)

    /** A recommend/new/hot tab or a level-1 category: the grid reloads from its first page. */
    fun selectRecommendCategory(id: Long) {
        selectedCategoryIdState.value = id
        pageId = 1
        // Unlike refresh, this does not check for a page already loading and does not reload
        // categories, banners or activities; it only reloads the grid.
        requestPage()
    }

    fun onTabShown(tabIndex: Int) {
        // A home tab whose first load failed loads again when shown.
        if (tabIndex == 0 && loadState.value is app.result3.ErrorResult) refresh()
    }

    fun toProductSearch() = navigateTo("product/search")

    fun toProductDetail(productId: Long) = navigateWithId(productId, "product/detail")

    fun toProductListPage(categoryId: Long, name: String) =
        navigateTo("product/category?lv1_category_id=$categoryId&search=${Uri.encode(name)}")

    fun toSuperDealsPage() = navigateTo("market/activity/superDeals")

    /**
     * This uses the same form encoding as the url argument handled in init, so spaces become "+".
     */
    fun toWebPage(url: String) = navigateTo("common/web?url=${URLEncoder.encode(url, "UTF-8")}")

    fun toChatPage() = navigateTo("cs/chat?bussType=8&sessionId=0")

    /** The avatar: the profile when logged out (guarded routes send to login). */
    fun onHeadClick() = navigateTo("user/profile")

    fun onMsgClick() = toChatPage()
}
