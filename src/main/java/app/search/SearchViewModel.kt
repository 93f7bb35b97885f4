/*
 * Backs the paged product list. Its filters start from the navigation arguments keyword,
 * category_id and lv1_category_id; PagedViewModel asks pageFlow for each page and passes the rows
 * to onResponse. pageFlow turns the current sort type and order into a RecommendedQuery code and
 * sends only the request fields that hold a value. Any change to keyword, sort or category calls
 * reset, so the list starts again from the first page with the new filters. The screen reads the
 * aliased flows near the bottom, while the brand and hot-brand lists are seeded once in init.
 */
package app.search

import androidx.lifecycle.SavedStateHandle
import app.dispatch2.LoginApi
import app.profile.uiStateFlow
import app.route.PagedViewModel
import com.fenvedor.autopartsmall.core.model.enums.RecommendedQuery
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.preview.hotBrandsDataList
import com.fenvedor.autopartsmall.core.model.v1.request.ProductSearchRequest
import filter.FilterSpec
import filter.FilterState
import vi.ListStyle
import filter.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator
import session.SessionManager
import kotlin.reflect.full.memberProperties

class SearchViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val productRepository: LoginApi
) : PagedViewModel<Product>(navigator, appState) {

    val keyword = MutableStateFlow("")

    val searchText = savedStateHandle.get<String>("search") ?: ""

    private val _categoryIdState = MutableStateFlow(0L)
    private val _lv1CategoryIdState = MutableStateFlow(0L)
    /**
     * The sort type and the order below are read together by pageFlow.
     */
    private val _sortTypeState = MutableStateFlow(SortType.RECOMMEND)
    val sortTypeView = _sortTypeState
    private val _sortOrderState = MutableStateFlow(FilterState.NONE)
    val sortOrderView = _sortOrderState
    private val _brandSelectionState = MutableStateFlow<List<FilterSpec>>(emptyList())
    private val _searchModeState = MutableStateFlow(FilterSpec.COMPATIBLE_MODELS)
    val searchModeView = _searchModeState
    private val _hotBrandsState = MutableStateFlow<List<Any>>(emptyList())
    private val _priceFilterState = MutableStateFlow(0L)
    val priceFilterView = _priceFilterState


    init {
        keyword.value = savedStateHandle.get<String>("keyword") ?: ""
        // A missing argument becomes 0, which pageFlow treats as no category filter.
        _categoryIdState.value = savedStateHandle.get<Long>("category_id") ?: 0L
        _lv1CategoryIdState.value = savedStateHandle.get<Long>("lv1_category_id") ?: 0L
        keyword.value = savedStateHandle.get<String>("keyword") ?: ""
        // The first page is requested after keyword and categories are read, so it already uses
        // them.
        requestPage()
        _brandSelectionState.value = FilterSpec.entries
        _hotBrandsState.value = hotBrandsDataList
    }

    // Selecting the active sort again cycles its order ASC -> DESC -> NONE; NONE falls back to RECOMMEND
    fun onSortSelected(sortType: SortType) {
        // For example, tapping SALES three times from RECOMMEND gives SALES/ASC, then SALES/DESC,
        // then RECOMMEND/NONE, and tapping PRICE while on SALES/DESC gives PRICE/ASC.
        if (_sortTypeState.value == sortType) {
            _sortOrderState.value = when (_sortOrderState.value) {
                FilterState.ASC -> FilterState.DESC
                FilterState.DESC -> FilterState.NONE
                FilterState.NONE -> FilterState.ASC
            }
            if (_sortOrderState.value == FilterState.NONE) {
                _sortTypeState.value = SortType.RECOMMEND
            }
        } else {
            _sortTypeState.value = sortType
            _sortOrderState.value = FilterState.ASC
        }
    }

    override fun onResponse(
        response: NetworkResponse<*>,
        responseData: List<Product>?,
        totalItems: Long?,
    ) {
        // Every product gets the response's currency symbol, or an empty one when it is absent; a
        // null list is passed on as empty.
        val newResponseData = (responseData ?: emptyList()).map {
            it.copy(symbol = response.symbol ?: "")
        }
        super.onResponse(response, newResponseData, totalItems)
    }

    override fun pageFlow(): Flow<Any?> {
        // RECOMMEND maps to RECOMMEND whatever the order, the else branch maps every other type to
        // price codes, and NONE always yields RECOMMEND.
        val sortCode = when (_sortTypeState.value) {
            SortType.RECOMMEND -> RecommendedQuery.RECOMMEND

            SortType.SALES -> when (_sortOrderState.value) {
                FilterState.ASC -> RecommendedQuery.SALES_ASC
                FilterState.DESC -> RecommendedQuery.SALES_DESC
                FilterState.NONE -> RecommendedQuery.RECOMMEND
            }

            else -> when (_sortOrderState.value) {
                FilterState.ASC -> RecommendedQuery.PRICE_ASC
                FilterState.DESC -> RecommendedQuery.PRICE_DESC
                FilterState.NONE -> RecommendedQuery.RECOMMEND
            }
        }
        // The arguments are positional; zero ids and a blank keyword become null, so the loop
        // below leaves them out.
        val data = ProductSearchRequest(
            pageId,
            itemsPerPage,
            _categoryIdState.value.takeIf { it != 0L },
            _lv1CategoryIdState.value.takeIf { it != 0L },
            keyword.value.takeIf { it.isNotBlank() },
            sortCode.type
        )
        // Only properties with a usable value go into the query map
        val map = HashMap<String, Any>()
        // The same filter as in CategoryViewModel: nulls, blank strings and false are dropped,
        // lists lose their null items, and numbers, including 0, are kept.
        for (property in ProductSearchRequest::class.memberProperties) {
            var value = property.get(data)
            val hasValue = when (value) {
                null -> false
                is Collection<*> -> value.isNotEmpty() && value.any { it != null }
                is String -> value.isNotBlank()
                is Boolean -> value
                else -> true
            }
            if (hasValue) {
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                // The query key is the Kotlin property name of ProductSearchRequest.
                map[property.name] = value as Any
            }
        }
        return productRepository.searchProducts(map)
    }

    // The names the product list screen (ProductListScreen) reads.
    val uiState = uiStateFlow()
    val products = listFlow
    val isRefreshing = refreshFlow
    val sortType = sortTypeView
    val sortOrder = sortOrderView
    val filterList = _hotBrandsState
    val selectedList = _brandSelectionState
    /**
     * Starts as LIST; only onListStyleChange changes it, and it does not reload the data.
     */
    val listStyle = MutableStateFlow(ListStyle.LIST)

    fun loadMore() = loadNextPage()

    /**
     * A retry restarts from the first page instead of repeating only the failed page.
     */
    fun retryRequest() = reset()

    /** A new keyword lists from the first page again. */
    fun onSearch(text: String) {
        keyword.value = text
        reset()
    }

    /**
     * The new sort applies from page 1 because reset follows the state change.
     */
    fun onSortChange(type: SortType) {
        onSortSelected(type)
        reset()
    }

    fun onListStyleChange(style: ListStyle) {
        listStyle.value = style
    }

    fun toProductDetail(product: Product) = navigateWithId(product.productId, "product/detail")

    fun toChatPage() = navigateTo("cs/chat?bussType=8&sessionId=0")

    /** A product's action in the grid opens it, as a tap does. */
    fun onItemAction(product: Product, index: Int) = toProductDetail(product)

    /** Lists the chosen category from the first page. */
    fun onSelect(categoryId: Long) {
        // Only the category id changes; the level-1 id from the arguments stays in the request.
        _categoryIdState.value = categoryId
        reset()
    }
}

typealias ProductListViewModel = SearchViewModel
