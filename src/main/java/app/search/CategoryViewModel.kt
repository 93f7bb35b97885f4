/*
 * Backs the category search page. On creation it loads recommended keywords and the level-1
 * category ranking; it also runs category and keyword searches and keeps a search history. Every
 * request goes through CategoryPager.launchRequest on viewModelScope, and results land in
 * StateFlows that the screen reads through read-only views. The history lives in _searchHistory:
 * it is read from LocalStorage once, while the object is constructed, and handed to
 * userInfoStoreRepository on each change. Keyword searches put the keyword at the top of that
 * history and then navigate to the product list route. CategoryListHandler writes the ranking, so
 * its backing flows are internal rather than private.
 */
package app.search

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.dispatch2.LoginApi
import app.network.asResult
import app.reflect.toMap
import app.route.BaseViewModel
import app.storage.LocalStorage
import com.fenvedor.autopartsmall.core.model.enums.RecommendedQuery
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import com.fenvedor.autopartsmall.core.model.v1.request.ProductSearchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import navigation.Navigator
import app.inquiry.flow.SearchHistoryStore
import net.rentarex.CategoryPager
import session.SessionManager
import kotlin.reflect.full.memberProperties

class CategoryViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoStoreRepository: SearchHistoryStore,
    private val productRepository: LoginApi,
) : BaseViewModel(navigator, appState) {

    private val _categoriesState = MutableStateFlow<List<Any>>(emptyList())
    val categoriesView = _categoriesState.asStateFlow()

    /**
     * CategoryListHandler writes this for mode 0; it is internal because that handler lives
     * outside this class.
     */
    internal val _categoryListState = MutableStateFlow<List<Any>>(emptyList())
    val categoryListView = _categoryListState.asStateFlow()
    /**
     * CategoryListHandler writes this for any mode other than 0.
     */
    internal val _brandListState = MutableStateFlow<List<Any>>(emptyList())
    val brandListView = _brandListState.asStateFlow()

    /**
     * Filled during construction; this works because userInfoStoreRepository is a constructor
     * property and is set before this initializer runs.
     */
    private val _searchHistory = MutableStateFlow(readSearchHistory())
    val searchHistory = _searchHistory.asStateFlow()
    private val _recommendSearch = MutableStateFlow<List<String>>(emptyList())
    val recommendSearch = _recommendSearch.asStateFlow()
    /**
     * This is the same flow as categoryListView, viewed as Category items, so it relies on mode-0
     * writes holding Category rows, as the init request supplies.
     */
    @Suppress("UNCHECKED_CAST")
    val categoryRanking = categoryListView as StateFlow<List<Category>>
    /**
     * clearSearchHistory and closeSearchHistoryDelMode both set this back to false.
     */
    private val _historyDeleteMode = MutableStateFlow(false)
    val historyDeleteMode = _historyDeleteMode.asStateFlow()

    /** Each refresh of the recommendations asks for the next page of recommended products. */
    private var recommendPage = 0

    /**
     * getRecommendSearch reads recommendPage and _recommendSearch, which are declared above this
     * block, so they are already initialized when it runs.
     */
    init {
        // The recommended keywords and the category ranking load as the page opens.
        getRecommendSearch()
        // Requests levelQuery 1 with pageSize 10; a null rows field becomes an empty list before
        // mode 0 stores it.
        CategoryPager.launchRequest<Category>(
            viewModelScope,
            productRepository.searchCategories(CategorySearchRequest(levelQuery = 1, pageSize = 10).toMap()).asResult(),
            onSuccess = { CategoryListHandler(this@CategoryViewModel, 0)(it.rows ?: emptyList()) }
        )
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingView = _loadingState.asStateFlow()

    /**
     * Asks for levelQuery 3 under the given categoryId and passes the rows to callback instead of
     * storing them in a flow.
     */
    fun searchByCategory(categoryId: Int, callback: (List<Any>) -> Unit) {
        val scope = viewModelScope
        val data = CategorySearchRequest(levelQuery = 3, pageSize = 10)
        // Only properties with a usable value go into the query map
        val map = HashMap<String, Any>()
        // Each property of the request is read by reflection and filtered: for example, null, a
        // blank String and false are dropped, a list [null, 2] is sent as [2], and any number,
        // including 0, is kept.
        for (property in CategorySearchRequest::class.memberProperties) {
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
                // The query key is the Kotlin property name, so renaming a property of
                // CategorySearchRequest changes what the server receives.
                map[property.name] = value as Any
            }
        }
        // Set after the loop, so it replaces any same-named entry the loop added.
        map["categoryId"] = categoryId
        // Results reach callback as the response's rows.
        CategoryPager.launchRequest<Any>(
            scope,
            productRepository.searchCategories(map).asResult(),
            onSuccess = { callback(it.rows ?: emptyList()) }
        )
    }

    fun searchByKeyword(keyword: String) {
        if (keyword.isNotBlank()) {
            onSearch(keyword)
        }
    }

    /** A category chosen by id (ViewModelActionRef 4) opens its product list. */
    fun selectCategory(categoryId: Long) = navigateTo("product/category?category_id=$categoryId")

    /**
     * An empty or whitespace-only stored value means no history. Otherwise the string is decoded
     * as a JSON list of SearchHistory with the data store's Json instance, which throws on
     * malformed text.
     */
    private fun readSearchHistory(): List<SearchHistory> {
        val stored = LocalStorage.getString("search_history_list")
        if (stored.isBlank()) return emptyList()
        return userInfoStoreRepository.dataStore.json
            .decodeFromString(ListSerializer(SearchHistory.serializer()), stored)
    }

    /**
     * Every history change goes through here, so the visible flow and the stored copy receive the
     * same list.
     */
    private fun updateSearchHistory(list: List<SearchHistory>) {
        _searchHistory.value = list
        userInfoStoreRepository.saveSearchHistory(list)
    }

    /** A keyword goes to the top of the history (an older entry of it is dropped) and opens the list. */
    fun onSearch(keyword: String) {
        val text = keyword.trim()
        if (text.isEmpty()) return
        // The new id is one more than the largest current id, or 1 when the history is empty; for
        // example, ids 3 and 7 give 8, so the id differs from every entry still present.
        val id = (_searchHistory.value.maxOfOrNull { it.id } ?: 0L) + 1
        // The trimmed keyword goes first and any older entry with the same text is removed; for
        // example, history [b, a] plus a search for a gives [a, b].
        updateSearchHistory(listOf(SearchHistory(id, text)) + _searchHistory.value.filter { it.keyword != text })
        // Uri.encode escapes the keyword so that characters such as spaces or & stay inside the
        // keyword parameter.
        navigateTo("product/category?keyword=${Uri.encode(text)}")
    }

    fun onKeywordClick(keyword: String) {
        onSearch(keyword)
    }

    fun onSearchHistoryClick(history: SearchHistory) {
        onSearch(history.keyword)
    }

    /**
     * Clearing also leaves delete mode, so the screen returns to its normal view.
     */
    fun clearSearchHistory() {
        updateSearchHistory(emptyList())
        _historyDeleteMode.value = false
    }

    fun openSearchHistoryDelMode() {
        _historyDeleteMode.value = true
    }

    fun closeSearchHistoryDelMode() {
        _historyDeleteMode.value = false
    }

    /**
     * An id that is not present leaves the list unchanged, but it is still saved.
     */
    fun onSearchHistoryDelClick(id: Long) {
        updateSearchHistory(_searchHistory.value.filter { it.id != id })
    }

    /** The titles of a page of recommended products; past the last page it starts again. */
    fun getRecommendSearch() {
        // The counter is incremented before the request, so the first call asks for page 1.
        recommendPage += 1
        val request = ProductSearchRequest(recommendPage, 10, recommendedQuery = RecommendedQuery.RECOMMEND.type)
        CategoryPager.launchRequest<Product>(
            viewModelScope,
            productRepository.searchProducts(request.toMap()).asResult(),
            onSuccess = { response ->
                val titles = response.rows.orEmpty().map { it.productTitle }
                if (titles.isEmpty() && recommendPage > 1) {
                    // An empty page after page 1 means the pages have run out, so resetting to 0
                    // makes the recursive call fetch page 1. An empty page 1 falls through to the
                    // else branch and shows an empty list, which stops the recursion.
                    recommendPage = 0
                    getRecommendSearch()
                } else {
                    _recommendSearch.value = titles
                }
            }
        )
    }
}

/** The goods search page's view model (GoodsSearchScreen). */
typealias GoodsSearchViewModel = CategoryViewModel
