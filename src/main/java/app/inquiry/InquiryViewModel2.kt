/*
 * Keeps the products picked for an inquiry and mirrors them into a draft Inquiry cached per
 * consumer id. It also pages a product search driven by the search text and selected category.
 * Every change to productsFlow shown here (quantity edits, removal, clearing, normalizing) is
 * followed by refreshProducts, which copies the list into inquiryFlow and saves that draft. Search
 * pages come from pageFlow, and onResponse stamps each returned product before handing it to the
 * base list. normalizeQuantities finishes editing by fixing every quantity, saving, and navigating
 * back.
 */
package app.inquiry

import androidx.lifecycle.SavedStateHandle
import com.fenvedor.autopartsmall.R
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import androidx.lifecycle.viewModelScope

import base.ListViewModel

import com.fenvedor.autopartsmall.core.model.enums.RecommendedQuery
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.request.ProductSearchRequest

import data.InquiryRepository
import data.ProductRepository

import kotlin.reflect.full.memberProperties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import navigation.Navigator

import state.AppState

class InquiryViewModel2(
    navigator: Navigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    val productRepository: ProductRepository,
    val inquiryRepository: InquiryRepository
) : ListViewModel<Product>(navigator, appState) {
    /**
     * The selected products. The init coroutine sets this straight from the draft without saving
     * it back, while the other writers call refreshProducts afterwards.
     */
    val productsFlow = MutableStateFlow<List<InquiryProduct>>(emptyList())
    val products: StateFlow<List<InquiryProduct>> = productsFlow.asStateFlow()
    val searchTextFlow = MutableStateFlow("")
    val searchText = searchTextFlow.asStateFlow()
    val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()
    /**
     * DispatchFunction switch 0 fills this from a response's rows, or with an empty list when rows
     * is null.
     */
    val resultsFlow = MutableStateFlow<List<Product>>(emptyList())
    val results = resultsFlow.asStateFlow()
    /**
     * -1 means no category is chosen, and pageFlow then asks for recommended products instead of a
     * category.
     */
    val selectedItemIdFlow = MutableStateFlow(-1L)
    val selectedItemId = selectedItemIdFlow.asStateFlow()
    val submittingFlow = MutableStateFlow(false)
    val submitting = submittingFlow.asStateFlow()
    val pendingIdFlow = MutableStateFlow(0L)
    val pageNumberFlow = MutableStateFlow(0)
    val pageNumber = pageNumberFlow.asStateFlow()
    /**
     * Holds a default Inquiry() until the init coroutine replaces it with the cached draft.
     */
    val inquiryFlow = MutableStateFlow(Inquiry())

    init {
        // The form's draft: its existing products become the selected list; then the first page.
        viewModelScope.launch {
            // reset() below does not wait for this coroutine, so the first page request does not
            // depend on the draft having been loaded.
            inquiryFlow.value = inquiryRepository.cache.fetchTempInfo(consumerId())
            productsFlow.value = inquiryFlow.value.exiProdList
        }
        reset()
    }

    /**
     * Turns each item's typed text into its quantity. Blank text gives 1, and text that fails to
     * parse gives 1. Text above Int's maximum also gives 1: "3000000000" gives 1, while "5" gives
     * 5.
     */
    fun normalizeQuantities() {
        val q0 = productsFlow
        val value = q0.value
        val arr = ArrayList<InquiryProduct>(value.size)
        for (obj in value) {
            var p = obj
            if (p.tempQuantityStr.isBlank()) {
                val current = p.quantity
                // A copy is made only when the quantity differs, so items that already match keep
                // their instance.
                if (current == null || current != 1) {
                    p = p.copy(quantity = 1)
                }
            } else {
                var q = 1
                try {
                    // A non-numeric string throws here, the exception is caught, and q stays 1.
                    val lng = p.tempQuantityStr.toLong()
                    if (lng <= 2147483647L) {
                        q = lng.toInt()
                    }
                } catch (e: Exception) {
                }
                val current = p.quantity
                if (current == null || current != q) {
                    p = p.copy(quantity = q)
                }
            }
            arr.add(p)
        }
        // The list must be written before refreshProducts, whose coroutine reads
        // productsFlow.value when it runs.
        q0.value = arr
        refreshProducts()
        finishEditing()
    }

    fun clearSubmitState() {
        val l: Long = 0
        pendingIdFlow.value = l
        submittingFlow.value = false
    }

    fun refreshProducts() {
        // The selected list goes into the form's draft as its existing products.
        viewModelScope.launch {
            // The draft is updated in memory first, so inquiryFlow reflects the list even before
            // the save completes.
            inquiryFlow.value = inquiryFlow.value.copy(exiProdList = productsFlow.value)
            inquiryRepository.cache.saveTempInfo(consumerId(), inquiryFlow.value)
        }
    }

    /**
     * Every product is copied with the response's symbol, or "" when that is null. A null items
     * list reaches the base class as an empty list.
     */
    override fun onResponse(response: NetworkResponse<*>, items: List<Product>?, total: Long?) {
        val responseSymbol = response.symbol
        val symbol = responseSymbol ?: ""
        val productsList: List<Product>
        if (items != null) {
            val arr = ArrayList<Product>(items.size)
            for (obj in items) {
                arr.add(obj.copy(symbol = symbol))
            }
            productsList = arr
        } else {
            productsList = emptyList()
        }
        super.onResponse(response, productsList, total)
    }

    override fun pageFlow(): Flow<Any?> {
        val itemIdFlow = selectedItemIdFlow
        val selectedId = itemIdFlow.value
        // With a category chosen, recommendedQuery is null and categoryId carries the id. With
        // none chosen, it is the other way round.
        val query: Pair<Int?, Long?> = if (selectedId == -1L) {
            Pair(RecommendedQuery.RECOMMEND.type, null)
        } else {
            Pair(null, itemIdFlow.value)
        }
        val recommendType = query.first
        val categoryId = query.second
        val text = searchTextFlow.value
        // Blank text becomes null, so the filter below leaves the keyword out of the request.
        val keyword = if (!text.isBlank()) text else null
        val request = ProductSearchRequest(pageId, itemsPerPage, categoryId = categoryId, keyword = keyword, recommendedQuery = recommendType)
        // Only properties that carry a value are sent as query parameters.
        val map = HashMap<String, Any>()
        // Each property of the request is read by reflection and filtered. Nulls, blank strings,
        // false booleans, and collections that are empty or all null are dropped, and other
        // collections lose their null elements. With no category and blank text, categoryId and
        // keyword are null and so they are not sent.
        for (property in ProductSearchRequest::class.memberProperties) {
            var value = property.get(request)
            val include = when {
                value == null -> false
                value is Collection<*> -> !value.isEmpty() && value.any { it != null }
                value is String -> !value.isBlank()
                value is Boolean -> value
                else -> true
            }
            if (include) {
                if (value is Collection<*>) {
                    value = value.filterNotNull()
                }
                // The Kotlin property name becomes the parameter key.
                map[property.name] = value as Any
            }
        }
        return productRepository.searchProducts(map)
    }

    // The names the add-existing-product screen and its actions use (ViewModelActionRef 8–11,
    // UpdateQuantityContinuation, DispatchFunction).
    val searchKeyword = searchTextFlow
    /**
     * These are the same flow objects under other names, so writing through either name changes
     * the same state.
     */
    val selectedCategoryId = selectedItemIdFlow
    val inquiryProducts = productsFlow
    /**
     * Delegated to pageId, so reading or assigning currentPage reads or assigns pageId itself.
     */
    var currentPage by this::pageId
    val context = contextState
    /**
     * These three are separate flows, not aliases of the ones above.
     */
    val selectedProductId = MutableStateFlow(0L)
    val dialogQuantity = MutableStateFlow(0)
    val showQuantityDialog = MutableStateFlow(false)

    /**
     * Falls back to 0 when userFlow holds null, and the draft is then read and saved under id 0.
     */
    fun consumerId(): Long = appState.userFlow.value?.consumerId ?: 0L

    fun reload() = reset()

    fun loadPage() = requestPage()

    /** Back to the inquiry form. */
    fun finishEditing() = navigateBack()

    /** The cart sheet's delete (InquiryItemCoroutine 0) and clear all. */
    @Suppress("UNCHECKED_CAST")
    fun removeProduct(itemId: Long) {
        viewModelScope.launch(block = InquiryItemCoroutine(this, itemId, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The now empty list is also saved as the draft's existing products.
     */
    fun clearProducts() {
        productsFlow.value = emptyList()
        refreshProducts()
    }
}
