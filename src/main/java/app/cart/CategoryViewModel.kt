package app.cart

import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.button.AsyncIconRenderer
import app.coroutine.DispatchingThunk
import app.dispatch.ActionHandler
import app.dispatch2.LoginApi
import app.flow.CategoryState
import app.navigation.Navigator
import app.net.asIo
import app.reflect.toMap
import app.route.BaseViewModel
import app.task.onResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.LinkedHashMap

class CategoryViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val repository: LoginApi
) : BaseViewModel(navigator, appState) {
    val categoryState = MutableStateFlow(CategoryState.Initial)
    val categoryFlow = categoryState
    val tabState = MutableStateFlow(0)
    val tabFlow = tabState

    /**
     * Categories load as soon as the view model is built, with the loading indicator shown.
     */
    init {loadCategories()}

    private fun loadCategories() {
        val request = CategorySearchRequest()
        repository.searchCategories(request.toMap())
            .asIo()
            .onResponse(
                coroutineScope = viewModelScope,
                showLoading = true,
                onSuccess = DispatchingThunk(25, this),
                onResult = AsyncIconRenderer(8, this),
                onError = ActionHandler(23, this)
            )
    }

    /**
     * Recursively replaces children with the entries grouped under this categoryId, so deeper
     * levels are attached too. Leaves are returned unchanged. Example: {A: [B], B: [C]} turns A
     * into A(children = [B(children = [C])]). The grouping must be acyclic, because nothing stops
     * the recursion.
     */
    private fun attachChildren(category: Category, grouped: LinkedHashMap<String, List<Category>>): Category {
        val children = grouped[category.categoryId].orEmpty()
        return if (children.isEmpty()) category
        else category.copy(children = children.map { attachChildren(it, grouped) })
    }
}
