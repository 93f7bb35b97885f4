/*
 * Shows one inquiry, identified by the saved-state key inquiry_id, and lets the user open chat
 * about it or cancel it. The detail request runs on the IO dispatcher, and its result comes back
 * through onDataLoaded, which splits the items before storing them with updateData. Cancelling
 * sets loadingState, sends the status update, and on success closes the cancel dialog and hands
 * the response to DispatchFunction 1.
 */
package app.inquiry

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.task.FlowHelper
import base.DetailApiViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.rentarex.CategoryPager
import network.OrderNetworkDataSource
import app.inquiry.InquiryStatus
import navigation.Navigator
import network.ApiService
import state.AppState

class InquiryDetailViewModel(
    navigator: Navigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    val repository: Repository,
    val apiService: ApiService
) : DetailApiViewModel<Inquiry>(navigator, appState, savedStateHandle, "inquiry_id") {

    var isLoaded = false
    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    init {
        // The request starts as soon as the view model is built, not when a screen calls loadData.
        reload()
    }

    /**
     * Each item is stamped with the response's symbol before the split; items of types 1, 2, 1
     * leave two in cusProdList and one in exiProdList. A null item list stores both lists empty.
     */
    override fun onDataLoaded(res: NetworkResponse<Inquiry>, data: Inquiry) {
        val symbol = res.symbol.orEmpty()
        val productList = ArrayList<InquiryProduct>()
        val spareList = ArrayList<InquiryProduct>()
        // items of product type 1 are listed separately from the other products
        data.inquiryOrderItemList?.forEach {
            val newProduct = it.copy(symbol = symbol)
            if(newProduct.productType == 1L)
                spareList.add(newProduct)
            else
                productList.add(newProduct)
        }
        updateData(
            data.copy(
                exiProdList = productList,
                cusProdList = spareList,
                symbol = symbol
            ))
    }

    override fun detailRequest(): Flow<NetworkResponse<Inquiry>> {
        val inquiryId = dataId();
        // The cast assumes the repository's flow carries inquiry responses; a mismatch only shows
        // when an element is used.
        @Suppress("UNCHECKED_CAST")
        return repository.loadInquiry(inquiryId).flowOn(Dispatchers.IO) as Flow<NetworkResponse<Inquiry>>
    }

    // The names the detail screen and its actions use (ViewModelActionRef 14/15, InquiryRefreshLambda
    // 2/3, HomeResultObserver): the cancel dialog, the screen's context, and the saving flag.
    val _showCancelDialog = MutableStateFlow(false)
    val showCancelDialog: StateFlow<Boolean> = _showCancelDialog.asStateFlow()
    /**
     * These are aliases, not copies: saving is the same flow as loadingState, so setting one sets
     * the other.
     */
    val context = contextState
    val savingFlow = loadingState
    val saving: StateFlow<Boolean> = savingFlow
    /** Set once the inquiry was cancelled, so back asks the list to refresh. */
    var edited by this::isLoaded

    fun loadData(context: Context) {
        contextState.value = context
    }

    /** Contact us: the inquiry is kept for the chat, then cs/chat opens (ChatRedirectAction 0). */
    fun chatOn(inquiry: Inquiry) {
        viewModelScope.launch {
            // With nobody signed in, the chat action gets user id 0.
            ChatRedirectAction(this@InquiryDetailViewModel, appState.userFlow.value?.consumerId ?: 0L, inquiry.inquiryOrderId, inquiry, 0)()
        }
    }

    /** Cancels the inquiry (status CANCELED through order/updateInquiryOrder), then reloads it. */
    fun cancelInquiry() {
        // The update carries only the id and the CANCELED status code.
        val inquiry = Inquiry(inquiryOrderId = dataId(), orderStatus = InquiryStatus.CANCELED.statusCode)
        loadingState.value = true
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(flow { emit((repository.view as OrderNetworkDataSource).api.updateInquiryOrder(inquiry)) }.flowOn(Dispatchers.IO)),
            onSuccess = { response ->
                _showCancelDialog.value = false
                DispatchFunction(1, this)(response)
            },
            onError = { _, _ -> loadingState.value = false }
        )
    }
}
