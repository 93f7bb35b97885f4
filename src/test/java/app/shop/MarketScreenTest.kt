package app.shop

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.activity.CouponListViewModel
import app.binding.CouponTabsScreen
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uikit.withComposeHost

// The coupon screen as the route market/coupon hosts it, with its view model handed in (the
// route table does not build view models yet).
@RunWith(RobolectricTestRunner::class)
class MarketScreenTest : ShopStubTest() {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun couponScreenShowsTheStatusTabsWithTheirCoupons() {
        ShopTestSupport.logIn()
        server.userCoupons.clear()
        server.userCoupons += mutableMapOf("couponLogId" to 901L, "couponId" to 1L, "consumerId" to 7L, "used" to false)
        server.userCoupons += mutableMapOf("couponLogId" to 902L, "couponId" to 2L, "consumerId" to 7L, "used" to true)
        val vm = CouponListViewModel(Navigator(), app.appState, SavedStateHandle(), UserInfoRepository(component.networkProvider.get()))
        compose.setContent { CouponTabsScreen(vm) }

        awaitUntil { vm.pageCoupons[0].value.isNotEmpty() && vm.pageCoupons[1].value.isNotEmpty() }
        compose.onNodeWithText("My coupons").assertExists()
        compose.onNodeWithText("Available(1)").assertExists()
        compose.onNodeWithText("Used(1)").performClick()
        compose.waitForIdle()
        assertEquals(1, vm.selectedTab.value)
    }
}
