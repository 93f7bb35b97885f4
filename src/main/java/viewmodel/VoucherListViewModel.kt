/*
 * Pages the vouchers of one order through PagedViewModel. pageFlow supplies each page's request,
 * and this class re-exports the base flows under the names the screen uses. uiState is derived
 * from loadState and starts as Loading, so the screen shows loading until the first load settles.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.inquiry.flow.BankAccountRepository
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.reflect.toMap
import app.result3.EmptyState
import app.result3.ErrorResult
import app.result3.InquiryUiState
import app.result3.LoadingState
import app.route.PagedViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.PayVoucher
import com.fenvedor.autopartsmall.core.model.v1.request.VoucherRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import state.OrderListUiState

/** The vouchers of one order (route order/voucherList?order_id=): GET user/getVoucherList, paged. */
class VoucherListViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val userInfoRepository: UserInfoRepository,
) : PagedViewModel<PayVoucher>(navigator, appState) {
    /**
     * A missing order_id argument becomes 0, which is still sent in the request.
     */
    private val orderId = savedStateHandle.get<Long>("order_id") ?: 0L

    // The names the voucher list screen (OrderListScreen) uses.
    val vouchers = listFlow
    val isRefreshing = refreshFlow
    val loadMoreState = hasMoreFlow
    /**
     * Any state that is not error, empty or loading shows listFlow's value as it is when the
     * mapping runs. Eagerly starts collecting at creation, so the state is current before the
     * screen subscribes.
     */
    val uiState: StateFlow<OrderListUiState> = loadState.map { load ->
        when (load) {
            is ErrorResult -> InquiryUiState.Error(load.message)
            EmptyState -> InquiryUiState.Empty
            LoadingState -> InquiryUiState.Loading
            else -> InquiryUiState.Success(listFlow.value)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InquiryUiState.Loading)

    init {
        // Starts the first load as soon as the view model is built.
        reset()
    }

    override fun pageFlow(): Flow<Any?> {
        // Reads pageId and itemsPerPage each time it is called, so every call asks for the page
        // the base class currently holds.
        val params = VoucherRequest(pageId, itemsPerPage, orderId).toMap()
        return flow { BankAccountRepository(userInfoRepository, params).submitForm(this) }.flowOn(Dispatchers.IO)
    }

    fun onRefresh() = refresh()

    fun onLoadMore() = loadNextPage()

    fun shouldTriggerLoadMore(index: Int, size: Int) = shouldLoadMore(index, size)

    fun retryRequest() = reset()
}
