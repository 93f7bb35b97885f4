/*
 * Profile tests that start the app through AppStart, skip the splash and drive the me tab, the
 * settings, the addresses and a web page with compose finders. Results are checked in the stub
 * server's in-memory users, addresses and sessions. Every wait also drains the main looper.
 * resetUser and resetLocale put user 7 and the app locale back into a known state around each
 * test, since the server data lasts beyond one test.
 */
package app.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.core.os.LocaleListCompat
import com.fenvedor.autopartsmall.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppStart
import stubserver.logInAsTestUser
import stubserver.open
import stubserver.texts
import java.io.File
import java.net.URLEncoder

/** The profile jobs from the app's start (splash, skip, me tab), logged in as user 7 of the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppStart() {
    private val server get() = stub.server
    /**
     * Looked up on each use; single fails unless exactly one server user has consumer id 7.
     */
    private val user get() = server.users.single { it["consumerId"] == 7L }

    @Before
    fun resetUser() {
        // Strips every field that earlier tests may have added, such as the avatar, region or
        // language, keeping only the id and email before the fixed nickname and currency are set
        // back.
        user.keys.retainAll(setOf("consumerId", "email"))
        user += mapOf("nickname" to "ana", "currency" to "EUR")
        // Drops user 7's addresses, so each test starts with none on the server.
        server.addresses.removeIf { it["consumerId"] == 7L }
    }

    @After
    fun resetLocale() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    /** Waits with the main looper running (the responses and the locale change are posted to it). */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
    // The semantics tree can be missing for a moment while the activity is recreated (locale reset).
    private fun shown(text: String, substring: Boolean = false) =
        runCatching { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
    private fun see(text: String, substring: Boolean = false) = waitFor { shown(text, substring) }
    private fun see(@StringRes res: Int) = see(app.getString(res))
    private fun gone(text: String) = waitFor { !shown(text) }
    /**
     * Waits for the text first, then clicks the first of possibly several matches.
     */
    private fun tap(text: String, substring: Boolean = false) {
        see(text, substring)
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
    }
    private fun tap(@StringRes res: Int) = tap(app.getString(res))

    /** The app's start: logged in (or not), the splash skipped, on the home tab. */
    private fun start(loggedIn: Boolean = true) {
        if (loggedIn) app.logInAsTestUser()
        // Trimmed and matched as a substring, since the shown label may carry more text, such as
        // the countdown.
        val skip = app.getString(R.string.skip).trim()
        // Skip, unless the splash's countdown has already replaced it with main.
        waitFor { shown(skip, substring = true) || shown(app.getString(R.string.main_tab_me)) }
        if (shown(skip, substring = true)) tap(skip, substring = true)
        see(R.string.main_tab_me)
    }

    /**
     * Reaches the settings through the me tab and the settings icon; the guide entry shows that
     * the page has loaded.
     */
    private fun settings() {
        start()
        tap(R.string.main_tab_me)
        tap(R.string.icon_shezhi)
        see(R.string.guide)
    }

    @Test
    fun meTabShowsTheUserTheOrderCountsAndRecommendedProducts() {
        // A server order for user 7 with status 0 feeds the counts checked below.
        server.orders += mutableMapOf<String, Any?>("orderId" to 9001L, "consumerId" to 7L, "orderStatus" to 0)
        start()
        tap(R.string.main_tab_me)
        see("ana")
        // one order waiting for payment: "All" and "PendingPayment" both count it
        waitFor { compose.onAllNodesWithText("1").fetchSemanticsNodes().size == 2 }
        // the recommended products below the headers, in the vertical grid
        val grid = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // The grid fills only after its request answers, so scrolling to the product is retried
        // until it succeeds.
        waitFor { runCatching { grid.performScrollToNode(hasText("Oil filter OF-204")) }.isSuccess }
    }

    @Test
    fun meTabLoggedOutOffersTheLogIn() {
        start(loggedIn = false)
        tap(R.string.main_tab_me)
        tap(R.string.log_in)
        see(R.string.login_email_title)
    }

    @Test
    fun myInformationUploadsTheAvatarAndSavesTheNickname() {
        start()
        tap(R.string.main_tab_me)
        tap("ana")
        see(R.string.my_information)
        // Clicks the last node with this content description to open the image picker.
        compose.onAllNodesWithContentDescription("\u9ed8\u8ba4\u5934\u50cf").onLast().performClick()
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        val image = File(app.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Answers the picker with a file uri for a three-byte file in the cache dir; the upload
        // then appears as an avatar on the server user.
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor { user["avatar"] != null }

        compose.onNode(hasSetTextAction()).performTextReplacement("Neo")
        // The IME action submits the nickname, which the wait then reads back from the server
        // user.
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor { user["nickname"] == "Neo" }
        // an emptied nickname falls back to the username
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor { user["nickname"] == "ana@example.com" }
        tap(R.string.sure)
        see("ana@example.com")
    }

    @Test
    fun addressListOpensTheChatDeletesAfterConfirmAndOpensTheEditor() {
        // A non-default address for user 7, which the list shows by its contact name.
        server.addresses += mutableMapOf<String, Any?>(
            "addressId" to 502L, "consumerId" to 7L, "area" to "China", "icon" to "", "contact" to "Cy",
            "phone" to "2", "address" to "Lane 3", "postcode" to "", "isDefault" to 0L,
        )
        start()
        app.open("user/address-list?is_select_mode=false")
        see("Cy")
        // the top bar's chat: the address list's session (bussType 11)
        tap(R.string.icon_kefu)
        waitFor { server.sessions.any { it["consumerId"] == 7L && (it["bussType"] as Number).toInt() == 11 } }
        // Back leaves the chat for the address list before the delete.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        tap(R.string.icon_shanchu)
        // The delete happens only after this confirm, and the wait checks that the server dropped
        // address 502.
        tap(R.string.ok)
        waitFor { server.addresses.none { it["addressId"] == 502L } }
        tap(R.string.address_add_new_2)
        see(R.string.shipping_address)
    }

    @Test
    fun addressEditTakesTheRegionChosenOnTheRegionPageAndSaves() {
        start()
        app.open("user/address-detail?is_edit_mode=false&address_id=")
        // Tapping the current region opens the region page; after a choice, waiting for another
        // region to disappear shows that the page has closed.
        tap("the United States")
        tap("China")
        gone("Germany")
        see("China")
        val fields = compose.onAllNodes(hasSetTextAction())
        // The three text fields are filled in screen order, and the saved address is then matched
        // by its contact and area.
        fields[0].performTextReplacement("Ana")
        fields[1].performTextReplacement("600")
        fields[2].performTextReplacement("Main St 1")
        tap(R.string.address_add_new_2)
        waitFor { server.addresses.any { it["consumerId"] == 7L && it["contact"] == "Ana" && it["area"] == "China" } }
    }

    @Test
    fun regionFromTheSettingsIsSavedOnTheUser() {
        settings()
        tap(R.string.country_or_region)
        tap("Germany")
        // The region is stored on the server user as the code DE, which the settings then show.
        waitFor { user["region"] == "DE" }
        gone("Canada")
        see("DE")
    }

    @Test
    fun languageFromTheSettingsIsSavedAndApplied() {
        settings()
        tap(R.string.language)
        tap("Russian")
        waitFor { user["language"] == "ru" }
        // Saving the language also switches the app's locales, which happens on the main looper.
        waitFor { AppCompatDelegate.getApplicationLocales()[0]?.language == "ru" }
    }

    @Test
    fun currencyFromTheSettingsIsSavedAndTheSettingsRefreshed() {
        settings()
        see("Euro")
        tap(R.string.currency)
        tap("British Pound")
        // GBP is stored on the user, the list closes, and the refreshed settings show the new
        // name.
        waitFor { user["currency"] == "GBP" }
        gone("US Dollar")
        see("British Pound")
    }

    @Test
    fun settingsOpenAboutUs() {
        settings()
        see("English")
        tap(R.string.about_us)
        see("2025070701")
    }

    @Test
    fun policyPageShowsTheProtocolFromTheServer() {
        settings()
        tap(R.string.privacy_policy)
        see("Privacy Policy")
        // The protocol body is looked for in the window's views rather than in the compose nodes.
        assertTrue(texts(compose.activity.window.decorView).contains("We keep your email"))
    }

    @Test
    fun webPageShowsItsTitleAndCopiesTheLink() {
        // A page served by the stub server, passed URL-encoded in the route together with its
        // title.
        val url = server.baseUrl + "page.html"
        start()
        app.open("common/web?url=" + URLEncoder.encode(url, "UTF-8") + "&title=Deals")
        see("Deals")
        tap(R.string.web_more_options)
        tap(R.string.web_menu_copy_link)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The copied clip must hold the page's url.
        assertEquals(url, clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }
}
