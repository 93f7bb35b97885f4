/*
 * Backs the order detail screen. The base class gets the saved state and the key "order_id", and
 * dataId() supplies the id for requests and routes. Loaded orders get the response symbol copied
 * onto each shop item. A cancel or receive action sends only the id and the new status; on success
 * it reloads, closes the dialog and sets loaded, which is stored in flag. handleBackClick passes
 * refresh=true back once after such a change, and onNavigationResult reloads when the pay page
 * returns refresh=true.
 */
package app.order

import androidx.lifecycle.SavedStateHandle
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry

import appstate.SessionManager

import app.inquiry.flow.loadOrder
import app.route.ProductBaseViewModel
import app.task.FlowHelper

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import navigation.Navigator

import net.rentarex.CategoryPager

import repository.OrderRepository

class OrderDetailViewModel(
    savedStateHandle: SavedStateHandle,
    navigator: Navigator,
    val repository: OrderRepository,
    appState: SessionManager
) : ProductBaseViewModel<Order>(navigator, appState, savedStateHandle, "order_id") {
    /**
     * flag is the storage behind the loaded property.
     */
    var flag = false

    val savingState = MutableStateFlow(false)
    val savingFlow = savingState.asStateFlow()

    val flagState = MutableStateFlow(false)
    val flagFlow = flagState.asStateFlow()

    val countState = MutableStateFlow(0)
    val countFlow = countState.asStateFlow()

    init {
        reload()
    }

    override fun onDataLoaded(response: NetworkResponse<Order>, order: Order) {
        order as Order
        val symbol = response.symbol ?: ""
        // A null shop item list stays null, and a missing symbol becomes "".
        val caOrderShopItemList = order.caOrderShopItemList?.map { it.copy(symbol = symbol) }
        updateData(order.copy(
            symbol = symbol,
            caOrderShopItemList = caOrderShopItemList,
        ))
    }

    override fun detailRequest(): Flow<NetworkResponse<Order>> {
        val orderId = dataId()
        @Suppress("UNCHECKED_CAST")
        return flow { loadOrder(this, repository, orderId) }.flowOn(Dispatchers.IO) as Flow<NetworkResponse<Order>>
    }

    fun updateOrderStatus(orderStatus: Int) {
        // A loaded order is required, because a null currentData makes this cast throw.
        val order = Order(
            orderId = (currentData.value as Order).orderId,
            orderStatus = orderStatus
        )
        // The UI is not updated from this result; the detail reloads afterwards and the dialog
        // closes (LambdaDispatcher 26).
        CategoryPager.launchRequest<Unit>(
            viewModelScope,
            FlowHelper.asResult(flow { emit((repository.view as OrderNetworkDataSource).api.updateOrderStatus(order)) }.flowOn(Dispatchers.IO)),
            onSuccess = {
                reload()
                flagState.value = false
                loaded = true
            },
            onError = { message, _ -> toastMessage.tryEmit(message) }
        )
    }

    // The names the order detail screen (PaymentScreen) and its actions (ChatActionFunction 1–10,
    // DispatchFunction 3–5) use: flagState is the cancel / receive dialog, savingState the pay
    // modal, countState the dialog type (1 = confirm receipt).
    val uiState = orderUiState()
    val payModalVisible = savingFlow
    val dialogVisible = flagState
    val dialogType = countState
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** Set once a status change succeeded, so back asks the list to refresh. */
    var loaded by this::flag

    fun retryRequest() = reload()

    fun showPayModal() {
        savingState.value = true
    }

    fun hidePayModal() {
        savingState.value = false
    }

    fun showCancelDialog(order: Order) {
        // Dialog type 0 is the cancel dialog.
        openStatusDialog(order, 0, countState, flagState)
    }

    fun showReceiveDialog(order: Order) {
        openStatusDialog(order, 1, countState, flagState)
    }

    fun hideDialog() {
        flagState.value = false
    }

    fun cancelOrder() = updateOrderStatus(5)

    fun receiveConfirm() = updateOrderStatus(4)

    /**
     * An id of 88 opens "order/pay/88".
     */
    fun navigateToPayment() = navigateTo("order/pay/{order_id}".replace("{order_id}", dataId().toString()))

    fun toVoucherListPage() = navigateTo("order/voucherList?order_id={order_id}".replace("{order_id}", dataId().toString()))

    fun toChatPage() = navigateTo("cs/chat?bussType=3&sessionId=${dataId()}")

    fun toProductDetailPage(productId: Long) = navigateWithId(productId, "product/detail")

    /** After a status change, back hands refresh=true to the list once (ChatActionFunction 5). */
    fun handleBackClick() {
        if (loaded) {
            navigateBackWithResult(mapOf("refresh" to true))
            // Clearing loaded sends the refresh result only once.
            loaded = false
        } else {
            navigateBack()
        }
    }

    /** A refresh=true result (from the pay page) reloads the order (LoadingStateObserver). */
    fun onNavigationResult(entry: NavBackStackEntry?) {
        val handle = entry?.savedStateHandle ?: return
        // Setting refresh back to false keeps the same result from reloading again, and setting
        // loaded makes a later back press tell the list to refresh too.
        if (handle.get<Boolean>("refresh") == true) {
            reload()
            loaded = true
            handle["refresh"] = false
        }
    }

    fun onResume() {
    }

    /**
     * The context is handed to the base class's setContext.
     */
    fun initialize(context: Context) = setContext(context)
}
