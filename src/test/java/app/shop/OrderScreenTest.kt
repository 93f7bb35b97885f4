package app.shop

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.order.BankAccountViewModel
import app.order.MarketOrderViewModel
import app.order.OrderListViewModel
import app.order.ui2.OrderScreenComposables
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import layout.LayoutBoundsAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uikit.withComposeHost

// The order list screen as the route order/list hosts it, with its view model handed in (the
// route table does not build view models yet).
@RunWith(RobolectricTestRunner::class)
class OrderScreenTest : ShopStubTest() {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun bankPaymentGoesFromTheAccountToTheReceiptStep() {
        ShopTestSupport.logIn()
        server.orders.clear()
        server.orders += mutableMapOf("orderId" to 77L, "consumerId" to 7L, "orderStatus" to 1, "payAmount" to 64.0)
        val vm = BankAccountViewModel(Navigator(), app.appState, SavedStateHandle(mapOf("order_id" to 77L)),
            UserInfoRepository(component.networkProvider.get()))
        compose.setContent { OrderScreenComposables.BankPaymentScreen(vm, rememberNavController()) }

        compose.onNodeWithText("Next step").assertIsNotEnabled()
        vm.accountClick(2, null)
        awaitUntil { vm.isEnabled.value }
        compose.onNodeWithText("Next step").performClick()
        compose.onNodeWithText("OK").assertExists()
        assertEquals(2, vm.selectedPayData.value)
    }

    private fun orders() = LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get())

    @Test
    fun orderListShowsTheStatusTabsAndTheOrders() {
        ShopTestSupport.logIn()
        server.orders.clear()
        server.orders += mutableMapOf("orderId" to 41L, "consumerId" to 7L, "orderNo" to "SO41", "orderStatus" to 3,
            "payAmount" to 10.0, "orderItems" to listOf(mutableMapOf("productId" to 1001L, "productTitle" to "Oil filter OF-204",
                "quantity" to 10, "price" to 1.0, "packagePrice" to 0.0, "subTotal" to 10.0, "productPicList" to "")))
        val vm = OrderListViewModel(Navigator(), app.appState, SavedStateHandle(mapOf("tab" to 0)),
            orders(), UserInfoRepository(component.networkProvider.get()))
        awaitUntil { vm.orderLists[0].value.isNotEmpty() }
        compose.setContent { OrderScreenComposables.OrderTabsScreen(vm, rememberNavController()) }

        compose.onNodeWithText("Order No.: SO41").assertExists()
        compose.onNodeWithText("Oil filter OF-204").assertExists()
        compose.onNodeWithText("To pay").performClick()
        compose.waitForIdle()
        assertEquals(1, vm.selectedTab.value)
    }

    @Test
    fun orderConfirmButtonSubmitsTheOrderToThePayPage() {
        ShopTestSupport.logIn()
        server.orders.clear()
        server.cart.clear()
        server.addresses.clear()
        server.addresses += mutableMapOf("addressId" to 3L, "consumerId" to 7L, "area" to "US", "contact" to "Home",
            "phone" to "1", "address" to "1 Main St", "isDefault" to 1L)
        server.cart += mutableMapOf("shopCarId" to 501L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 1L, "quantity" to 20, "activityId" to 0L)
        val navigator = Navigator()
        val vm = MarketOrderViewModel(SavedStateHandle(mapOf("car_ids" to "501")), navigator, orders(), app.appState)
        awaitUntil { vm.currentData.value != null }
        compose.setContent { OrderScreenComposables.OrderDetailScreen(vm, rememberNavController()) }

        compose.onAllNodesWithText("Confirm order")[1].performClick()
        awaitUntil { server.orders.isNotEmpty() }
        assertEquals(listOf("order/pay/${server.orders.single()["orderId"]}?from=confirm"), routes(navigator))
    }
}
