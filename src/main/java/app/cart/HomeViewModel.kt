package app.cart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.banner.BannerRepository
import app.catalog.ProductSortOption
import app.dispatch2.LoginApi
import app.navigation.Navigator
import app.network.asResult
import app.result3.HasMore
import app.route.PagedViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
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

/**
 * Paged product list for the home screen plus three side lists: categories, banners and
 * activities. Each side list is loaded once per loadHomeData call.
 */
class HomeViewModel @Inject constructor(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val productRepository: LoginApi,
    private val bannerRepository: BannerRepository
) : PagedViewModel(navigator, appState) {

    /**
     * Holds the rows from fetchActivities. A null rows value is stored as an empty list.
     */
    private val selectedTabState = MutableStateFlow<List<Product?>>(emptyList())
    val selectedTabValue = selectedTabState

    /**
     * Holds the rows from fetchCategories.
     */
    private val orderStatusState = MutableStateFlow<List<Product?>>(emptyList())
    val orderStatusValue = orderStatusState

    /**
     * Holds the rows from fetchBanners.
     */
    private val orderCountState = MutableStateFlow<List<Product?>>(emptyList())
    val orderCountValue = orderCountState

    /**
     * Either a ProductSortOption id or a category id; pageFlow tells them apart.
     */
    private val productListState = MutableStateFlow(ProductSortOption.RECOMMEND.id)
    val productListLive = productListState.asStateFlow()

    init {
        val ramgeURL = savedStateHandle.get<String>("url")
        if (ramgeURL != null && ramgeURL != "") {
            // Encoded so that '?', '&' and '=' inside the target do not split the route's own url
            // parameter; "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2".
            val encodeURL = URLEncoder.encode(ramgeURL, "UTF-8")
            navigateTo("common/web?url=${encodeURL}")
        }
        loadHomeData()
    }

    /**
     * Stays subscribed for 5 s after the last collector leaves, so short gaps do not restart the
     * upstream; reads false until the first value arrives.
     */
    val isLoggedIn = appState.isLoggedIn.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val userInfo = appState.userInfo.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    internal fun loadHomeData() {
        // Reset before requestPage, so every load or refresh shows the recommended list first.
        productListState.value = ProductSortOption.RECOMMEND.id
        CategoryPager.load(
            viewModelScope, productRepository.fetchCategories(CategorySearchRequest(1).scope()).asResult(),
            false, null, { orderStatusState.value = it.rows ?: emptyList() })

        CategoryPager.load(
            viewModelScope, bannerRepository.fetchBanners(CarouselRequest().scope()).asResult(),
            false, null, { orderCountState.value = it.rows ?: emptyList() })

        CategoryPager.load(
            viewModelScope,
            bannerRepository.fetchActivities(ActivityListRequest().scope()).asResult(),
            false, null, { selectedTabState.value = it.rows ?: emptyList() })

        requestPage()
    }

    /**
     * Tags every product with the response symbol, or "" if it has none. A null list becomes
     * empty, and null items stay null.
     */
    override fun onResponse(response: NetworkResponse, list: List<Product?>?, total: Long?) {
        val companyName = response.symbol ?: ""
        val processedData = list?.map {
            it?.copy(symbol = companyName)
        } ?: emptyList()
        super.onResponse(response, processedData, total)
    }

    override fun refresh() {
        // Skip while a page is still loading
        if (pageState.value == HasMore.LOADING) return
        refreshing.value = true
        // Set before loadHomeData so requestPage fetches the first page again.
        page = 1
        loadHomeData()
    }

    override fun pageFlow(): Flow<*> {
        // Known sort options map to a query type; any other value is a category id
        val (sortOption, idValue) = when (productListState.value) {
            ProductSortOption.RECOMMEND.id -> ProductSortOption.RECOMMEND to null
            ProductSortOption.NEW.id -> ProductSortOption.NEW to null
            ProductSortOption.HOT.id -> ProductSortOption.HOT to null
            else -> null to productListState.value
        }
        // Exactly one filter is set: a known sort goes to brandId as its query type, and anything
        // else goes to cateSkuId.
        return productRepository.searchProducts(
            ProductSearchRequest(
                pageNum = page, pageSize = pageSize,
                cateSkuId = idValue, brandId = sortOption?.query?.type
            ).scope()
        )
    }
}
