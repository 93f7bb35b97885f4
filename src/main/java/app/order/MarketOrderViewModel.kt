/*
 * Backs the order confirmation screen: it previews an order built from the selected car ids, the
 * chosen address and the chosen coupon, and it submits that order. detailRequest supplies the load
 * request for the base class, and onDataLoaded copies the response's symbol onto the order and its
 * items before updateData. Picker results come back through onNavigationResult into
 * AddressCouponCallback, which changes currentData or couponState. onSubmitOrderClick sends the
 * same three inputs and then replaces this screen with the pay page.
 */
package app.order

import androidx.lifecycle.SavedStateHandle

import appstate.SessionManager

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.inquiry.flow.createOrder
import app.inquiry.flow.submitOrder
import app.route.ProductBaseViewModel
import app.task.FlowHelper

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.request.CreateOrderRequest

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

class MarketOrderViewModel(
    savedStateHandle: SavedStateHandle,
    navigator: Navigator,
    val repository: OrderRepository,
    appState: SessionManager
) : ProductBaseViewModel<Order>(navigator, appState, null, null) {
    val selectedCarIds = MutableStateFlow<List<Long>>(emptyList())
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    val couponState = MutableStateFlow(MarketCoupon())
    val couponFlow = couponState.asStateFlow()

    init {
        // car_ids is a comma-separated list, so "3,7" becomes [3, 7]. An empty string leaves the
        // list empty, and a part that is not a number throws from toLong.
        savedStateHandle.get<String>("car_ids")?.let {
            if (it != "") {
                selectedCarIds.value = it.split(",").map { it.toLong() }
            }
        }
        // The first load runs after the car ids are read, so its request includes them.
        reload()
    }

    override fun onDataLoaded(response: NetworkResponse<Order>, order: Order) {
        // A missing symbol becomes "", and a null item list stays null.
        val symbol = response.symbol ?: ""
        val totalAmount = order.totalAmount
        val orderItems = order.orderItems?.map { it.copy(symbol = symbol) }
        updateData(order.copy(
            symbol = symbol,
            totalAmount = totalAmount,
            orderItems = orderItems,
        ))
    }

    override fun detailRequest(): Flow<NetworkResponse<Order>> {
        val createOrderRequest = CreateOrderRequest(
            carIds = selectedCarIds.value,
            addressId = currentData.value?.address?.addressId ?: 0L,
            couponLogId = couponState.value.couponLogId
        )
        @Suppress("UNCHECKED_CAST")
        return flow { createOrder(this, repository, createOrderRequest) }.flowOn(Dispatchers.IO) as Flow<NetworkResponse<Order>>
    }

    // The names the order confirm screen (OrderDetailScreen) uses.
    val uiState = orderUiState()
    val coupon = couponFlow
    val payModalVisible = MutableStateFlow(false)
    /**
     * The one-slot extra buffer lets onError's tryEmit hand over a toast message without
     * suspending.
     */
    val toastMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun retryRequest() = reload()

    fun showPayModal() {
        payModalVisible.value = true
    }

    fun hidePayModal() {
        payModalVisible.value = false
    }

    fun navigateToAddressSelection() = navigateTo("user/address-list?is_select_mode=true")

    /** The coupon picker gets the goods amount (ChatActionFunction 0). */
    fun navigateToCouponSelection() {
        // With no order loaded yet the tap does nothing. Otherwise goodsAmount goes into the
        // route, so an amount of 120 opens "market/coupon?is_select_mode=true&amount=120".
        val order = currentData.value ?: return
        navigateTo("market/coupon?is_select_mode=true&amount=${order.goodsAmount}")
    }

    fun toChatPage() = navigateTo("cs/chat?bussType=3&sessionId=0")

    /** POST order/submitOrder, then the pay page in place of this one (LambdaDispatcher 25). */
    fun onSubmitOrderClick() {
        val order = currentData.value ?: return
        // The request is built the same way as in detailRequest, from the current car ids, address
        // and coupon.
        val request = CreateOrderRequest(
            carIds = selectedCarIds.value,
            addressId = order.address?.addressId ?: 0L,
            couponLogId = couponState.value.couponLogId
        )
        CategoryPager.launchRequest<Long>(
            viewModelScope,
            FlowHelper.asResult(flow { submitOrder(this, repository, request) }.flowOn(Dispatchers.IO)),
            onSuccess = { response ->
                val orderId = response.data ?: 0L
                navigateAndPopUpTo("order/pay/{order_id}".replace("{order_id}", orderId.toString()) + "?from=confirm", "order/confirm?car_ids={car_ids}")
            },
            onError = { message, _ -> toastMessage.tryEmit(message) }
        )
    }

    /** Results of the address and coupon pickers (selected_address, selected_coupon). */
    fun onNavigationResult(entry: NavBackStackEntry?) {
        // Without an entry nothing happens. Both keys are checked on every call, and each callback
        // clears its own key once it succeeds.
        val handle = entry?.savedStateHandle ?: return
        handle.get<String>("selected_address")?.let { AddressCouponCallback(this, handle, "selected_address", 0).invoke(it) }
        handle.get<String>("selected_coupon")?.let { AddressCouponCallback(this, handle, "selected_coupon", 1).invoke(it) }
    }
}
