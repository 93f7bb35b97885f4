/*
 * Each test builds one shop view model straight from the DI component's providers and drives it
 * against the class's stub server. Before every test, user 7 is switched to USD and logged in, the
 * server's tables are emptied, and one cart row plus one unused coupon are seeded. Requests answer
 * on OkHttp threads, so every check goes through awaitUntil, which pumps the main looper until a
 * condition holds. subscribe keeps derived WhileSubscribed flows live, and routes drains the
 * navigator's event channel in order.
 */
package app.shop

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.activity.CouponListViewModel
import app.cart.HomeTabViewModel
import app.cart.ShopCarViewModel
import app.di.AppComponent
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.order.AddressCouponCallback
import app.order.BankAccountViewModel
import app.order.MarketOrderViewModel
import app.order.OrderDetailViewModel
import app.order.OrderStatus
import app.result3.InquiryUiState
import app.route.BackEvent
import app.route.NavigateEvent
import com.fenvedor.autopartsmall.Application
import freely.FreelyNetworkDataSource
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import layout.LayoutBoundsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer
import stubserver.logInAsTestUser

/**
 * The rules under the shop's jobs, on their view models as the container builds them (user 7, in
 * US dollars): cart selection, totals and quantity minimum, totals with a coupon, the detail's
 * receipt rule, coupon select mode, at most four receipt images, main tabs.
 */
@RunWith(RobolectricTestRunner::class)
class ShopRulesTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    /**
     * This is read on each use because TestServer assigns its lateinit server only in before().
     */
    private val server get() = stub.server
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The component hands out the same providers the app uses, so the view models get the real
     * network stack pointed at the stub server.
     */
    private val component get() = app.componentManager.generatedComponent() as AppComponent
    private fun users() = UserInfoRepository(component.networkProvider.get())
    private fun orders() = LayoutBoundsAdapter(component.orderNetworkDataSourceProvider.get())

    /**
     * Order matters here. The currency is changed on the server before logging in, so the login's
     * refresh of user 7 already reads USD. The tables are cleared afterwards, so nothing an
     * earlier test seeded is left.
     */
    @Before
    fun logIn() {
        // single throws unless exactly one user 7 exists; TestServer added that user with EUR.
        server.users.single { it["consumerId"] == 7L }["currency"] = "USD"
        app.logInAsTestUser()
        listOf(server.cart, server.orders, server.userCoupons, server.addresses, server.vouchers).forEach { it.clear() }
        // Oil filter (minimum 10), 20 in cartons; the coupon takes $5 off from $50.
        server.cart += mutableMapOf("shopCarId" to 501L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 1L, "quantity" to 20, "activityId" to 0L)
        // Coupon log 901 belongs to user 7 and is unused, so the coupon tests can find it.
        server.userCoupons += mutableMapOf("couponLogId" to 901L, "couponId" to 1L, "consumerId" to 7L, "used" to false)
    }

    /** Runs the main looper until [done] holds (requests run on OkHttp's threads). */
    private fun awaitUntil(done: () -> Boolean) {
        // There is a twenty-second deadline; check throws IllegalStateException with "timed out"
        // once it passes.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs what network callbacks posted to the main looper, and the short sleep lets
            // the OkHttp threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Keeps [flows] subscribed, as the screen's collectAsState does (they share WhileSubscribed). */
    private fun ViewModel.subscribe(vararg flows: Flow<*>) = flows.forEach { flow -> viewModelScope.launch { flow.collect {} } }

    /** The next [count] navigation requests: routes, and back as "back <results>". */
    private fun routes(navigator: Navigator, count: Int = 1): List<String> {
        val events = mutableListOf<String>()
        awaitUntil {
            // tryReceive never blocks; an empty channel gives null, and the loop simply waits
            // another round.
            navigator.events.tryReceive().getOrNull()?.let {
                // Any event that is not a NavigateEvent is cast to BackEvent, and its results map
                // prints like {refresh=true}.
                events += if (it is NavigateEvent) it.route else "back ${(it as BackEvent).results}"
            }
            // At most one event is taken per round, so exactly count events come back and later
            // ones stay in the channel.
            events.size == count
        }
        return events
    }

    private fun cart(): ShopCarViewModel {
        // This adds a second row of the same SKU in package 2 with quantity 10, so the cart holds
        // 20 + 10 = 30 items.
        server.cart += mutableMapOf("shopCarId" to 502L, "consumerId" to 7L, "productId" to 1001L, "skuId" to 10011L,
            "skuPackageId" to 2L, "quantity" to 10, "activityId" to 0L)
        val vm = ShopCarViewModel(Navigator(), app.appState, users(), app)
        // settleCount, totalAmount, itemCount and allSelected only compute while something
        // collects them.
        vm.subscribe(vm.allSelected, vm.settleCount, vm.totalAmount, vm.itemCount)
        awaitUntil { vm.shopCars.value.size == 2 }
        return vm
    }

    @Test
    fun cartSelectionSumsTheTickedRowsAndDeletesNoneUnticked() {
        val vm = cart()
        // With nothing ticked, asking to delete shows a toast and leaves the dialog hidden.
        vm.showDelDialog()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Select the items to delete" }
        assertEquals(false, vm.isDelDialogVisible.value)

        // With row 501 ticked alone, there is one row to settle, 20 items, and not everything
        // selected.
        vm.toggleItemSelection(501L)
        awaitUntil { vm.settleCount.value == 1 }
        assertEquals(20 to false, vm.itemCount.value to vm.allSelected.value)
        // Select-all ticks both rows: 30 items, and a total equal to price times quantity summed
        // over both rows, within 1e-9. A second select-all unticks every row.
        vm.toggleSelectAll()
        awaitUntil { vm.allSelected.value }
        assertEquals(30, vm.itemCount.value)
        assertEquals(vm.shopCars.value.sumOf { it.price * it.quantity }, vm.totalAmount.value, 1e-9)
        vm.toggleSelectAll()
        awaitUntil { vm.settleCount.value == 0 }
    }

    @Test
    fun quantityAtTheMinimumOrMoreIsSent() {
        val vm = cart()
        // 5 is under the minimum of 10, so the field's text reverts at once to the current 20
        // without waiting on any request.
        vm.updateCartItemCount(501L, "5", 5, false)
        assertEquals("20", vm.shopCars.value.first { it.shopCarId == 501L }.tempQuantityStr)
        // 12 meets the minimum, so it reaches the server's row and comes back as the row's
        // quantity.
        vm.updateCartItemCount(501L, "12", 12, false)
        awaitUntil { vm.shopCars.value.first { it.shopCarId == 501L }.quantity == 12 }
        assertEquals(12, server.cart.first { it["shopCarId"] == 501L }["quantity"])
    }

    @Test
    fun orderConfirmRecomputesTheTotalsWithTheCoupon() {
        val vm = MarketOrderViewModel(SavedStateHandle(mapOf("car_ids" to "501")), Navigator(), orders(), app.appState)
        awaitUntil { vm.uiState.value is InquiryUiState.Success<*> }
        val before = vm.currentData.value!!.totalPackagePrice
        val handle = SavedStateHandle(mapOf("selected_coupon" to """{"couponLogId":901,"couponName":"5 off"}"""))
        // This feeds the callback the JSON a coupon screen leaves in the handle; the last argument
        // is passed as it stands.
        AddressCouponCallback(vm, handle, "selected_coupon", 1).invoke(handle.get<String>("selected_coupon"))
        // The fee of 5.0 is the coupon's $5, and the package total drops by exactly that amount.
        // The callback also removes the consumed result from the handle.
        awaitUntil { vm.currentData.value!!.couponFee == 5.0 }
        assertEquals(before - 5.0, vm.currentData.value!!.totalPackagePrice, 1e-9)
        assertEquals(null, handle.get<String>("selected_coupon"))
    }

    @Test
    fun detailConfirmsReceiptOnlyInTransitAndAsksTheListToRefresh() {
        // Order 45 starts out waiting for delivery, with one line of 20 filters at 3.2 for 64.0.
        server.orders += mutableMapOf("orderId" to 45L, "consumerId" to 7L, "orderNo" to "SO45", "orderStatus" to OrderStatus.WAIT_DELIVER.code,
            "payAmount" to 64.0, "orderItems" to listOf(mutableMapOf("productId" to 1001L, "productTitle" to "Oil filter OF-204",
                "quantity" to 20, "price" to 3.2, "packagePrice" to 0.0, "subTotal" to 64.0, "productPicList" to "")))
        val navigator = Navigator()
        val vm = OrderDetailViewModel(SavedStateHandle(mapOf("order_id" to 45L)), navigator, orders(), app.appState)
        vm.initialize(app)
        awaitUntil { vm.uiState.value is InquiryUiState.Success<*> }
        // Outside transit, the receipt dialog is refused with a toast.
        vm.showReceiveDialog(vm.currentData.value!!)
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Only orders in transit can be confirmed as received" }

        // The server moves the order into transit, and reload fetches it again.
        server.orders.single()["orderStatus"] = OrderStatus.IN_TRANSIT.code
        vm.reload()
        awaitUntil { vm.currentData.value!!.orderStatus == OrderStatus.IN_TRANSIT.code }
        vm.showReceiveDialog(vm.currentData.value!!)
        assertEquals(1, vm.dialogType.value)
        vm.receiveConfirm()
        // After confirming, the reloaded order has status 4 and the dialog is closed. Going back
        // then hands the previous screen refresh=true.
        awaitUntil { vm.currentData.value!!.orderStatus == 4 && !vm.dialogVisible.value }
        vm.handleBackClick()
        assertEquals(listOf("back {refresh=true}"), routes(navigator))
    }

    @Test
    fun selectModeListsCouponsForTheAmountWithoutCounts() {
        val navigator = Navigator()
        // This opens select mode with an order amount of 40.0, passed as a string.
        val vm = CouponListViewModel(navigator, app.appState, SavedStateHandle(mapOf("is_select_mode" to true, "amount" to "40.0")), users())
        awaitUntil { vm.pageCoupons[0].value.isNotEmpty() }
        // $40 is under the coupon's $50 condition.
        assertEquals(0, vm.pageCoupons[0].value.single().canUse)
        // The three tab counts stay 0 in select mode.
        assertEquals(listOf(0L, 0L, 0L), vm.stateList.map { it.value })
        // Picking a coupon goes back with the coupon encoded as JSON under selected_coupon.
        vm.onSelect(vm.pageCoupons[0].value.single())
        assertTrue(routes(navigator).single().let { it.startsWith("back {selected_coupon={") && it.contains("\"couponLogId\":901") })
    }

    @Test
    fun atMostFourReceiptImagesAndRemovalDropsTheUpload() {
        val vm = BankAccountViewModel(Navigator(), app.appState, SavedStateHandle(mapOf("order_id" to 77L)), users())
        // Five images are added, each waited on until its upload ends; only four are kept.
        repeat(5) {
            vm.addImg(Uri.fromFile(File(app.cacheDir, "i$it.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
            awaitUntil { !vm.uploading.value }
        }
        assertEquals(4 to 4, vm.uploadedUrls.value.size to vm.fileUris.value.size)
        val second = vm.uploadedUrls.value[1]
        // Removing the first image also removes its uploaded URL, so the second URL moves to the
        // front.
        vm.delImg(0)
        assertEquals(3, vm.fileUris.value.size)
        assertEquals(second, vm.uploadedUrls.value.first())
    }

    @Test
    fun mainTabsFollowTheRouteTabTheBadgeAndTheLoginDialog() {
        // There is exactly one session with one unread message, so the badge count must be 1.
        server.sessions.clear()
        server.messages.clear()
        server.sessions += mutableMapOf<String, Any?>("sessionId" to 60L, "consumerId" to 7L, "bussType" to 1, "formId" to 0L, "createTime" to "2026-01-02 10:00:00")
        server.messages += mutableMapOf<String, Any?>("msgId" to 1L, "sessionId" to 60L, "msgType" to 1, "read" to false, "msgContent" to "hi")
        val navigator = Navigator()
        val vm = HomeTabViewModel(navigator, app.appState, SavedStateHandle(mapOf("tab" to "cart")),
            KotlinClassLocator(component.addressSubmitCallProvider.get() as FreelyNetworkDataSource),
            component.authStoreHolderProvider.get(), users())
        // The tab argument "cart" opens on page index 3 with the switch animation running.
        assertEquals(3 to true, vm.pageIndex.value to vm.isAnimating.value)
        awaitUntil { vm.unreadCount.value == 1 }
        // Once the animation ends, moving to page 1 sets the destination to category and leaves
        // animation off.
        vm.notifyAnimationCompleted()
        vm.updatePageIndex(1)
        assertEquals("category" to false, vm.destination.value to vm.isAnimating.value)

        // The test expects dialog state 2 on the shared app state to show the login dialog; going
        // to login hides it and navigates to the account login route.
        app.appState.dialogState.value = 2
        awaitUntil { vm.isLoginDialogVisible.value }
        vm.toLoginPage()
        assertEquals(false, vm.isLoginDialogVisible.value)
        assertEquals(listOf("auth/account-login"), routes(navigator))
    }
}
