package app.shop

import androidx.lifecycle.SavedStateHandle
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.order.AddressCouponCallback
import app.profile.AddressListViewModel
import app.route.BackEvent
import app.order.MarketOrderViewModel
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import app.order.OrderStatus
import app.result3.InquiryUiState
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import layout.LayoutBoundsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// The order routes are not reachable from the app's start yet (MainActivity is not in the build):
// their view models are driven directly, built as the route table's arguments give them.
@RunWith(RobolectricTestRunner::class)
class OrderTest : ShopStubTest() {
    private val orders get() = LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get())

    @Before
    fun seed() {
        ShopTestSupport.logIn()
        server.cart.clear()
        server.orders.clear()
        server.userCoupons.clear()
        server.addresses.clear()
        server.addresses += mutableMapOf("addressId" to 3L, "consumerId" to 7L, "area" to "US", "contact" to "Home",
            "phone" to "1", "address" to "1 Main St", "isDefault" to 1L)
        server.userCoupons += mutableMapOf("couponLogId" to 901L, "couponId" to 1L, "consumerId" to 7L, "used" to false)
    }

    private fun confirm(navigator: Navigator = Navigator()): MarketOrderViewModel {
        // 20 oil filters at $3.20 in cartons: $64 of goods; coupon 1 takes $5 off from $50.
        server.cart += mutableMapOf("shopCarId" to 501L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 1L, "quantity" to 20, "activityId" to 0L)
        val vm = MarketOrderViewModel(SavedStateHandle(mapOf("car_ids" to "501")), navigator, orders, app.appState)
        awaitUntil { vm.uiState.value is InquiryUiState.Success<*> }
        return vm
    }

    private fun placeOrder(status: Int): Long {
        val orderCount = server.orders.size
        confirm().onSubmitOrderClick()
        awaitUntil { server.orders.size > orderCount }
        server.orders.last()["orderStatus"] = status
        return server.orders.last()["orderId"] as Long
    }

    @Test
    fun confirmTakesTheCouponAndSubmitsToThePayPage() {
        val navigator = Navigator()
        val vm = confirm(navigator)
        assertEquals(0.0, vm.currentData.value!!.couponFee, 0.0)
        val before = vm.currentData.value!!.totalPackagePrice

        val handle = SavedStateHandle(mapOf("selected_coupon" to """{"couponLogId":901,"couponName":"5 off"}"""))
        AddressCouponCallback(vm, handle, "selected_coupon", 1).invoke(handle.get<String>("selected_coupon"))
        awaitUntil { vm.currentData.value!!.couponFee == 5.0 }
        assertEquals(before - 5.0, vm.currentData.value!!.totalPackagePrice, 1e-9)
        assertEquals(null, handle.get<String>("selected_coupon"))

        // The address list (profile) in select mode hands the chosen address back.
        server.addresses += mutableMapOf("addressId" to 4L, "consumerId" to 7L, "area" to "US", "contact" to "Office",
            "phone" to "2", "address" to "2 Side St", "isDefault" to 0L)
        val addressNavigator = Navigator()
        val addresses = AddressListViewModel(SavedStateHandle(mapOf("is_select_mode" to true)), addressNavigator,
            LayoutBoundsAdapter(component.addressNetworkDataSourceProvider.get()), app.appState)
        awaitUntil { addresses.addresses.value.size == 2 }
        addresses.selectAddressForReturn(4L, null)
        awaitUntil { !addressNavigator.events.isEmpty }
        val picked = addressNavigator.events.tryReceive().getOrNull() as BackEvent
        AddressCouponCallback(vm, handle, "selected_address", 0).invoke(picked.results!!["selected_address"])
        assertEquals("Office", vm.currentData.value!!.address!!.contact)

        vm.navigateToCouponSelection()
        vm.onSubmitOrderClick()
        val routes = routes(navigator, 2)
        val id = server.orders.single()["orderId"]
        assertEquals(901L, server.orders.single()["couponLogId"])
        assertEquals(4L, server.orders.single()["addressId"])
        assertEquals(listOf("market/coupon?is_select_mode=true&amount=64.0", "order/pay/$id?from=confirm"), routes)
    }

    @Test
    fun listCountsTabsAndOffersCancelOnlyWhileUnpaid() {
        val unpaid = placeOrder(OrderStatus.WAIT_PAY.code)
        val inTransit = placeOrder(OrderStatus.IN_TRANSIT.code)
        val vm = OrderListViewModel(Navigator(), app.appState, SavedStateHandle(mapOf("tab" to 0)),
            LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get()), UserInfoRepository(component.networkProvider.get()))
        vm.initialize(app)
        awaitUntil { vm.orderLists[0].value.size == 2 && vm.countStates[0].value == 2L }
        assertEquals(1L, vm.countStates[1].value)

        vm.updateSelectedTab(OrderStatus.IN_TRANSIT.ordinal)
        awaitUntil { vm.orderLists[OrderStatus.IN_TRANSIT.ordinal].value.map { it.orderId } == listOf(inTransit) }

        vm.showCancelDialog(Order(orderId = inTransit, orderStatus = OrderStatus.IN_TRANSIT.code))
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Only unpaid orders can be cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(vm.dialogVisible.value)

        vm.showCancelDialog(Order(orderId = unpaid, orderStatus = OrderStatus.WAIT_PAY.code))
        assertTrue(vm.dialogVisible.value)
        assertEquals(0, vm.dialogType.value)
        vm.cancelOrder()
        awaitUntil { server.orders.first { it["orderId"] == unpaid }["orderStatus"] == 5 }
    }

    @Test
    fun detailConfirmsReceiptOnlyInTransitAndAsksTheListToRefresh() {
        val paid = placeOrder(OrderStatus.WAIT_DELIVER.code)
        val navigator = Navigator()
        val vm = OrderDetailViewModel(SavedStateHandle(mapOf("order_id" to paid)), navigator, orders, app.appState)
        vm.initialize(app)
        awaitUntil { vm.uiState.value is InquiryUiState.Success<*> }

        vm.showReceiveDialog(vm.currentData.value!!)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Only orders in transit can be confirmed as received", ShadowToast.getTextOfLatestToast())

        server.orders.single()["orderStatus"] = OrderStatus.IN_TRANSIT.code
        vm.reload()
        awaitUntil { vm.currentData.value!!.orderStatus == OrderStatus.IN_TRANSIT.code }
        vm.showReceiveDialog(vm.currentData.value!!)
        assertEquals(1, vm.dialogType.value)
        vm.receiveConfirm()
        awaitUntil { vm.currentData.value!!.orderStatus == 4 && !vm.dialogVisible.value }

        vm.toVoucherListPage()
        vm.handleBackClick()
        assertEquals(listOf("order/voucherList?order_id=$paid", "back {refresh=true}"), routes(navigator, 2))
    }
}
