package app.chat

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.fenvedor.autopartsmall.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.di.AppComponent
import app.product.cache.ProductInfoCache
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppStart
import stubserver.logInAsTestUser
import stubserver.open

/** The chat jobs from the app's start (MainActivity, its NavHost and DI) against the stub server and its socket. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : AppStart() {
    private fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
        }

    /** Logs in and waits for the main tabs the splash goes on to (a route opened before would be popped with it). */
    private fun logInOnTheMainTabs() {
        app.logInAsTestUser()
        waitForText("Message")
    }

    /** Whether the node with [text] stands nearer the right edge (the user's side) than the left. */
    private fun onTheRight(text: String): Boolean {
        val bounds = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        return compose.onRoot().fetchSemanticsNode().size.width - bounds.right < bounds.left
    }

    /** Product 1003's chat session: the user's question, then its last message, unread, the product's card. */
    private fun addProductSession() {
        if (stub.server.sessions.any { it["sessionId"] == 50L }) return
        stub.server.sessions += mutableMapOf<String, Any?>("sessionId" to 50L, "consumerId" to 7L, "bussType" to 8, "formId" to 1003L, "createTime" to "2026-01-02 10:00:00")
        stub.server.messages += mutableMapOf<String, Any?>("msgId" to 2L, "sessionId" to 50L, "senderId" to "7", "msgType" to 1, "read" to true,
            "msgContent" to "In stock?", "msgTime" to "2026-01-02 09:59:00")
        stub.server.messages += mutableMapOf<String, Any?>("msgId" to 1L, "sessionId" to 50L, "msgType" to 8, "read" to false,
            "msgContent" to """{"productId":1003,"productTitle":"Engine mount rubber EM-77","price":9.5,"symbol":"€"}""", "msgTime" to "2026-01-02 10:00:00")
    }

    @Test
    fun messagesTabListsTheProductSessionAndATapOpensItsChat() {
        addProductSession()
        logInOnTheMainTabs()
        compose.onNodeWithText("Message").performClick()
        waitForText("[Product] Engine mount rubber EM-77")
        compose.onNodeWithText("[Product] Engine mount rubber EM-77").performClick()
        // The chat of session 50 loads its history over the socket and shows the message as the product's card.
        waitForText("Send")
        waitForText("Engine mount rubber EM-77")
        // From the history too, the user's question stands on the right and the desk's card (under its time) on the left.
        assertTrue(onTheRight("In stock?"))
        assertFalse(onTheRight("2026-01-02 10:00:00"))
    }

    @Test
    fun unreadBadgeCountsTheSessionsUnreadMessages() {
        addProductSession()
        logInOnTheMainTabs()
        // The badge on the Message tab (one merged node with the tab's label): the unread messages of all the user's sessions.
        val badge = stub.server.messages.count { it["read"] == false }.toString()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Message") and hasText(badge)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun chatScreenSendsTheTextOverTheSocketAndShowsTheServiceDesksAnswer() {
        logInOnTheMainTabs()
        app.open("cs/chat?bussType=8&formId=1001&sessionId=0")
        waitForText("Service Desk")
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("hello there")
        compose.onNode(hasText("Send") and hasClickAction()).performClick()
        waitForText("received your message", substring = true)
        assertTrue(stub.server.messages.any { it["msgContent"] == "hello there" })
        // The user's message stands on the right, the desk's answer (under its time) on the left, the input row under both.
        val answerTime = stub.server.messages.last()["msgTime"].toString()
        assertTrue(onTheRight("hello there"))
        assertFalse(onTheRight(answerTime))
        val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        assertTrue(field.height > 0 && field.top > compose.onNodeWithText(answerTime).fetchSemanticsNode().boundsInRoot.bottom)
        // Leaving the chat closes its socket.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); stub.server.sockets.values.all { it.isEmpty() } }
    }

    @Test
    fun attachedProductCardIsSentAsAGoodMessageAndLeavesTheCache() {
        logInOnTheMainTabs()
        val cache = (app.generatedComponent() as AppComponent).productInfoCacheProvider.get() as ProductInfoCache
        runBlocking { cache.saveProduct(7, 1002, Product(productId = 1002, productTitle = "Air filter AF-118", price = 3.5, symbol = "€")) }
        app.open("cs/chat?bussType=8&formId=1002&sessionId=0")
        waitForText("Send product")
        // The title is the service desk's name once the session is created.
        waitForText("Service Desk")
        compose.onNode(hasText("Send product") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { stub.server.messages.any { it["msgType"] == 8L && "Air filter AF-118" in it["msgContent"].toString() } }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Send product").fetchSemanticsNodes().isEmpty() }
        assertEquals(Product(), runBlocking { cache.loadProduct(7, 1002) })
    }
}
