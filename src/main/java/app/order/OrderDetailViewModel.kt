package app.order

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import appstate.SessionManager

import app.route.BaseViewModel

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import launcher.collectInScope

import navigation.Navigator

import repository.OrderRepository

import resultflow.asResultFlow

class OrderDetailViewModel(
    savedStateHandle: SavedStateHandle,
    navigator: Navigator,
    val repository: OrderRepository,
    appState: SessionManager
) : BaseViewModel(navigator, appState, savedStateHandle, "order_id") {
    var flag = false

    val savingState = MutableStateFlow(false)
    val savingFlow = savingState.asStateFlow()

    val flagState = MutableStateFlow(false)
    val flagFlow = flagState.asStateFlow()

    val countState = MutableStateFlow(0)
    val countFlow = countState.asStateFlow()

    init {
        refresh()
    }

    override fun onDataLoaded(response: NetworkResponse<*>, order: Any) {
        order as Order
        val symbol = response.symbol ?: ""
        // Each shop item gets a copy of the response symbol, with "" when it is absent.
        val caOrderShopItemList = order.caOrderShopItemList?.map { it.copy(symbol = symbol) }
        updateOrder(order.copy(
            symbol = symbol,
            caOrderShopItemList = caOrderShopItemList,
        ))
    }

    override fun loadData(): Flow<*> {
        val orderId = orderId()
        return repository.getOrderDetail(orderId)
    }

    fun updateOrderStatus(orderStatus: Int) {
        // Only the id and new status are set; every other field keeps the Order constructor
        // defaults.
        val order = Order(
            orderId = (currentOrder() as Order).orderId,
            orderStatus = orderStatus
        )
        // The UI is not updated from this result; the action reloads the detail afterwards.
        viewModelScope.collectInScope(
            repository.updateOrder(order).asResultFlow(),
            updateUi = false, action = { refresh() })
    }
}
