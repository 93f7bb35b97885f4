package app.activity

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.request.ActivityListRequest
import com.fenvedor.autopartsmall.core.model.v1.request.ActivitySkuRequest
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import dn.i0_2
import app.task.FlowHelper
import gn.c0_2
import gn.h0_2
import net.rentarex.ItemContentLambda
import kotlin.reflect.full.memberProperties
import sj.p_2
import app.auth2.SessionManager
import app.route.PagedViewModel
import app.data.CategoryRepository
import app.navigation.Navigator
import app.network.RequestFlow
import app.repository.MarketActivityRepository

/**
 * Pages activity SKUs filtered by category, brand and search text, and on creation also loads
 * category and activity data.
 */
class MarketActivitySkuViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val skuRepository: MarketActivityRepository,
    categoryRepository: CategoryRepository
) : PagedViewModel<MarketActivitySku>(navigator, appState) {

    private val skusState = h0_2.b<List<MarketActivitySku>?>(emptyList())
    val skusFlow = c0_2(skusState)

    private val categoryIdState = h0_2.b<Long>(-1L)
    val categoryIdFlow = c0_2(categoryIdState)

    val selectedItemsState = h0_2.b<List<MarketActivitySku>>(emptyList())
    val selectedItemsFlow = c0_2(selectedItemsState)

    private val brandIdState = h0_2.b<Long>(-1L)
    val brandIdFlow = c0_2(brandIdState)

    private val searchQueryState = h0_2.b<String>("")
    val searchQueryFlow = c0_2(searchQueryState)
    init {
        categoryIdState.j(null, -1L)

        // Request properties that are set and not empty become query parameters
        val categoryRequest = CategorySearchRequest(1)
        val categoryParams = HashMap<String, Any>()
        // A property becomes a parameter only when it is non-null, a non-empty collection with a
        // non-null element, a non-blank string, or true; false booleans are omitted.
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
                    value = p_2.b0(value)
                }
                // Null values were excluded above, so this cast cannot fail.
                categoryParams[property.name] = value as Any
            }
        }
        ItemContentLambda.collectIn(
            viewModelScope,
            FlowHelper.withErrorHandling(categoryRepository.searchCategories(categoryParams)),
            onSuccess = { skusState.value = it }
        )

        // Asks for up to 999 activities in one page rather than paging through them.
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
                    value = p_2.b0(value)
                }
                activityParams[property.name] = value as Any
            }
        }
        // The activity list result replaces the selected items.
        ItemContentLambda.collectIn(
            viewModelScope,
            FlowHelper.withErrorHandling(h0_2.l(RequestFlow { skuRepository.getActivityList(activityParams) }, i0_2.b)),
            onSuccess = { selectedItemsState.value = it }
        )
    }
    override fun loadPage(): gn.h_2 {
        // -1 means no category is selected
        val categoryId = if (categoryIdState.value == -1L) null else categoryIdState.value
        // Brand id is not mapped to null, so its -1 default still becomes a parameter; an empty
        // search query is dropped as blank.
        val request = ActivitySkuRequest(currentPage, pageSize, categoryId, brandIdState.value, searchQueryState.value)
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
                    value = p_2.b0(value)
                }
                params[property.name] = value as Any
            }
        }
        return h0_2.l(RequestFlow { skuRepository.getActivitySkus(params) }, i0_2.b)
    }

    /**
     * Every SKU in the page gets the response's symbol, or an empty string when the response has
     * none. Null data reaches the base class as an empty list.
     */
    override fun onResponse(response: NetworkResponse, newData: List<MarketActivitySku>?, symbolType: Long?) {
        val symbol = response.symbol ?: ""
        val skusWithSymbol = newData?.map { sku ->
            sku.copy(symbol = symbol)
        } ?: emptyList()

        super.onResponse(response, skusWithSymbol, symbolType)
    }
}
