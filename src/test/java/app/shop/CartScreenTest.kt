package app.shop

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import app.cart.ShopCarViewModel
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import app.shop.ui.cartScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uikit.withComposeHost

// The cart tab (tab 3 of main/cart) as mainTabsScreen's pager hosts it, with its view model handed
// in (the route table does not build view models yet).
@RunWith(RobolectricTestRunner::class)
class CartScreenTest : ShopStubTest() {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun cartTabTicksARowChecksTheQuantityAndSettles() {
        ShopTestSupport.logIn()
        server.cart.clear()
        // The oil filter's minimum order quantity is 10.
        server.cart += mutableMapOf("shopCarId" to 501L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 1L, "quantity" to 20, "activityId" to 0L)
        val navigator = Navigator()
        val vm = ShopCarViewModel(navigator, app.appState, UserInfoRepository(component.networkProvider.get()), app)
        compose.setContent { cartScreen(vm, rememberNavController()) }
        awaitUntil { vm.shopCars.value.isNotEmpty() }

        compose.onAllNodesWithText("Oil filter OF-204").onFirst().assertExists()
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        awaitUntil { vm.settleCount.value == 1 }

        compose.onNodeWithText("20").performTextReplacement("5")
        compose.onNodeWithText("5").performImeAction()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The quantity cannot be less than 10", ShadowToast.getTextOfLatestToast())

        // The settle button shows the settle count (the top bar shows the row count).
        compose.onNode(hasText("1") and hasClickAction()).performClick()
        assertEquals(listOf("order/confirm?car_ids=501"), routes(navigator, 1))
    }
}
