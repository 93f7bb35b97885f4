package app.shop

import app.cart.ShopCarViewModel
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.shop.ShopTestSupport.app
import app.shop.ShopTestSupport.awaitUntil
import app.shop.ShopTestSupport.component
import app.shop.ShopTestSupport.routes
import app.shop.ShopTestSupport.subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// The cart tab (main/cart) is not reachable from the app's start yet (MainActivity and the main
// tabs are not in the build): the cart's view model is driven directly.
@RunWith(RobolectricTestRunner::class)
class CartTest : ShopStubTest() {
    private fun cart(): Pair<ShopCarViewModel, Navigator> {
        ShopTestSupport.logIn()
        server.cart.clear()
        // Oil filter (minimum 10) and a second product line, as user/addCar stores them.
        server.cart += mutableMapOf("shopCarId" to 501L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 1L, "quantity" to 20, "activityId" to 0L)
        server.cart += mutableMapOf("shopCarId" to 502L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 2L, "quantity" to 10, "activityId" to 0L)
        val navigator = Navigator()
        val vm = ShopCarViewModel(navigator, app.appState, UserInfoRepository(component.networkProvider.get()), app)
        vm.subscribe(vm.allSelected, vm.settleCount, vm.totalAmount, vm.itemCount)
        awaitUntil { vm.shopCars.value.size == 2 }
        return vm to navigator
    }

    @Test
    fun cartListsTicksSettlesAndDeletes() {
        val (vm, navigator) = cart()
        assertEquals("$", vm.symbol.value)

        vm.toggleItemSelection(501L)
        awaitUntil { vm.settleCount.value == 1 }
        assertEquals(20, vm.itemCount.value)
        assertEquals(false, vm.allSelected.value)
        vm.toggleSelectAll()
        awaitUntil { vm.allSelected.value }
        assertEquals(30, vm.itemCount.value)
        assertEquals(vm.shopCars.value.sumOf { it.price * it.quantity }, vm.totalAmount.value, 1e-9)

        vm.onCheckoutClick()
        vm.toInquiryAddPage()
        vm.toChatPage()
        assertEquals(listOf("order/confirm?car_ids=502,501", "inquiry/add", "cs/chat?bussType=20&sessionId=0"), routes(navigator, 3))

        vm.toggleSelectAll()
        vm.toggleItemSelection(502L)
        vm.showDelDialog()
        assertTrue(vm.isDelDialogVisible.value)
        vm.deleteSelectedItems()
        awaitUntil { vm.shopCars.value.map { it.shopCarId } == listOf(501L) }
        assertEquals(false, vm.isDelDialogVisible.value)
    }

    @Test
    fun quantityBelowTheMinimumIsRefusedElseSent() {
        val (vm, _) = cart()
        vm.updateCartItemCount(501L, "5", 5, false)
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The quantity cannot be less than 10", ShadowToast.getTextOfLatestToast())
        assertEquals(20, server.cart.first { it["shopCarId"] == 501L }["quantity"])
        assertEquals("20", vm.shopCars.value.first { it.shopCarId == 501L }.tempQuantityStr)

        vm.updateCartItemCount(501L, "12", 12, false)
        awaitUntil { vm.shopCars.value.first { it.shopCarId == 501L }.quantity == 12 }
    }

    @Test
    fun deleteWithNothingSelectedOnlyToasts() {
        val (vm, _) = cart()
        vm.showDelDialog()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Select the items to delete", ShadowToast.getTextOfLatestToast())
        assertEquals(false, vm.isDelDialogVisible.value)
    }
}
