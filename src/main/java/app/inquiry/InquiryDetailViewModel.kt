package app.inquiry

import androidx.lifecycle.SavedStateHandle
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
import kotlinx.coroutines.flow.flowOn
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
        // Loading starts as soon as the view model is created.
        load()
    }

    /**
     * Items with productType 1 go to sparesList and all others to exiProdList. A null item list
     * leaves both lists empty, and both empty lists replace the loaded ones.
     */
    override fun onResponseLoaded(res: NetworkResponse<*>, data: Inquiry) {
        // A null symbol becomes "" and is copied onto every item and onto the inquiry.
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
                sparesList = spareList,
                symbol = symbol
            ))
    }

    override fun createDataFlow(): Flow<NetworkResponse<Inquiry>> {
        val inquiryId = inquiryId();
        // flowOn moves only the upstream loading onto the IO dispatcher. Collection stays on the
        // collector's context.
        return repository.loadInquiry(inquiryId).flowOn(Dispatchers.IO)
    }
}
