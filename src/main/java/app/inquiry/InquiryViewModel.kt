/*
 * Keeps the editable rows of one draft inquiry in products and mirrors them into the inquiry
 * state. On creation the draft is read from the cache and its custom products become the rows.
 * updateProductField edits a row or appends one, and each change calls refresh, which copies the
 * rows into inquiryOrderItemList. initialize writes the rows back into the draft as its custom
 * products and navigates back. filterValidProducts prunes invalid rows before saving. Several
 * properties are only second names for the same flows and holder.
 */
package app.inquiry

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.task.FlowHelper
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import net.rentarex.CategoryPager
import app.auth2.SessionManager
import app.handler.HandlerHolder
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.route.BaseViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InquiryViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val userInfoRepository: UserInfoRepository,
    val handlerHolder: HandlerHolder
) : BaseViewModel(navigator, appState) {

    val products = MutableStateFlow(emptyList<InquiryProduct>())
    val productsState = products.asStateFlow()

    val submitting = MutableStateFlow(false)
    val submittingState = submitting.asStateFlow()

    val selectedItemId = MutableStateFlow(0L)
    /**
     * Holds an empty Inquiry until the cached draft has been fetched.
     */
    val inquiry = MutableStateFlow(Inquiry())
    val editing = MutableStateFlow(false)
    val editingState = editing.asStateFlow()

    init {
        viewModelScope.launch { userInfoRepository.loadUserInfo() }
        // The form's draft: its custom products become the rows (ActionContinuation 4).
        viewModelScope.launch {
            // With no user, the draft is read under consumer id 0.
            inquiry.value = handlerHolder.cache.fetchTempInfo(consumerId())
            products.value = inquiry.value.cusProdList
        }
    }

    // The names the custom-product screen and its actions use (ViewModelActionRef 7, LoadUriCoroutine,
    // ResetFlagCallback, InquiryCallback 0).
    val productList = products
    /**
     * These aliases are the same objects, so a write through productList or isLoading changes
     * products or editing.
     */
    val inquiryRepository = handlerHolder
    @JvmField val fileRepository = userInfoRepository
    @JvmField val isLoading = editing
    val showConfirmDialog = MutableStateFlow(false)

    fun consumerId(): Long = appState.userFlow.value?.consumerId ?: 0L

    /** Saves the rows into the draft as its custom products and goes back to the form. */
    fun initialize() {
        viewModelScope.launch {
            // The rows replace the draft's custom products before the screen is left.
            inquiryRepository.cache.saveTempInfo(consumerId(), inquiry.value.copy(cusProdList = products.value))
            navigateBack()
        }
    }

    /**
     * A picked image is uploaded (user/fileUpload) and appended to the row's images (LoadUriCoroutine; the
     * upload flag [isLoading] is [editing], which InquiryCallback 0 clears on success).
     */
    @Suppress("UNCHECKED_CAST")
    fun uploadImage(itemId: Long, uri: Uri) {
        // The unchecked cast lets LoadUriCoroutine run as the coroutine body; it is given the view
        // model, the picked uri and the row id.
        viewModelScope.launch(block = LoadUriCoroutine(this, uri, itemId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The delete-row confirm: removes the row [selectedItemId] names. */
    fun deleteSelectedProduct() {
        // Every row with the selected id is removed; if no row has that id, the list is unchanged.
        products.value = products.value.filter { it.inquiryOrderItemId != selectedItemId.value }
        showConfirmDialog.value = false
        refresh()
    }

    /**
     * The new row is added to a copy of the list, so the incoming list is left untouched.
     */
    fun addProduct(list: ArrayList<InquiryProduct>, product: InquiryProduct) {
        products.value = list.toMutableList().apply { add(product) }
        refresh()
    }

    // Keeps only rows with a positive quantity and a non-blank OE code.
    fun filterValidProducts() {
        val source = products.value
        val validProducts = arrayListOf<InquiryProduct>()
        source.forEach { 
            // A null quantity counts as 0. For example, (2, "A1") is kept, while (null, "B") and
            // (3, " ") are dropped.
            if ((it.quantity ?: 0) > 0 && it.oeCode.isNotBlank()) {
                validProducts.add(it)
            }
        }
        products.value = validProducts
        refresh()
        // The pruned rows are saved to the draft, and the screen is left.
        initialize()
    }

    fun resetSelection() {
        // 0 serves as "no row selected".
        selectedItemId.value = 0
        submitting.value = false
    }

    fun refresh() {
        viewModelScope.launch { inquiry.value = inquiry.value.copy(inquiryOrderItemList = products.value) }
    }

    fun replaceProduct(list: ArrayList<InquiryProduct>, index: Int, product: InquiryProduct) {
        // The given list is modified and stored as is, so callers must pass a copy;
        // updateProductField passes ArrayList(products.value). Changing the current list in place
        // would leave StateFlow, which skips equal values, with nothing to emit.
        list[index] = product
        products.value = list
        refresh()
    }

    // Edits the row with [itemId], or appends a new row with the next free id when none matches.
    fun updateProductField(itemId: Long, value: String, field: String) {
        viewModelScope.launch {
            val source = ArrayList(products.value)
            // -1 means no row has this id, and a new row is added instead.
            val index = source.indexOfFirst { it.inquiryOrderItemId == itemId }
            val filledValue = value
            
            if (index != -1) {
                val item = source[index]
                when (field) {
                    "productName" -> replaceProduct(source, index, item.copy(productName = filledValue))
                    "quantity" -> {
                        try {
                            // Empty text clears the quantity to null. Text such as "3a" throws,
                            // and the edit is dropped, leaving the row unchanged.
                            val qty = if (filledValue.isEmpty()) null else filledValue.toInt()
                            replaceProduct(source, index, item.copy(quantity = qty))
                        } catch (e: NumberFormatException) {
                            // Ignore invalid numbers
                        }
                    }
                    "oeCode" -> replaceProduct(source, index, item.copy(oeCode = filledValue))
                    "image" -> replaceProduct(source, index, item.copy(image = filledValue))
                }
            } else {
                // The new id is one above the largest existing id, whatever itemId was given: ids
                // [1, 4, 2] give 5, and an empty list gives 1. An unknown field name adds nothing.
                var maxId = 0L
                source.forEach { if (maxId < it.inquiryOrderItemId) maxId = it.inquiryOrderItemId }
                val newId = maxId + 1
                
                when (field) {
                    "productName" -> addProduct(source, newProduct(itemId = newId, productName = filledValue))
                    "quantity" -> {
                        try {
                            val qty = if (filledValue.isEmpty()) null else filledValue.toInt()
                            addProduct(source, newProduct(itemId = newId, quantity = qty))
                        } catch (e: NumberFormatException) {
                            // Ignore invalid numbers
                        }
                    }
                    "oeCode" -> addProduct(source, newProduct(itemId = newId, oeCode = filledValue))
                    "image" -> addProduct(source, newProduct(itemId = newId, image = filledValue))
                }
            }
        }
    }

    companion object {
        /**
         * New rows start with quantity 0 and a blank OE code, so filterValidProducts drops them
         * until both are filled in.
         */
        fun newProduct(itemId: Long, productName: String = "", quantity: Int? = 0, oeCode: String = "", image: String = ""): InquiryProduct {
            return InquiryProduct(
                inquiryOrderItemId = itemId,
                productName = productName,
                image = image,
                quantity = quantity,
                oeCode = oeCode
            )
        }
    }
}
