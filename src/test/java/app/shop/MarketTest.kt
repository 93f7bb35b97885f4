package app.shop

import androidx.lifecycle.SavedStateHandle
import app.activity.CouponListViewModel
import app.activity.MarketActivitySkuViewModel
import app.inquiry.flow.UserInfoRepository
import app.dispatch2.LoginApi
import app.navigation.Navigator
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import notification.NotificationQueue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// market/coupon and market/activity/superDeals are not reachable from the app's start yet
// (MainActivity is not in the build): their view models are driven directly.
@RunWith(RobolectricTestRunner::class)
class MarketTest : ShopStubTest() {

    @Before
    fun seed() {
        ShopTestSupport.logIn()
        server.userCoupons.clear()
        // One usable ($5 off from $50), one used, one expired.
        server.userCoupons += mutableMapOf("couponLogId" to 901L, "couponId" to 1L, "consumerId" to 7L, "used" to false)
        server.userCoupons += mutableMapOf("couponLogId" to 902L, "couponId" to 2L, "consumerId" to 7L, "used" to true)
        server.userCoupons += mutableMapOf("couponLogId" to 903L, "couponId" to 3L, "consumerId" to 7L, "used" to false)
    }

    private fun coupons(args: Map<String, Any?>, navigator: Navigator = Navigator()) = CouponListViewModel(
        navigator, app.appState, SavedStateHandle(args), UserInfoRepository(component.networkProvider.get())
    )

    @Test
    fun myCouponsCountTheTabsAndPageEachStatus() {
        val vm = coupons(emptyMap())
        awaitUntil { vm.stateList.map { it.value } == listOf(1L, 1L, 1L) && vm.pageCoupons[0].value.isNotEmpty() }
        assertEquals(listOf(901L), vm.pageCoupons[0].value.map { it.couponLogId })
        vm.ensurePageLoaded(2)
        awaitUntil { vm.pageCoupons[2].value.isNotEmpty() }
        assertEquals(listOf(903L), vm.pageCoupons[2].value.map { it.couponLogId })
    }

    @Test
    fun selectModeListsCouponsForTheAmountAndHandsThePickBack() {
        val navigator = Navigator()
        val vm = coupons(mapOf("is_select_mode" to true, "amount" to "40.0"), navigator)
        awaitUntil { vm.pageCoupons[0].value.isNotEmpty() }
        val coupon = vm.pageCoupons[0].value.single()
        assertEquals(0, coupon.canUse)
        assertEquals(listOf(0L, 0L, 0L), vm.stateList.map { it.value })

        vm.onSelect(coupon)
        val back = routes(navigator, 1).single()
        assertEquals(true, back.startsWith("back {selected_coupon={") && back.contains("\"couponLogId\":901"))
    }

    @Test
    fun superDealsPageTheFirstActivityByCategoryAndKeyword() {
        val navigator = Navigator()
        val market = NotificationQueue().apply { value = component.baseViewModelProvider.get() }
        val vm = MarketActivitySkuViewModel(navigator, app.appState, market, LoginApi(component.localScreenViewModelProvider.get()))
        awaitUntil { vm.productList.value.size == 3 && vm.categoryList.value.isNotEmpty() }
        assertEquals(listOf(10L), vm.activityList.value.map { it.activityId })
        assertEquals(10L, vm.selectedActivityId.value)
        assertEquals(setOf("$"), vm.productList.value.map { it.symbol }.toSet())

        vm.selectCategory(3L)
        awaitUntil { vm.productList.value.map { it.productId }.toSet() == setOf(1007L, 1009L) }
        vm.onSearch("oxygen")
        awaitUntil { vm.productList.value.map { it.productId } == listOf(1007L) }

        vm.toProductDetail(1007L)
        assertEquals(listOf("product/detail/1007"), routes(navigator, 1))
    }
}
