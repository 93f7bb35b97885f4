/*
 * Shows the user's favourite products as a paged list, sends a collection change for one product,
 * and opens a product's page. PagedViewModel does the paging through pageFlow. The base class's
 * list, refresh and load-more states are exposed as collects, isRefreshing, uiState and
 * loadMoreState. After a successful collection change the list is refreshed, so the screen shows
 * the server's new state once the reload returns.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.UserInfoRepository
import app.route.PagedViewModel
import app.task.FlowHelper
import app.viewmodel2.ScreenViewModel
import app.dispatch2.LoginApi
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import navigation.Navigator
import net.rentarex.CategoryPager
import session.SessionManager

/**
 * Favourites VM: the paged favourites (user/getCollectionList), unstar (product/productCollection)
 * and opening a product.
 */
class UserPageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository,
    val repository: LoginApi
) : PagedViewModel<Collect>(navigator, appState) {

    val collects = listFlow
    val isRefreshing = refreshFlow
    val uiState = uiStateFlow()
    val loadMoreState = loadMoreStateFlow()

    init {
        // The first page is requested on creation through reset, the same call that retryRequest
        // makes.
        reset()
    }

    override fun pageFlow(): Flow<Any?> {
        // Both values are read from the base class when the flow is built, so each build requests
        // the page the base class is on at that time.
        val params = hashMapOf<String, Any>("pageNum" to pageId, "pageSize" to itemsPerPage)
        // user/getCollectionList with these parameters
        return flow { BankAccountRepository(userInfoRepository, params).deleteData(this) }.flowOn(Dispatchers.IO)
    }

    fun retryRequest() = reset()

    fun onLoadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int) = shouldLoadMore(index, size)

    /** Only productId is set on the Collect that is sent; the list is reloaded after. */
    fun toggleCollect(productId: Long) {
        val collect = Collect(productId = productId)
        // repository.value must be a ScreenViewModel, because the call goes through its owner. The
        // cast and the call both run on Dispatchers.IO.
        CategoryPager.launchRequest<Int>(
            viewModelScope,
            FlowHelper.asResult(flow { emit((repository.value as ScreenViewModel).owner.productCollection(collect)) }.flowOn(Dispatchers.IO)),
            onSuccess = { refresh() }
        )
    }

    fun toProductDetailPage(productId: Long) {
        // The inherited navigateWithId receives the product id together with the product/detail
        // route.
        navigateWithId(productId, "product/detail")
    }
}
