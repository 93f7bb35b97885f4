/*
 * Handles the results an inquiry form receives and writes them into the form's state flow, saving
 * the updated form as a draft after each change. Kind 0 takes an address-list response, kind 1 a
 * product lookup, kind 2 an address as JSON text, and any other kind refreshes the consumer id.
 * Each kind casts the incoming value to what it expects, so a callback must be paired with the
 * matching source.
 */
package app.inquiry

import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class InquiryCallback2(
    val viewModel: InquiryViewModel3,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val inquiryState = viewModel.inquiryState;
                // The generic type is not checked at runtime; a response of another shape fails
                // only when an element is read.
                val response = value as NetworkResponse<Address>;
                response.rows?.let { addressList ->
                    if (addressList.isNotEmpty() && inquiryState.value.address == null) {
                        // The first address is the delivery address while the form has none (a
                        // picked or drafted one stays).
                        val address = addressList[0];
                        // Assigning a copy is what publishes the change to collectors of the state
                        // flow.
                        inquiryState.value =
                        inquiryState.value.copy(address = address);
                        viewModel.saveInquiry(inquiryState.value);
                    }
                }
            }
            1 -> {
                val response = value as NetworkResponse<Product>;
                response.rows?.let { productList ->
                    if (productList.isNotEmpty()) {
                        // The response-level symbol is stamped onto the product so the new line
                        // item carries it.
                        val product = productList[0].copy(
                        symbol = response.symbol.orEmpty());
                        val productId = product.productId;
                        val inquiryState = this.viewModel
                            .inquiryState;
                        val exiProdList = inquiryState.value.exiProdList;
                        // bắt đầu tìm trong tập productId của inquiry ...
                        val index =
                            exiProdList.toMutableList().indexOfFirst { productId == it.productId };
                        // A product already on the form is ignored: no new item, no toast and no
                        // draft save.
                        if (index == -1) {
                            // lập maxIndex ...
                            var maxIndex = 0L;
                            // The new item id is one past the largest existing id: items 3 and 7
                            // give 8, an empty list gives 1.
                            exiProdList.forEach {
                                if (maxIndex < it.inquiryOrderItemId)
                                    maxIndex = it.inquiryOrderItemId;
                            } // đã có maxIndex ...

                            // The list is replaced by a new one with the item appended at quantity
                            // 1, so the state flow sees a new value.
                            inquiryState.value = inquiryState.value.copy(
                                exiProdList = exiProdList.plus(
                                InquiryProduct(
                                inquiryOrderItemId = maxIndex + 1,
                                productId = product.productId,
                                productName = product.productTitle,
                                image = product.productPicList,
                                skuId = product.skuId,
                                price = product.price,
                                quantity = 1,
                                oeCode = product.oeCode,
                                symbol = product.symbol
                            )));

                            // the toast is only shown while a context is available
                            val context = this.viewModel.contextState.value
                            if (context != null) {
                                val string = context.getString(R.string.added_successfully)
                                val params = ToastParams()
                                params.text = string
                                params.style = CustomToastStyle(R.layout.toast_success)
                                Toaster.show(params)
                            }
                            this.viewModel.saveInquiry(this.viewModel.inquiryState.value);
                        }
                    }
                }
            }
            2 -> {
                val json = value as String
                // The address replaces any current one, unlike kind 0; malformed JSON makes
                // decodeFromString throw.
                val address = Json.decodeFromString(Address.serializer(), json)
                val inquiryState = viewModel.inquiryState
                inquiryState.value = inquiryState.value.copy(address = address)
                viewModel.saveInquiry(inquiryState.value)
            }
            else -> {
                // Only this kind runs in a coroutine; it re-reads the signed-in user's consumer id
                // into consumerIdState.
                viewModel.viewModelScope.launch {
                    viewModel.consumerIdState.value = viewModel.consumerId()
                }
            }
        }
    }
}
