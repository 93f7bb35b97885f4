package app.search

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import app.inquiry.flow.SearchHistoryStore
import app.navigation.Navigator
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import net.rentarex.CategoryPager

/**
 * The goods search page (GoodsSearchScreen): the search history kept in LocalStorage under
 * "search_history_list", newest first; recommended keywords; the category ranking.
 */
class GoodsSearchViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val searchHistoryStore: SearchHistoryStore,
    private val productRepository: LoginApi,
) : BaseViewModel(navigator, appState) {

    private val _searchHistory = MutableStateFlow(readSearchHistory())
    val searchHistory = _searchHistory.asStateFlow()
    private val _recommendSearch = MutableStateFlow<List<String>>(emptyList())
    val recommendSearch = _recommendSearch.asStateFlow()
    private val _categoryRanking = MutableStateFlow<List<Category>>(emptyList())
    val categoryRanking = _categoryRanking.asStateFlow()
    private val _historyDeleteMode = MutableStateFlow(false)
    val historyDeleteMode = _historyDeleteMode.asStateFlow()

    /** Each refresh of the recommendations asks for the next page of recommended products. */
    private var recommendPage = 0

    init {
        getRecommendSearch()
        CategoryPager.launchRequest<Category>(
            viewModelScope,
            productRepository.searchCategories(CategorySearchRequest(levelQuery = 1, pageSize = 10).toMap()).asResult(),
            onSuccess = { _categoryRanking.value = it.rows ?: emptyList() }
        )
    }

    private fun readSearchHistory(): List<SearchHistory> {
        val stored = LocalStorage.getString("search_history_list")
        if (stored.isBlank()) return emptyList()
        return searchHistoryStore.dataStore.json
            .decodeFromString(ListSerializer(SearchHistory.serializer()), stored)
    }

    private fun updateSearchHistory(list: List<SearchHistory>) {
        _searchHistory.value = list
        searchHistoryStore.saveSearchHistory(list)
    }

    /** A keyword goes to the top of the history (an older entry of it is dropped) and opens the list. */
    fun onSearch(keyword: String) {
        val text = keyword.trim()
        if (text.isEmpty()) return
        val id = (_searchHistory.value.maxOfOrNull { it.id } ?: 0L) + 1
        updateSearchHistory(listOf(SearchHistory(id, text)) + _searchHistory.value.filter { it.keyword != text })
        navigateTo("product/category?keyword=${Uri.encode(text)}")
    }

    fun onKeywordClick(keyword: String) {
        onSearch(keyword)
    }

    fun onSearchHistoryClick(history: SearchHistory) {
        onSearch(history.keyword)
    }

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

    fun onSearchHistoryDelClick(id: Long) {
        updateSearchHistory(_searchHistory.value.filter { it.id != id })
    }

    /** The titles of a page of recommended products; past the last page it starts again. */
    fun getRecommendSearch() {
        recommendPage += 1
        val request = ProductSearchRequest(recommendPage, 10, recommendedQuery = RecommendedQuery.RECOMMEND.type)
        CategoryPager.launchRequest<Product>(
            viewModelScope,
            productRepository.searchProducts(request.toMap()).asResult(),
            onSuccess = { response ->
                val titles = response.rows.orEmpty().map { it.productTitle }
                if (titles.isEmpty() && recommendPage > 1) {
                    recommendPage = 0
                    getRecommendSearch()
                } else {
                    _recommendSearch.value = titles
                }
            }
        )
    }
}
