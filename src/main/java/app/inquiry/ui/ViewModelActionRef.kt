/*
 * Sends user actions to view models through one function-reference type: caseIndex picks the
 * branch, receiver is the view model acted on, and p0 is the single argument of the action. Most
 * branches cast receiver and p0 and then set view-model state fields, call its methods or
 * navigate. The add-to-cart and order-reload cases run a repository coroutine on Dispatchers.IO
 * through CategoryPager.launchCollect and write the outcome back into the view model. If the
 * receiver or argument type does not fit the branch chosen by caseIndex, a ClassCastException is
 * thrown.
 */
package app.inquiry.ui

import androidx.lifecycle.viewModelScope
import app.inquiry.AddInquiryProductViewModel
import app.inquiry.InquiryDetailViewModel
import app.inquiry.InquiryEditViewModel
import app.inquiry.InquiryListViewModel
import app.inquiry.InquiryViewModel
import inquiry.OrderStatus
import app.inquiry.flow.AddToCartCoroutine
import app.inquiry.flow.OrderIdLoadCoroutine
import app.profile.SuspendingFlowAdapter
import app.search.CategoryViewModel
import app.search.ProductDetailViewModel
import app.suggest.SuggestionProvider
import app.task.FlowHelper
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.rentarex.CategoryPager

/**
 * Extends FunctionReferenceImpl so the object carries the usual callable-reference metadata and
 * bound receiver. caseIndex is not passed to the superclass and alone decides what invoke does.
 */
class ViewModelActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The expected type of p0 depends on caseIndex. Ids and page numbers are accepted as any
     * Number and converted with toLong or toInt.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val product = p0 as SelectedProduct
                val viewModel = receiver as ProductDetailViewModel
                val skuId = product.skuId
                val packageId = product.packageId

                // The product goes into the cart only when both the SKU id and the package id are
                // nonzero. Otherwise showSpecModal runs in a view-model coroutine instead.
                if (skuId != 0L && packageId != 0L) {
                    val shopCar = ShopCar(
                        skuId = skuId,
                        skuPackageId = packageId,
                        quantity = product.quantity,
                        activityId = product.activityId,
                    )
                    // The upstream of the add-to-cart flow runs on Dispatchers.IO and is collected
                    // in viewModelScope without the loading indicator. A true result sets
                    // _productAdded, false changes nothing, and an error message goes to _error.
                    CategoryPager.launchCollect<Boolean>(
                        scope = viewModel.viewModelScope,
                        flow = FlowHelper.toFlow(
                            SuspendingFlowAdapter(
                                AddToCartCoroutine(
                                    userInfoRepository = viewModel.userInfoRepository,
                                    product = shopCar
                                )
                            ).flowOn(Dispatchers.IO)
                        ),
                        showLoading = false,
                        onCollect = { success ->
                            if (success) {
                                viewModel._productAdded.value = true
                            }
                        },
                        onError = { message, _ ->
                            viewModel._error.value = message
                        }
                    )
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.showSpecModal()
                    }
                }
            }

            // Cases 1 to 3 all end in searchByKeyword: cases 1 and 2 pass the string argument, and
            // case 3 passes the keyword of a SearchHistory entry.
            1 -> (receiver as CategoryViewModel).searchByKeyword(p0 as String)
            2 -> {
                val keyword = p0 as String
                val viewModel = receiver as CategoryViewModel
                viewModel.searchByKeyword(keyword)
            }

            3 -> {
                val history = p0 as SearchHistory
                val viewModel = receiver as CategoryViewModel
                viewModel.searchByKeyword(history.keyword)
            }

            4 -> {
                val categoryId = (p0 as Number).toLong()
                val viewModel = receiver as CategoryViewModel

                // selectCategory is started in viewModelScope, so this branch returns without
                // waiting for it to finish.
                viewModel.viewModelScope.launch {
                    viewModel.selectCategory(categoryId)
                }
            }

            7 -> {
                val itemId = (p0 as Number).toLong()
                val viewModel = receiver as InquiryViewModel
                // Records which item the confirm dialog is about before the dialog flag is raised.
                viewModel.selectedItemId.value = itemId
                viewModel.showConfirmDialog.value = true
            }

            8 -> {
                val keyword = p0 as String
                val viewModel = receiver as AddInquiryProductViewModel
                viewModel.searchKeyword.value = keyword
                // reload is called only after the keyword is stored, so it can read the new value.
                viewModel.reload()
            }

            9 -> {
                val categoryId = (p0 as Number).toLong()
                val viewModel = receiver as AddInquiryProductViewModel
                viewModel.selectedCategoryId.value = categoryId
                // Picking a category resets paging to page 1 before loadPage, so loading starts
                // over for that category.
                viewModel.currentPage = 1
                viewModel.loadPage()
            }

            10 -> {
                val productId = (p0 as Number).toLong()
                val viewModel = receiver as AddInquiryProductViewModel
                // inquiryProducts holds the lines already on the inquiry. The listState entry that
                // matches productId supplies the name, price, SKU and other fields copied below.
                val searchResults = viewModel.inquiryProducts

                val productList = viewModel.listState.value.toMutableList()
                val selectedProduct = productList[productList.indexOfFirst { it.productId == productId }]

                // Add the product to the inquiry, or raise its quantity by the minimum order quantity
                val products = searchResults.value.toMutableList()
                val existingIndex = products.indexOfFirst { it.productId == productId }

                // A new line gets an id one above the largest existing inquiryOrderItemId, so ids
                // 3 and 7 give 8 and an empty list gives 1. Its starting quantity is the product's
                // minimum order quantity.
                if (existingIndex == -1) {
                    var maxItemId = 0L
                    for (item in products) {
                        if (maxItemId < item.inquiryOrderItemId) {
                            maxItemId = item.inquiryOrderItemId
                        }
                    }
                    searchResults.value = searchResults.value + InquiryProduct(
                        inquiryOrderItemId = maxItemId + 1L,
                        productId = selectedProduct.productId,
                        productName = selectedProduct.productTitle,
                        image = selectedProduct.productPicList,
                        skuId = selectedProduct.skuId,
                        price = selectedProduct.price,
                        quantity = selectedProduct.minOrderQuantity,
                        oeCode = selectedProduct.oeCode,
                        symbol = selectedProduct.symbol
                    )
                } else {
                    val existingItem = products[existingIndex]
                    // An existing line grows by one minimum order quantity: 10 already on the
                    // inquiry plus a minimum of 5 gives 15. The changed copy of the list is then
                    // set as the new value.
                    val newQuantity = selectedProduct.minOrderQuantity + existingItem.quantity!!
                    products[existingIndex] = existingItem.copy(quantity = newQuantity)
                    searchResults.value = products
                }

                val currentContext = viewModel.context.value
                // The success toast appears only when the view model holds a context. The product
                // list is refreshed in either case.
                if (currentContext != null) {
                    val message = currentContext.getString(R.string.added_successfully)
                    Toaster.show(
                        ToastParams().apply {
                            text = message
                            style = CustomToastStyle(R.layout.toast_success)
                        }
                    )
                }

                viewModel.refreshProducts()
            }

            11 -> {
                val selectedId = (p0 as Number).toLong()
                val viewModel = receiver as AddInquiryProductViewModel
                viewModel.selectedProductId.value = selectedId
                // The quantity input is reset to 0 before the dialog opens for the chosen product.
                viewModel.dialogQuantity.value = 0
                viewModel.showQuantityDialog.value = true
            }

            12 -> {
                // The {is_edit} placeholder in the route is replaced by the flag, so true
                // navigates to inquiry/addExiProd?is_edit=true.
                val isEditing = p0 as Boolean
                (receiver as InquiryEditViewModel).navigateTo(
                    "inquiry/addExiProd?is_edit={is_edit}".replace("{is_edit}", isEditing.toString())
                )
            }

            13 -> {
                val value = p0 as String
                val viewModel = receiver as InquiryEditViewModel
                val currentInquiry = viewModel.inquiry.value
                // The remark is written into a copy of the current inquiry, and that copy is read
                // back from the state, so saveInquiry gets the updated inquiry.
                viewModel.inquiry.value = currentInquiry.copy(remark = value)
                viewModel.saveInquiry(viewModel.inquiry.value)
            }

            14 -> {
                val inquiry = p0 as Inquiry
                val viewModel = receiver as InquiryDetailViewModel
                // Only an inquiry whose status code equals the PENDING code opens the cancel
                // dialog. Any other status shows an error toast when a context is available.
                if (inquiry.orderStatus == OrderStatus.PENDING.statusCode) {
                    viewModel._showCancelDialog.value = true
                } else {
                    val context = viewModel.context.value
                    if (context != null) {
                        val message = context.getString(R.string.cancel_inquiry_error)
                        Toaster.show(
                            ToastParams().apply {
                                text = message
                                style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                }
            }

            // Cases 15, 17 and 22 navigate to a detail route, using the numeric argument as the
            // id.
            15 -> (receiver as InquiryDetailViewModel).navigateWithId((p0 as Number).toLong(), "order/detail")
            16 -> {
                val inquiry = p0 as Inquiry
                val viewModel = receiver as InquiryListViewModel
                if (inquiry.orderStatus == OrderStatus.PENDING.statusCode) {
                    viewModel._showCancelDialog.value = true
                    // Unlike case 14, the list view model also records which order id the cancel
                    // dialog refers to.
                    viewModel._selectedOrderId.value = inquiry.inquiryOrderId
                } else {
                    val context = viewModel.context.value
                    if (context != null) {
                        val message = context.getString(R.string.cancel_inquiry_error)
                        Toaster.show(
                            ToastParams().apply {
                                text = message
                                style = CustomToastStyle(R.layout.toast_error)
                            }
                        )
                    }
                }
            }

            17 -> (receiver as InquiryListViewModel).navigateWithId((p0 as Number).toLong(), "inquiry/detail")
            18 -> {
                val page = (p0 as Number).toInt()
                val viewModel = receiver as InquiryListViewModel
                // Tapping the tab that is already selected does nothing. Otherwise isTabSwitching
                // is set before loading, and case 19 ignores page changes while that flag is true.
                if (viewModel.selectedTab.value != page) {
                    viewModel.selectedTab.value = page
                    viewModel.isTabSwitching.value = true
                    viewModel.loadPage(page)
                }
            }

            19 -> {
                val page = (p0 as Number).toInt()
                val viewModel = receiver as InquiryListViewModel
                // Unlike case 18, this case does not compare with the current tab, so a page that
                // is already selected is loaded again.
                if (!viewModel.isTabSwitching.value) {
                    viewModel.selectedTab.value = page
                    viewModel.loadPage(page)
                }
            }

            20 -> {
                val keyword = p0 as String
                val viewModel = receiver as InquiryListViewModel
                viewModel.searchKeyword.value = keyword
                // The keyword search reloads inquiries for every OrderStatus entry.
                viewModel.loadInquiries(OrderStatus.entries.toList())
            }

            21 -> {
                val orderId = (p0 as Number).toLong()
                val viewModel = receiver as InquiryListViewModel
                // Reloads one inquiry by order id on Dispatchers.IO and replaces the matching
                // entry in _inquiries. If that order is no longer in the list, the loaded inquiry
                // is dropped rather than added.
                CategoryPager.launchCollect<Inquiry>(
                    scope = viewModel.viewModelScope,
                    flow = FlowHelper.toFlow(
                        SuspendingFlowAdapter(
                            OrderIdLoadCoroutine(repository = viewModel.inquiryRepository, orderId = orderId)
                        ).flowOn(Dispatchers.IO)
                    ),
                    onCollect = { inquiry ->
                        val existingItem = viewModel.inquiries.value.find { it.inquiryOrderId == orderId }
                        if (existingItem != null) {
                            viewModel._inquiries.value = viewModel._inquiries.value.map {
                                if (it.inquiryOrderId == orderId) inquiry else it
                            }
                        }
                    }
                )
            }

            22 -> (receiver as InquiryListViewModel).navigateWithId((p0 as Number).toLong(), "order/detail")
            else -> return (receiver as SuggestionProvider).suggest(p0 as String)
        }

        // Every listed case ends here with Unit. Any other caseIndex, including 5 and 6, instead
        // returns the SuggestionProvider's suggestions for p0 as a String.
        return Unit
    }
}
