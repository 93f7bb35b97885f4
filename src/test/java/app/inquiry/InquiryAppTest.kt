/*
 * End-to-end inquiry tests from the app's start, signed in as user 7. Before each test, the stub's
 * inquiries are cleared, one default address is seeded, the cached draft is reset, and the splash
 * is skipped to Home. Tests then open inquiry routes or the Me tab and drive the compose tree.
 * They check the stub's stored inquiries, the cached draft and toasts. seed adds inquiries with a
 * status code and items. until waits for idle on each poll, so cache and server state are read
 * after the view models' work has run.
 */
package app.inquiry

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.di.AppComponent
import com.fenvedor.autopartsmall.MainActivity
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import stubserver.AppStart
import stubserver.logInAsTestUser
import stubserver.open

/**
 * The inquiry jobs from the app's start (MainActivity), signed in as user 7, against the stub server.
 * Waits go through the compose tree (or compose.waitForIdle): only that runs the main looper on
 * Robolectric, where the view models' results land.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class InquiryAppTest : AppStart() {
    /**
     * These are getters, so each use reads the current stub server and the inquiry cache from the
     * current DI component.
     */
    private val server get() = stub.server
    private val cache get() = (app.generatedComponent() as AppComponent).inquiryCacheProvider.get()

    @Before
    fun logIn() {
        server.inquiries.clear()
        server.addresses.clear()
        // Address 601 is marked default (isDefault 1), and it is the one the form shows first as
        // "Road 2".
        server.addresses += mutableMapOf<String, Any?>("addressId" to 601L, "consumerId" to 7L, "area" to "China", "icon" to "",
            "contact" to "Bo", "phone" to "1", "address" to "Road 2", "postcode" to "", "isDefault" to 1L)
        app.logInAsTestUser()
        // An empty Inquiry is saved as user 7's draft, so every form opened in a test starts
        // blank.
        runBlocking { cache.saveTempInfo(7L, Inquiry()) }
        // Past the splash (its banner's skip) to the main tabs, where the inquiry pages open from.
        compose.waitUntil(20_000) { shown("Home") || compose.onAllNodesWithText("Skip", substring = true).fetchSemanticsNodes().isNotEmpty() }
        runCatching { compose.onNodeWithText("Skip", substring = true).performClick() }
        waitFor("Home")
    }

    /**
     * Each item's id is the inquiry id times ten plus its productType, so inquiry 3's type-1 item
     * gets id 31. Every item has quantity 2 and OE code OE1.
     */
    private fun seed(id: Long, status: Int, vararg items: Pair<String, Long>) {
        server.inquiries += mutableMapOf("inquiryOrderId" to id, "consumerId" to 7L, "orderStatus" to status, "inquiryOrderNo" to "IQ$id",
            "createTime" to "2026-01-01 10:00:00", "addressId" to 601L, "remark" to "",
            "items" to items.map { (name, type) -> mutableMapOf<String, Any?>("inquiryOrderItemId" to id * 10 + type, "productName" to name,
                "image" to "", "quantity" to 2, "oeCode" to "OE1", "productType" to type) })
    }

    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }

    /**
     * compose.waitForIdle runs the main looper before every check of done.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(20_000) { compose.waitForIdle(); done() }

    /** The Me tab's inquiry header opens the list. */
    private fun openInquiryList() {
        compose.onNodeWithText(string(R.string.main_tab_me)).performClick()
        waitFor("Number to be quoted")
        compose.onNodeWithText("Number to be quoted").performClick()
    }

    /**
     * Reads user 7's draft from the inquiry cache, blocking until it has it.
     */
    private fun draft() = runBlocking { cache.fetchTempInfo(7L) }

    @Test
    fun inquiryListTabsShowTheirStatusesAWaitingOneCancelsAfterConfirmAndOneOpensTheChat() {
        // The first commit's codes: 0 waiting (cancel and chat), 1 and -1 (chat), 2 (chat and view order).
        seed(5L, 0, "Brake pad" to 0L)
        seed(6L, 2, "Spark plug" to 0L)
        seed(7L, 1, "Wiper" to 0L)
        seed(8L, -1, "Fuse" to 0L)
        openInquiryList()
        // Each tab (the first node of its text: the tab row is above the cards) lists its statuses' inquiries only.
        fun tab(title: Int, vararg ids: Long) {
            compose.onAllNodesWithText(string(title))[0].performClick()
            // A tab is correct when each of IQ5 to IQ8 is shown exactly when its id is listed, so
            // both an extra card and a missing card keep the wait going.
            until { (5L..8L).all { shown(string(R.string.inquiry_num, "IQ$it")) == it in ids } }
        }
        tab(R.string.inquiry_status_all, 5L, 6L, 7L, 8L)
        // Under All there must be one cancel button (IQ5, waiting), four contact buttons (one per
        // inquiry) and one view-order button (IQ6).
        assertEquals(listOf(1, 4, 1), listOf(R.string.cancel_inquiry, R.string.connect, R.string.view_order)
            .map { compose.onAllNodesWithText(string(it)).fetchSemanticsNodes().size })
        tab(R.string.inquiry_status_pending, 5L)
        compose.onNodeWithText(string(R.string.cancel_inquiry)).performClick()
        compose.onNodeWithText(string(R.string.sure)).performClick()
        // Every tab reloads: the cancelled inquiry leaves the pending tab.
        until { !shown(string(R.string.inquiry_num, "IQ5")) }
        // Confirming the cancel moves IQ5 to status -1 on the stub server.
        assertEquals(-1, server.inquiries.first { it["inquiryOrderId"] == 5L }["orderStatus"])
        tab(R.string.inquiry_status_being_processed, 7L)
        tab(R.string.inquiry_status_canceled, 5L, 8L)
        tab(R.string.inquiry_status_processed, 6L)
        // On the Processed tab, IQ6's Contact us keeps the inquiry for the chat and opens it.
        compose.onAllNodesWithText(string(R.string.connect))[0].performClick()
        // The list's title disappears once the chat has opened. By then the cache holds IQ6 under
        // user 7 and inquiry 6.
        until { !shown(string(R.string.my_inquiry)) }
        assertEquals("IQ6", runBlocking { cache.fetchInfo(7L, 6L) }.inquiryOrderNo)
    }

    @Test
    fun inquiryDetailShowsProductsAndSparesApartAndItsCancelReloadsTheList() {
        seed(3L, 0, "Oil filter" to 0L, "Custom hose" to 1L)
        openInquiryList()
        waitFor(string(R.string.inquiry_num, "IQ3"))
        compose.onNodeWithText(string(R.string.inquiry_num, "IQ3"), substring = true).performClick()
        waitFor("Custom hose")
        // The type-0 oil filter and the self-added section's string both show, alongside the
        // type-1 hose.
        assertEquals(true, shown("Oil filter") && shown(string(R.string.add_products_yourself)))
        compose.onNodeWithText(string(R.string.cancel_inquiry)).performClick()
        compose.onNodeWithText(string(R.string.sure)).performClick()
        until { !shown(string(R.string.cancel_inquiry)) }
        // single() also proves that no other inquiry was stored.
        assertEquals(-1, server.inquiries.single()["orderStatus"])

        // Back hands refresh=true to the list, which reloads: IQ3 has no cancel button there any more.
        compose.onNodeWithText(string(R.string.icon_fanhui)).performClick()
        waitFor(string(R.string.my_inquiry))
        until { !shown(string(R.string.cancel_inquiry)) }
    }

    @Test
    fun inquiryFormLoadsTheProductAndAddressAndSubmitsThePickedAddress() {
        server.addresses += mutableMapOf<String, Any?>("addressId" to 602L, "consumerId" to 7L, "area" to "China", "icon" to "",
            "contact" to "Al", "phone" to "2", "address" to "Lane 9", "postcode" to "", "isDefault" to 0L)
        app.open("inquiry/add?product_id=1001")
        waitFor("Oil filter OF-204")
        waitFor("Road 2")
        // A tap on the address picks another on user/address-list (selected_address): the form and its draft keep it,
        // as the form's data does not load again on the way back (the picker's list is the one address list asked).
        val addressLists = java.util.concurrent.atomic.AtomicInteger()
        // From here on, only address-list requests are counted, through the stub's log hook, which
        // sees each request line.
        server.log = { if (it.startsWith("GET /user/addressList")) addressLists.incrementAndGet() }
        compose.onNodeWithText("Road 2").performClick()
        waitFor("Al")
        compose.onNodeWithText("Al").performClick()
        // Waits until the form shows the submit button and the new address, and the draft holds
        // address 602.
        until { shown(string(R.string.submit_inquiry)) && shown("Lane 9") && draft().address?.addressId == 602L }
        compose.onNodeWithText(string(R.string.submit_inquiry)).performClick()
        until { server.inquiries.size == 1 }
        // The submitted inquiry carries address 602, and only one address list was requested after
        // the address was tapped.
        assertEquals(602L to 1, server.inquiries.single()["addressId"] to addressLists.get())
        // A successful submit resets the draft to an empty Inquiry.
        until { draft() == Inquiry() }
    }

    @Test
    fun theServersRefusalsOfACancelAndASubmitShowAsToasts() {
        // The list still shows IQ5 waiting when the server has moved it on: its cancel is refused.
        seed(5L, 0, "Brake pad" to 0L)
        openInquiryList()
        waitFor(string(R.string.inquiry_num, "IQ5"))
        // The status changes on the server only, so the list still shows IQ5 as waiting.
        server.inquiries.single()["orderStatus"] = 1
        compose.onNodeWithText(string(R.string.cancel_inquiry)).performClick()
        compose.onNodeWithText(string(R.string.sure)).performClick()
        until { ShadowToast.getTextOfLatestToast() == "The inquiry cannot change to this status" }
        // A form without products is refused: the form stays.
        app.open("inquiry/add")
        waitFor("Road 2")
        // No products have been added, so the submit is refused.
        compose.onNodeWithText(string(R.string.submit_inquiry)).performClick()
        until { ShadowToast.getTextOfLatestToast() == "Please add products to the inquiry" }
        assertEquals(true, shown(string(R.string.submit_inquiry)))
    }

    @Test
    fun addExistingProductsAddsTheTappedProductToTheForm() {
        app.open("inquiry/add")
        // The form has its first address (and saved its draft) before the products are added.
        waitFor("Road 2")
        compose.onNodeWithText(string(R.string.existing_items)).performClick()
        waitFor(string(R.string.inquiry_cart_count, 0))
        compose.onNode(hasSetTextAction()).performTextInput("oil filter")
        waitFor("Oil filter OF-204")
        compose.onNodeWithText("Oil filter OF-204").performClick()
        waitFor(string(R.string.inquiry_cart_count, 1))
        assertEquals(string(R.string.added_successfully), ShadowToast.getTextOfLatestToast())
        // The tapped product joins the draft with quantity 10.
        until { draft().exiProdList.singleOrNull()?.quantity == 10 }
        compose.onNodeWithText(string(R.string.confirm)).performClick()
        waitFor(string(R.string.submit_inquiry))
        waitFor("Oil filter OF-204")
    }

    @Test
    fun addCustomProductsEditsRowsAndDeletesOneAfterConfirm() {
        app.open("inquiry/add")
        waitFor("Road 2")
        compose.onNodeWithText(string(R.string.add_products_yourself_2)).performClick()
        waitFor(string(R.string.add_row))
        compose.onNodeWithText(string(R.string.add_row)).performClick()
        compose.onNodeWithText(string(R.string.add_row)).performClick()
        // Two taps give six input fields, three per row.
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 6 }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Hose")
        fields[1].performTextInput("3")
        fields[2].performTextInput("OE-9")
        // Deletes the second row (index 1), leaving the filled first row's three fields.
        compose.onAllNodesWithText(string(R.string.icon_shanchu))[1].performClick()
        compose.onNodeWithText(string(R.string.sure)).performClick()
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
        // Each picked image is uploaded (user/fileUpload) and joins the row; at four the row takes no more.
        val image = File(app.cacheDir, "hose.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val stored = java.util.concurrent.atomic.AtomicInteger()
        server.log = { if (it.startsWith("stored upload")) stored.incrementAndGet() }
        repeat(4) { picked ->
            compose.onNodeWithText(string(R.string.add_image)).performClick()
            // Takes the picker intent the tap started and answers it with RESULT_OK and the file's
            // URI, as the system picker would.
            val picker = shadowOf(compose.activity).nextStartedActivityForResult
            shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
            // Waits for each upload to be stored before picking the next image.
            until { stored.get() == picked + 1 }
        }
        until { !shown(string(R.string.add_image)) }
        compose.onNodeWithText(string(R.string.confirm)).performClick()
        until { draft().cusProdList.map { it.productName to it.oeCode } == listOf("Hose" to "OE-9") }
        // The row's image field is a comma-separated list, and all four entries must be
        // stored-file paths.
        assertEquals(4, draft().cusProdList.single().image.split(",").count { "/files/" in it })
        waitFor(string(R.string.submit_inquiry))
        waitFor("Hose")
    }

    @Test
    fun inquiryCartSheetDeletesALineAndClearsTheRest() {
        app.open("inquiry/addExiProd?is_edit=false")
        waitFor("LED headlight bulb H7")
        compose.onNodeWithText("Brake pads MT0952 front").performClick()
        compose.onNodeWithText("LED headlight bulb H7").performClick()
        compose.onNodeWithText(string(R.string.inquiry_cart_count, 2)).performClick()
        // One line's delete, then clear all.
        waitFor(string(R.string.clear_all))
        // Deletes the sheet's first line, after which both the count and the draft drop to one.
        compose.onAllNodesWithText(string(R.string.icon_shanchu))[0].performClick()
        waitFor(string(R.string.inquiry_cart_count, 1))
        until { draft().exiProdList.size == 1 }
        compose.onNodeWithText(string(R.string.clear_all)).performClick()
        waitFor(string(R.string.inquiry_cart_count, 0))
        until { draft().exiProdList.isEmpty() }
    }

    @Test
    fun theFormsDraftIsRestoredWhenTheFormOpensAgain() {
        app.open("inquiry/add")
        waitFor(string(R.string.remark))
        compose.onNode(hasSetTextAction()).performTextInput("asap")
        // Back is pressed through the activity's dispatcher on the UI thread, which leaves the
        // form.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        until { !shown(string(R.string.submit_inquiry)) }
        app.open("inquiry/add")
        // The reopened form's remark field holds the text typed before leaving, taken from the
        // saved draft.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("asap") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }
}
