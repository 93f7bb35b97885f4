/*
 * Drives the shop's screens end to end through Compose semantics. Each test seeds the stub
 * server's lists for consumer 7, starts the app logged in, gets past the splash to main, and opens
 * a route with open. The tests act by visible text, roles and click actions. They then check what
 * is shown, the latest toast, or the records the stub server holds after the app's requests. Every
 * wait idles the main looper, since toasts and responses are posted there, and each test clears
 * the lists it relies on so earlier data can't change its counts.
 */
package app.shop

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.annotation.Config
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.AppStart
import stubserver.logInAsTestUser
import stubserver.open

/**
 * The shop's jobs from the app's start (MainActivity, splash skipped to main), logged in as user 7,
 * against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized window (Robolectric's default is 320 x 470 dp).
@Config(qualifiers = "w480dp-h800dp")
class ShopJobsTest : AppStart() {
    /**
     * Shortcut to the stub server's data; tests write it directly and read it back to check what
     * the app sent.
     */
    private val server get() = stub.server
    private val coupon1 = "\$5 off orders over \$50" // couponId 1's name in the stub server's data
    private val arrow = "\uF053" // the icon font's arrow (icon_fanhui), also the top bar's back

    /**
     * Never throws, because it only fetches the nodes and tests for any, so it can serve as a poll
     * condition; with substring true it matches text containing [text].
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String, substring: Boolean = false) = waitUntil { shown(text, substring) }

    // Toaster posts its toasts to the main looper, which the compose rule doesn't run while waiting.
    private fun waitUntil(done: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /** Logs in, skips the splash's banner countdown to main, then opens [route] (if any). */
    private fun start(route: String? = null) {
        app.logInAsTestUser()
        // Skip, unless the splash's countdown has already replaced it with main.
        waitUntil { shown("Skip", substring = true) || shown("Cart") }
        // runCatching covers the countdown reaching main between the check and the click, when the
        // Skip node is already gone.
        if (shown("Skip", substring = true)) runCatching { compose.onNodeWithText("Skip", substring = true).performClick() }
        waitFor("Cart")
        // Cart is waited for first, so the route opens on top of main.
        if (route != null) app.open(route)
    }

    /** The amounts shown as prices ("€12.34"). */
    private fun amounts() = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        .filter { Regex("^\\D*\\d+\\.\\d\\d$").matches(it) }

    /** The buttons of the order card showing [orderNo], in their order on the card (pay, contact, cancel, confirm receipt). */
    private fun orderButtons(orderNo: String): SemanticsNodeInteractionCollection = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Order No.: $orderNo"))),
        useUnmergedTree = true,
    )

    /**
     * One cart row for user 7: product 1001, SKU 10011, package 1, activity 0; only the row id and
     * the quantity vary.
     */
    private fun cartLine(id: Long, quantity: Int) = mutableMapOf<String, Any?>("shopCarId" to id, "consumerId" to 7L,
        "productId" to 1001L, "skuId" to 10011L, "skuPackageId" to 1L, "quantity" to quantity, "activityId" to 0L)

    /**
     * An order for user 7 with one line of 20 at 3.2, so subTotal and payAmount are both 64.0;
     * orderNo is SO followed by the id.
     */
    private fun order(id: Long, status: Int) = mutableMapOf<String, Any?>("orderId" to id, "consumerId" to 7L,
        "orderNo" to "SO$id", "orderStatus" to status, "payAmount" to 64.0, "orderItems" to listOf(mutableMapOf(
            "productId" to 1001L, "productTitle" to "Oil filter OF-204", "quantity" to 20, "price" to 3.2,
            "packagePrice" to 0.0, "subTotal" to 64.0, "productPicList" to "")))

    @Test
    fun cartTabTicksARowRefusesTooFewSettlesAndDeletes() {
        // Only row 501, at quantity 20, is in the cart.
        server.cart.clear()
        server.cart += cartLine(501L, 20)
        start()
        compose.onNodeWithText("Cart").performClick()
        waitFor("Oil filter OF-204")

        // Ticks the first toggleable; the settle count of 1 below depends on exactly one row being
        // ticked.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The oil filter's minimum order quantity is 10.
        compose.onNodeWithText("20").performTextReplacement("5")
        compose.onNodeWithText("5").performImeAction()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The quantity cannot be less than 10" }
        // The server's row still says 20, so the refused quantity was never sent.
        assertEquals(20, server.cart.single()["quantity"])
        // An emptied field is refused too.
        ShadowToast.reset()
        // Toasts were reset just before, so the wait below must see a new toast, not the one
        // raised for 5.
        compose.onNodeWithText("5").performTextClearance()
        // After clearing, no node has the text 5, so the field is found by its set-text action
        // instead.
        compose.onNode(hasSetTextAction()).performImeAction()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The quantity cannot be less than 10" }

        // The settle button shows the settle count.
        compose.onAllNodes(hasText("1") and hasClickAction()).onLast().performClick()
        // The ticked row is settled on the order confirm page.
        waitFor("Confirm order")

        // Back on the cart the row is still ticked; the top bar's delete asks first.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Oil filter OF-204")
        // Clear removes the ticked rows only after the dialog is confirmed.
        compose.onNodeWithText("Clear").performClick()
        waitFor("Delete the selected items?")
        compose.onNodeWithText("OK").performClick()
        // Passes once the server's cart is empty and the row is gone from the screen.
        waitUntil { server.cart.isEmpty() && !shown("Oil filter OF-204") }
    }

    @Test
    fun orderConfirmTakesAnAddressAndACouponAndSubmitsToThePayPage() {
        // All four lists are cleared so only the rows added below count.
        server.cart.clear()
        server.orders.clear()
        server.userCoupons.clear()
        server.addresses.clear()
        server.cart += cartLine(501L, 20)
        // Address 3 is the default (isDefault 1), so the confirm page starts with Home.
        server.addresses += mutableMapOf("addressId" to 3L, "consumerId" to 7L, "area" to "US", "contact" to "Home",
            "phone" to "1", "address" to "1 Main St", "isDefault" to 1L)
        // $5 off from $50; the order's goods are $64.
        server.userCoupons += mutableMapOf("couponLogId" to 901L, "couponId" to 1L, "consumerId" to 7L, "used" to false)
        // Address 4, not the default, is the one picked from the address list later.
        server.addresses += mutableMapOf("addressId" to 4L, "consumerId" to 7L, "area" to "US", "contact" to "Office",
            "phone" to "2", "address" to "2 Side St", "isDefault" to 0L)
        // car_ids names cart row 501 as the order's contents.
        start("order/confirm?car_ids=501")
        waitFor("Use a coupon")
        // The amounts shown before any coupon, compared with those shown after the coupon is
        // applied.
        val toPay = amounts()
        // The default address; a tap picks another on user/address-list (selected_address).
        waitFor("Home 1 US 1 Main St")
        compose.onNodeWithText("Home 1 US 1 Main St").performClick()
        waitFor("2 Side St", substring = true)
        // Picking Office returns to the confirm page, whose address card then shows it.
        compose.onNodeWithText("2 Side St", substring = true).performClick()
        waitFor("Office 2 US 2 Side St")
        compose.onNodeWithText("Use a coupon").performClick()
        waitFor(coupon1)
        compose.onNodeWithText(coupon1).performClick()
        // The pre-order comes back with the coupon: "To be paid" drops, and the picked address stays.
        waitUntil { shown(coupon1) && amounts().let { it.isNotEmpty() && it != toPay } }
        waitFor("Office 2 US 2 Side St")
        // The arrow of "To be paid" opens the price sheet with the coupon's discount.
        compose.onAllNodesWithText(arrow).onLast().performClick()
        waitFor("Event discounts")

        // onLast picks the clickable Confirm order among nodes with that text; it must be enabled
        // before the click.
        compose.onAllNodes(hasText("Confirm order") and hasClickAction()).onLast().assertIsEnabled().performClick()
        waitFor("Payment details")
        // The submitted order carries coupon log 901 and address 4, the picks made above.
        assertEquals(901L, server.orders.single()["couponLogId"])
        assertEquals(4L, server.orders.single()["addressId"])
    }

    @Test
    fun orderListCountsSearchesCancelsOnlyUnpaidAndReceivesInTransit() {
        // SO41 at status 0 and SO42 at status 3; the tabs below list 0 under To pay and 3 under In
        // transit.
        server.orders.clear()
        server.orders += order(41L, 0)
        server.orders += order(42L, 3)
        start("order/list?tab=0")
        waitFor("Order No.: SO41")
        waitFor("Order No.: SO42")
        // The status tabs carry their counts, and a tab lists only its status.
        waitFor("All(2)")
        waitFor("To pay(1)")
        waitFor("Final payment(0)")
        waitFor("To ship(0)")
        compose.onNodeWithText("In transit(1)").performClick()
        waitUntil { shown("Order No.: SO42") && !shown("Order No.: SO41") }
        compose.onNodeWithText("All(2)").performClick()
        waitFor("Order No.: SO41")
        // The keyword in the top bar narrows the list; cleared, both are back.
        compose.onNode(hasSetTextAction()).performTextInput("SO41")
        waitUntil { !shown("Order No.: SO42") && shown("Order No.: SO41") }
        compose.onNode(hasSetTextAction()).performTextClearance()
        waitFor("Order No.: SO42")

        // The card's third button cancels, the fourth confirms receipt.
        orderButtons("SO42")[2].performClick()
        // SO42 is in transit, so cancelling it is refused with this toast and no dialog.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Only unpaid orders can be cancelled" }
        orderButtons("SO41")[2].performClick()
        waitFor("Cancel this order?")
        compose.onNodeWithText("OK").performClick()
        // After OK the server's order 41 is at status 5, and the To pay count falls to 0.
        waitUntil { server.orders.first { it["orderId"] == 41L }["orderStatus"] == 5 }
        waitFor("To pay(0)")

        // Confirming receipt of SO42 sets its status to 4 on the server.
        orderButtons("SO42")[3].performClick()
        waitFor("Confirm receipt")
        compose.onNodeWithText("OK").performClick()
        waitUntil { server.orders.first { it["orderId"] == 42L }["orderStatus"] == 4 }

    }

    @Test
    fun orderDetailPaysOrCancelsTheUnpaidOrderAndReceivesInTransit() {
        server.orders.clear()
        // Orders 43 at status 0, 44 at status 1 and 45 at status 3; each detail page's sheet
        // offers the buttons of that status.
        server.orders += order(43L, 0)
        server.orders += order(44L, 1)
        server.orders += order(45L, 3)
        start("order/detail/44")
        waitFor("SO44")
        // The price sheet's status buttons: the final payment is paid.
        compose.onAllNodesWithText(arrow).onLast().performClick()
        // For order 44 at status 1 the sheet offers Pay now.
        waitFor("Pay now")
        // An unpaid order takes a voucher, or is cancelled.
        app.open("order/detail/43")
        waitFor("SO43")
        compose.onAllNodesWithText(arrow).onLast().performClick()
        waitFor("Cancel order")
        // Upload voucher opens the payment details page, and back returns to SO43.
        compose.onNodeWithText("Upload voucher").performClick()
        waitFor("Payment details")
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("SO43")
        // The sheet's Cancel order asks as the order number's button does.
        compose.onNode(hasText("Cancel order") and hasClickAction()).performClick()
        waitFor("Cancel this order?")
        // Cancel closes the dialog without cancelling, so 43 stays unpaid for the next attempt.
        compose.onNodeWithText("Cancel").performClick()

        // onFirst takes the first clickable node with SO43, the order number's button.
        compose.onAllNodes(hasText("SO43") and hasClickAction()).onFirst().performClick()
        waitFor("Cancel this order?")
        compose.onNodeWithText("OK").performClick()
        // This time OK cancels, and the server's order 43 goes to status 5.
        waitUntil { server.orders.first { it["orderId"] == 43L }["orderStatus"] == 5 }

        // In transit, the price sheet's button confirms receipt.
        app.open("order/detail/45")
        waitFor("SO45")
        compose.onAllNodesWithText(arrow).onLast().performClick()
        waitFor("Confirm receipt")
        // Receipt has its own confirmation text; OK sets order 45 to status 4.
        compose.onNode(hasText("Confirm receipt") and hasClickAction()).performClick()
        waitFor("Have you received the goods?")
        compose.onNodeWithText("OK").performClick()
        waitUntil { server.orders.first { it["orderId"] == 45L }["orderStatus"] == 4 }
    }

    @Test
    fun bankTransferTakesAnAccountCopiesAndSubmitsTheReceipt() {
        server.orders.clear()
        server.vouchers.clear()
        // Order 77 is unpaid; the pay page opens with from=confirm.
        server.orders += order(77L, 0)
        start("order/pay/77?from=confirm")
        waitFor("USD account")

        // The home currency account is the one of the region chosen on user/region (selected_region).
        compose.onNodeWithText("Home currency account").performClick()
        waitFor("China")
        // After China is picked on the region list, the page shows that region's account with
        // EXCBCNBJ.
        compose.onNodeWithText("China").performClick()
        waitFor("EXCBCNBJ")
        // Back to the USD account, whose EXIBUS33 the copy checks use.
        compose.onNodeWithText("USD account").performClick()
        // A value is copied by its row's Copy link, and all of them by the copy-all link.
        waitFor("EXIBUS33")
        // The Copy beside EXIBUS33 is found through its sibling, scrolled into view, then tapped.
        compose.onNode(hasText("Copy") and hasAnySibling(hasText("EXIBUS33"))).performScrollTo().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Copied" }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item holds just that value.
        assertEquals("EXIBUS33", clipboard.primaryClip!!.getItemAt(0).text)
        compose.onNodeWithText("Copy all").performScrollTo().performClick()
        // Copy all writes labelled lines, and the SWIFT line ends with a newline.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("SWIFT code: EXIBUS33\n"))

        compose.onNodeWithText("Next step").performClick()
        // The receipt image comes back from the picker (image/*); it is uploaded at once.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasText("OK").not()).onFirst().performClick()
        // The picker the tap started is read from the activity's started-for-result intents, and
        // its result is delivered back against the same intent.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        // The file holds three bytes; the checks look only at its Uri and at the stored path
        // count.
        val image = Uri.fromFile(File(app.cacheDir, "receipt.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        // The page shows the Uri string once the picked image is taken.
        waitFor(image.toString())
        // Polls until OK is enabled; runCatching turns the failing assertion into false.
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText("OK").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("OK").performClick()
        // Submitting leads to a page showing SO77's order number.
        waitFor("Order No.: SO77")
        // imgPath is a comma-separated list, and one receipt gives one path.
        assertEquals(1, server.vouchers.single()["imgPath"].toString().split(",").size)
    }

    @Test
    fun voucherListShowsTheOrdersVouchers() {
        server.orders.clear()
        server.vouchers.clear()
        // Two paths in one comma-separated imgPath for order 44.
        server.orders += order(44L, 2)
        server.vouchers += mutableMapOf<String, Any?>("orderId" to 44L, "imgPath" to "v/a.png,v/b.png", "createTime" to "2026-01-02 10:00:00")
        start("order/voucherList?order_id=44")
        waitFor("View vouchers")
        // Waits for the second path, matched as a substring of whatever text shows it.
        waitFor("v/b.png", substring = true)
    }

    @Test
    fun myCouponsCountTheStatusTabsAndShowEach() {
        server.userCoupons.clear()
        // Coupon 1 unused and coupon 2 used give one in each tab.
        server.userCoupons += mutableMapOf("couponLogId" to 901L, "couponId" to 1L, "consumerId" to 7L, "used" to false)
        server.userCoupons += mutableMapOf("couponLogId" to 902L, "couponId" to 2L, "consumerId" to 7L, "used" to true)
        start("market/coupon")
        waitFor("Available(1)")
        waitFor(coupon1)
        waitFor("Used(1)")
        compose.onNodeWithText("Used(1)").performClick()
        // Coupon 2's name shows only after switching to the Used tab.
        waitFor("\$30 off orders over \$300")
    }

    @Test
    fun superDealsFilterByCategoryAndKeywordAndOpenAProduct() {
        start("market/activity/superDeals")
        // Brake pads are listed before any filter.
        waitFor("Brake pads MT0952 front")
        // A category tab, then a keyword, narrow the activity's products.
        compose.onNodeWithText("Electrical components").performClick()
        // The Electrical components tab drops the brake pads and keeps the headlight bulb.
        waitUntil { !shown("Brake pads MT0952 front") && shown("LED headlight bulb H7") }
        compose.onNode(hasSetTextAction()).performTextInput("oxygen")
        // The keyword oxygen narrows the list further, removing the bulb.
        waitUntil { !shown("LED headlight bulb H7") }
        waitFor("Oxygen sensor", substring = true)
        // Opening a result leads to its detail page with Add to cart.
        compose.onAllNodesWithText("Oxygen sensor", substring = true).onFirst().performClick()
        waitFor("Add to cart", substring = true)
    }
}
