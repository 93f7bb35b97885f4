/*
 * Backs a screen that pages SKUs of market activities, filtered by a category tab, a selected
 * activity and a search keyword. On creation it launches two one-off requests, one for level-1
 * categories and one for the activity list, and hands their results to CouponPageResultHandler.
 * Paging itself comes from PagedViewModel: each page calls pageFlow, which turns the current
 * filter state into query parameters, and onResponse stamps the response symbol onto every SKU.
 * The selection methods write the filter state first and only then refresh or reset, because
 * pageFlow reads that state when it runs.
 */
package app.activity

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.request.ActivityListRequest
import com.fenvedor.autopartsmall.core.model.v1.request.ActivitySkuRequest
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import kotlinx.coroutines.Dispatchers
import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import net.rentarex.CategoryPager
import kotlin.reflect.full.memberProperties
import app.auth2.SessionManager
import app.route.PagedViewModel
import app.data.CategoryRepository
import app.navigation.Navigator
import app.profile.SuspendingFlowAdapter
import kotlinx.coroutines.flow.emitAll
import app.repository.MarketActivityRepository

class MarketActivitySkuViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val skuRepository: MarketActivityRepository,
    categoryRepository: CategoryRepository
) : PagedViewModel<MarketActivitySku>(navigator, appState) {

    /** The level-1 categories (the tabs). */
    val skusState = MutableStateFlow<List<Category>>(emptyList())
    val skusFlow = skusState.asStateFlow()

    /**
     * Selected category tab; -1 stands for none, and pageFlow then sends no category.
     */
    private val categoryIdState = MutableStateFlow<Long>(-1L)
    val categoryIdFlow = categoryIdState.asStateFlow()

    /** The activities. */
    val selectedItemsState = MutableStateFlow<List<MarketActivity>>(emptyList())
    val selectedItemsFlow = selectedItemsState.asStateFlow()

    /** The selected activity's id. */
    val brandIdState = MutableStateFlow<Long>(-1L)
    val brandIdFlow = brandIdState.asStateFlow()

    /**
     * Search keyword; a blank value is left out of the request by the parameter filter.
     */
    private val searchQueryState = MutableStateFlow<String>("")
    val searchQueryFlow = searchQueryState.asStateFlow()
    init {
        categoryIdState.value = -1L

        // Request properties that are set and not empty become query parameters
        val categoryRequest = CategorySearchRequest(1)
        val categoryParams = HashMap<String, Any>()
        // Reflection over every member property skips null, blank strings, false, and empty or
        // all-null collections, and other collections lose their nulls, so a list [3, null] is
        // sent as [3] while 0 or true are kept.
        for (property in CategorySearchRequest::class.memberProperties) {
            var value = property.get(categoryRequest)
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> !value.isBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                // The cast cannot fail, since null values were excluded above.
                categoryParams[property.name] = value as Any
            }
        }
        // Categories are fetched without flowOn, unlike the activity list below.
        CategoryPager.launchRequest<Category>(
            viewModelScope,
            FlowHelper.withErrorHandling(categoryRepository.searchCategories(categoryParams)),
            onSuccess = { CouponPageResultHandler(this, 1).invoke(it) }
        )

        // Asks for up to 999 activities in a single request rather than paging them.
        val activityRequest = ActivityListRequest(pageSize = 999)
        val activityParams = HashMap<String, Any>()
        for (property in ActivityListRequest::class.memberProperties) {
            var value = property.get(activityRequest)
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> !value.isBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                activityParams[property.name] = value as Any
            }
        }
        // The activity list result replaces the activities, selects the first and loads its SKUs.
        CategoryPager.launchRequest<MarketActivity>(
            viewModelScope,
            FlowHelper.withErrorHandling(SuspendingFlowAdapter { emitAll(skuRepository.getActivityList(activityParams)) }.flowOn(Dispatchers.IO)),
            onSuccess = { CouponPageResultHandler(this, 0).invoke(it) }
        )
    }
    /**
     * Called for each page load; pageId and itemsPerPage come from PagedViewModel, and the filters
     * are read at call time.
     */
    override fun pageFlow(): Flow<Any?> {
        // -1 means no category is selected
        val categoryId = if (categoryIdState.value == -1L) null else categoryIdState.value
        // The activity id is passed as is, so its -1 default reaches the request, unlike the
        // category.
        val request = ActivitySkuRequest(pageId, itemsPerPage, categoryId, brandIdState.value, searchQueryState.value)
        val params = HashMap<String, Any>()
        for (property in ActivitySkuRequest::class.memberProperties) {
            var value = property.get(request)
            val include = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> !value.isBlank()
                is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                params[property.name] = value as Any
            }
        }
        // The repository flow is collected on Dispatchers.IO.
        return SuspendingFlowAdapter { emitAll(skuRepository.getActivitySkus(params)) }.flowOn(Dispatchers.IO)
    }

    override fun onResponse(response: NetworkResponse<*>, newData: List<MarketActivitySku>?, symbolType: Long?) {
        // Every SKU of the page gets the response's symbol; a null symbol becomes an empty string,
        // and null data becomes an empty list before reaching the base class.
        val symbol = response.symbol ?: ""
        val skusWithSymbol = newData?.map { sku ->
            sku.copy(symbol = symbol)
        } ?: emptyList()

        super.onResponse(response, skusWithSymbol, symbolType)
    }

    // The names the super deals screen (CategoryActivityScreen) uses.
    val productList = listFlow
    val categoryList = skusFlow
    val selectedCategoryId = categoryIdFlow
    val isRefreshing = refreshFlow
    val activityList = selectedItemsFlow
    val selectedActivityId = brandIdFlow
    val searchKeyword = searchQueryFlow

    /** The SKUs of the selected activity, category and keyword, from page 1. */
    fun loadSkus() = reset()

    /** A category tab refreshes the list in place (DispatchFunction 0). */
    fun selectCategory(categoryId: Long) {
        categoryIdState.value = categoryId
        refresh()
    }

    fun selectActivity(activityId: Long) {
        // State is written before reset so the rebuilt first page uses the new activity.
        brandIdState.value = activityId
        loadSkus()
    }

    fun onSearch(keyword: String) {
        // Same order as above: keyword first, then reload from page 1.
        searchQueryState.value = keyword
        loadSkus()
    }

    fun onRefresh() = refresh()

    fun onLoadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int) = shouldLoadMore(index, size)

    /**
     * Opens the product detail route with the given id.
     */
    fun toProductDetail(productId: Long) = navigateWithId(productId, "product/detail")

    /**
     * Fixed chat route with its query string built in.
     */
    fun toChatPage() = navigateTo("cs/chat?bussType=10&sessionId=0")
}
