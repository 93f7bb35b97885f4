package app.inquiry

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ApiViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import app.address.remote.AddressNetworkDataSource
import app.task.FlowHelper
import app.viewmodel2.ScreenViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import data.ProductRepository
import data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import net.rentarex.CategoryPager
import network.ApiService
import network.OrderNetworkDataSource
import state.AppState

class InquiryViewModel3(
    navigator: Navigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    val repository: ProductRepository,
    val userRepository: Repository,
    val productRepository: Repository,
    val apiService: ApiService
): ApiViewModel(navigator, appState) {
    /**
     * Starts from a default Inquiry. inquiry is a read-only view of this same flow.
     */
    val inquiryState = MutableStateFlow(Inquiry());
    val inquiry: MutableStateFlow<Inquiry> = inquiryState;
    val _inquiryState = inquiryState
    val consumerIdState = MutableStateFlow(0L)
    init {
        // load consumer ...
        viewModelScope.launch {
            // Read once at creation. A later sign-in only shows up if the id is read again.
            consumerIdState.value = consumerId()
        }
    }

    // consumer id of the signed-in user, 0 when nobody is signed in
    fun consumerId(): Long = appState.userFlow.value?.consumerId ?: 0L

    /**
     * Returns before the save finishes. The save is cancelled together with viewModelScope.
     */
    fun saveInquiry(inquiry: Inquiry) {
        viewModelScope.launch { // launch a new coroutine in background and continue
            // The form's draft (InquiryCache inquiry_temp_info_<consumer>, ActionContinuation 6).
            apiService.cache.saveTempInfo(consumerId(), inquiry)
        }
    }

    /** The route's product (inquiry/add?product_id=); 0 when the form opens without one. */
    val productId: Long = savedStateHandle.get<Long>("product_id") ?: 0L
    val submitting = MutableStateFlow(false)
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * The form's first load (InquiryRefreshLambda 0): the draft (ActionContinuation 5), the first
     * address (InquiryCallback2 0) and, with a product id, the product (InquiryCallback2 1). The form
     * coming back (from the address list or a product page) has its context: nothing loads again.
     */
    fun loadData(context: Context) {
        if (contextState.value != null) return
        contextState.value = context
        viewModelScope.launch {
            inquiryState.value = apiService.cache.fetchTempInfo(consumerId())
            CategoryPager.launchCollect<NetworkResponse<*>>(viewModelScope, FlowHelper.asResult(addressList()), onCollect = InquiryCallback2(this@InquiryViewModel3, 0))
            if (productId != 0L) {
                CategoryPager.launchCollect<NetworkResponse<*>>(viewModelScope, FlowHelper.asResult(loadProduct(productId)), onCollect = InquiryCallback2(this@InquiryViewModel3, 1))
            }
        }
    }

    fun addressList(): Flow<Any?> = flow {
        emit((productRepository.view as AddressNetworkDataSource).api.addressList(hashMapOf("pageNum" to 1, "pageSize" to 10)))
    }.flowOn(Dispatchers.IO)

    fun loadProduct(productId: Long): Flow<Any?> = flow {
        emit((repository.value as ScreenViewModel).owner.getProductList(hashMapOf("productId" to productId)))
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the form: a new inquiry through order/addInquiryOrder, an edited one (with its id)
     * through order/updateInquiryOrder. On success the draft is cleared and the form closes.
     */
    fun submitInquiry() {
        val value = inquiryState.value
        val inquiry = value.copy(addressId = value.address?.addressId ?: value.addressId)
        val api = (userRepository.view as OrderNetworkDataSource).api
        submitting.value = true
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(flow {
                emit(if (inquiry.inquiryOrderId == 0L) api.addInquiryOrder(inquiry) else api.updateInquiryOrder(inquiry))
            }.flowOn(Dispatchers.IO)),
            onSuccess = {
                submitting.value = false
                inquiryState.value = Inquiry()
                saveInquiry(inquiryState.value)
                navigateBackWithResult(mapOf("refresh" to true))
            },
            onError = { message, _ ->
                submitting.value = false
                toastMessage.tryEmit(message)
            }
        )
    }
}
