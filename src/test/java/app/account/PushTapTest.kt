/*
 * Starts MainActivity the way a tapped push does, with a JSON payload in message_json, and checks
 * that the app opens the product the payload names. The payload's page is a product route, and its
 * param string names product 1002.
 */
package app.account

import android.content.Intent
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.facebook.FacebookSdk
import com.fenvedor.autopartsmall.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

/** A tapped push notification: the push SDK starts MainActivity with the payload in the message_json extra. */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {
    companion object { @get:ClassRule @JvmStatic val stub = TestServer() }

    /**
     * The param is itself an escaped JSON string inside extras. Its product_id fills the
     * {product_id} placeholder in page.
     */
    private val message = """{"extras":{"page":"product/detail/{product_id}","param":"{\"product_id\":\"1002\"}"}}"""

    /**
     * The compose rule wraps an activity scenario launched with the push intent. The Facebook SDK
     * is initialised while the intent is built, before the activity starts. The lambda returns the
     * scenario's live activity.
     */
    @get:Rule
    val compose = AndroidComposeTestRule(
        ActivityScenarioRule<MainActivity>(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("message_json", message)
                .also { FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext()) }
        ),
    ) { rule -> var activity: MainActivity? = null; rule.scenario.onActivity { activity = it }; activity!! }

    @Test
    fun tappedNotificationOpensTheProductItsPayloadNames() {
        // Product 1002's title appears once the detail page has loaded. The 20-second limit covers
        // the app's start and the request.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Air filter AF-118").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Product details").assertExists()
    }
}
