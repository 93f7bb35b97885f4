/*
 * Loads every category on creation and on retry, and rebuilds the flat rows into a tree for
 * CategoryListState. The tree is built by grouping rows by parent id and then attaching children
 * recursively from the roots. categoryFlow and uiState name the same flow as categoryState, and
 * tabFlow and selectedIndex name the same flow as tabState.
 */
package app.cart

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.dispatch2.LoginApi
import category.CategoryState
import app.navigation.Navigator
import app.net.asIo
import app.network.asResult
import app.reflect.toMap
import app.route.BaseViewModel
import category.CategoryListState
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.request.CategorySearchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import net.rentarex.CategoryPager
import java.util.LinkedHashMap

class CategoryViewModel(
    navigator: Navigator,
    appState: SessionManager,
    private val repository: LoginApi
) : BaseViewModel(navigator, appState) {
    val categoryState = MutableStateFlow<CategoryState>(CategoryState.Initial)
    val categoryFlow = categoryState
    val uiState = categoryState
    val tabState = MutableStateFlow(0)
    val tabFlow = tabState
    val selectedIndex = tabState

    init {loadCategories()}

    private fun loadCategories() {
        val request = CategorySearchRequest()
        // The empty CategorySearchRequest is sent as a map. The loading indicator is shown, and
        // the result feeds showTree.
        CategoryPager.launchRequest<Category>(
            viewModelScope,
            repository.searchCategories(request.toMap()).asIo().asResult(),
            showLoading = true,
            onSuccess = { response -> showTree(response) }
        )
    }

    /** The rows grouped by parent id; those under parent 0 (or none) are the roots of the tree. */
    private fun showTree(response: NetworkResponse<Category>) {
        // Keys are parent ids as strings, with a null parent treated as "0"; LinkedHashMap keeps
        // the server order. For rows A(id 1, parent 0) and B(id 2, parent 1), the map is {"0":[A],
        // "1":[B]}, so A is the only root and gets B as its child.
        val grouped = LinkedHashMap((response.rows ?: emptyList()).groupBy { (it.parentId ?: 0L).toString() })
        categoryState.value = CategoryListState(grouped["0"].orEmpty().map { attachChildren(it, grouped) })
    }

    fun selectCategory(index: Int) {
        tabState.value = index
    }

    fun toProductListPage(categoryId: Long, name: String) {
        // The name is URL-encoded so that spaces or & keep the query intact; "Brake Pads" becomes
        // "Brake%20Pads".
        navigateTo("product/category?category_id=$categoryId&search=${Uri.encode(name)}")
    }

    fun toProductSearch() {
        navigateTo("product/search")
    }

    fun retryRequest() {
        loadCategories()
    }

    /**
     * Recurses once per tree level and relies on parent links that form no cycle. A category
     * without children is returned as it is, without a copy.
     */
    private fun attachChildren(category: Category, grouped: LinkedHashMap<String, List<Category>>): Category {
        val children = grouped[category.categoryId.toString()].orEmpty()
        return if (children.isEmpty()) category
        else category.copy(children = children.map { attachChildren(it, grouped) })
    }
}
