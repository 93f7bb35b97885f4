package app.order

import androidx.lifecycle.SavedStateHandle

import appstate.SessionManager

import app.route.BaseViewModel

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.request.CreateOrderRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import navigation.Navigator

import repository.OrderRepository

class MarketOrderViewModel(
    savedStateHandle: SavedStateHandle,
    navigator: Navigator,
    val repository: OrderRepository,
    appState: SessionManager
) : BaseViewModel(navigator, appState, null, null) {
    val selectedCarIds = MutableStateFlow<List<Long>>(emptyList())
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    val couponState = MutableStateFlow(MarketCoupon())
    val couponFlow = couponState.asStateFlow()

    init {
        // car_ids is comma-separated; "12,34" becomes [12, 34]. An empty string leaves the list
        // empty, and a non-numeric part throws NumberFormatException.
        savedStateHandle.get<String>("car_ids")?.let {
            if (it != "") {
                selectedCarIds.value = it.split(",").map { it.toLong() }
            }
        }
        // This must follow the parsing above, since loadData reads selectedCarIds.
        refresh()
    }

    override fun onDataLoaded(response: NetworkResponse<*>, order: Any) {
        order as Order
        // A null symbol becomes "", and every order item gets a copy of the order's symbol.
        val symbol = response.symbol ?: ""
        val totalAmount = order.totalAmount
        val orderItems = order.orderItems?.map { it.copy(symbol = symbol) }
        updateOrder(order.copy(
            symbol = symbol,
            totalAmount = totalAmount,
            orderItems = orderItems,
        ))
    }

    override fun loadData(): Flow<*> {
        val createOrderRequest = CreateOrderRequest(
            carIds = selectedCarIds.value,
            couponLogId = couponState.value.couponLogId
        )
        return repository.createOrder(createOrderRequest)
    }
}
