package app.shop

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.order.OrderListViewModel
import app.order.ui2.OrderScreenComposables
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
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
    fun orderListShowsTheStatusTabsAndTheOrders() {
        ShopTestSupport.logIn()
        server.orders.clear()
        server.orders += mutableMapOf("orderId" to 41L, "consumerId" to 7L, "orderNo" to "SO41", "orderStatus" to 3,
            "payAmount" to 10.0, "orderItems" to listOf(mutableMapOf("productId" to 1001L, "productTitle" to "Oil filter OF-204",
                "quantity" to 10, "price" to 1.0, "packagePrice" to 0.0, "subTotal" to 10.0, "productPicList" to "")))
        val vm = OrderListViewModel(Navigator(), app.appState, SavedStateHandle(mapOf("tab" to 0)),
            LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get()), UserInfoRepository(component.networkProvider.get()))
        awaitUntil { vm.orderLists[0].value.isNotEmpty() }
        compose.setContent { OrderScreenComposables.OrderTabsScreen(vm, rememberNavController()) }

        compose.onNodeWithText("Order No.: SO41").assertExists()
        compose.onNodeWithText("Oil filter OF-204").assertExists()
        compose.onNodeWithText("To pay").performClick()
        compose.waitForIdle()
        assertEquals(1, vm.selectedTab.value)
    }
}
