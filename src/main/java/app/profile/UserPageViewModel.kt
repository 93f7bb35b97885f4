package app.profile

import androidx.lifecycle.viewModelScope
import app.dispatch2.LoginApi
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.UserInfoRepository
import app.network.asResult
import app.reflect.toMap
import app.route.PagedViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.request.PageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import navigation.Navigator
import net.rentarex.CategoryPager
import session.SessionManager

/**
 * The favourites list (CollectScreen): GET user/getCollectionList page by page; the star takes a
 * product out (POST product/productCollection) and the list loads again.
 */
class UserPageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository,
    val repository: LoginApi,
) : PagedViewModel<Collect>(navigator, appState) {

    // The names the favourites screen reads.
    val collects = listFlow
    val uiState = loadStateFlow
    val isRefreshing = refreshFlow
    val loadMoreState = hasMoreFlow

    init {
        requestPage()
    }

    override fun pageFlow(): Flow<Any?> {
        val params = PageRequest(pageId, itemsPerPage).toMap()
        return flow { BankAccountRepository(userInfoRepository, params).deleteData(this) }.flowOn(Dispatchers.IO)
    }

    fun retryRequest() = reset()

    fun onLoadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int) = shouldLoadMore(index, size)

    fun toggleCollect(productId: Long) {
        CategoryPager.launchRequest<Int>(
            viewModelScope,
            repository.addCollect(Collect(productId = productId)).asResult(),
            onSuccess = { refresh() }
        )
    }

    fun toProductDetailPage(productId: Long) = navigateWithId(productId, "product/detail")
}
