package app.search

import androidx.lifecycle.viewModelScope
import app.dispatch2.LoginApi
import app.route.BaseViewModel
import callback.DataCallback
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import flowext.asRequestFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import app.inquiry.flow.SearchHistoryStore
import request.launchRequest
import session.SessionManager
import task.ViewModelTask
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
     * Internal so CategoryListHandler can write these lists directly.
     */
    internal val _categoryListState = MutableStateFlow<List<Any>>(emptyList())
    val categoryListView = _categoryListState.asStateFlow()
    internal val _brandListState = MutableStateFlow<List<Any>>(emptyList())
    val brandListView = _brandListState.asStateFlow()

    init {
        // Runs before _loadingState below is initialized, since Kotlin initializes properties and
        // init blocks in declaration order.
        viewModelScope.launch(block = ViewModelTask(this, 24))
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingView = _loadingState.asStateFlow()

    fun searchByCategory(categoryId: Int, callback: (List<Any>) -> Unit) {
        val scope = viewModelScope
        // Level 3 and 10 per page are fixed; only categoryId varies.
        val data = CategorySearchRequest(level = 3, pageSize = 10, categoryId = categoryId)
        // Only properties with a usable value go into the query map
        val map = HashMap<String, Any>()
        // Same rule as the product search: null, blank strings, false and all-null collections are
        // dropped.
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
                map[property.name] = value as Any
            }
        }
        // Results reach callback through DataCallback with code 7.
        launchRequest(
            scope,
            productRepository.searchCategories(map).asRequestFlow(),
            onSuccess = DataCallback(7, callback)
        )
    }

    fun searchByKeyword(keyword: String) {
        // Blank keywords start no search.
        if (keyword.isNotBlank()) {
            viewModelScope.launch(block = ViewModelTask(this, keyword, 25))
        }
    }
}
