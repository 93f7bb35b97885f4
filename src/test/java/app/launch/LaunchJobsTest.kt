/*
 * End-to-end launch tests that start MainActivity under Robolectric and drive its compose screens
 * while a stub server shared by the class answers the app's requests. setServer writes the login
 * type and app version into the server's loaded data before each launch, and close puts the
 * defaults back, since the server outlives a single test. Waits go through awaitApp and awaitText,
 * which drain the main looper where the responses arrive. The last test skips the activity and
 * calls MainViewModel's splash decision directly, reading the routes off the Navigator's event
 * channel.
 */
package app.launch

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.activity.ComponentDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.route.NavigateEvent
import app.storage.MmkvStore
import app.viewmodel.MainViewModel
import com.facebook.FacebookSdk
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.MainActivity
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import notification.NotificationQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.fenvedor.autopartsmall.R
import stubserver.TestServer
import stubserver.open

/** The launch jobs from the app's start: MainActivity on launch/splash against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()

        const val BANNER = "https://shop.example/welcome"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Held so that close can shut the activity down; it stays null in the test that builds the
     * view model without launching anything.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The stub server's data file as loaded (its loginType and appVersion are set per test). */
    @Suppress("UNCHECKED_CAST")
    private val data: MutableMap<String, Any?>
        get() = stub.server.data as MutableMap<String, Any?>

    /**
     * A version code above 2 is served as "1.2.0" and anything else as "1.1.7". The apk path
     * carries the code, so code 3 names a -3 apk, which the app is expected to download under the
     * server's files path. The update is always flagged compulsory with "1".
     */
    private fun setServer(loginType: Long, versionCode: Long) {
        data["loginType"] = loginType
        @Suppress("UNCHECKED_CAST")
        (data["appVersion"] as MutableMap<String, Any?>).putAll(
            mapOf("versionNo" to if (versionCode > 2) "1.2.0" else "1.1.7", "versionCode" to versionCode, "isCompulsion" to "1",
                "url" to "app/autopartsmall-$versionCode.apk"))
    }

    /**
     * The defaults (login type 0, version code 2) give a launch with no required login and no
     * newer version. The activity is captured inside onActivity so the test can reach its window
     * and the intents it starts.
     */
    private fun start(loginType: Long = 0, versionCode: Long = 2): MainActivity {
        setServer(loginType, versionCode)
        FacebookSdk.sdkInitialize(app)
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        return activity
    }

    @After
    fun close() {
        scenario?.close()
        // Restores the default login type and version and silences the request log, because every
        // test in the class shares the stub server.
        setServer(0, 2)
        stub.server.log = {}
    }

    private fun until(done: () -> Boolean) = compose.awaitApp(done)

    private fun waitFor(text: String) = compose.awaitText(text)

    /**
     * onNode needs exactly one match, so the text must belong to a single clickable node. The
     * click runs as a semantics action, not a touch.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Searches the view tree depth-first: returns the view itself if it is a WebView, otherwise
     * the first WebView found among a group's children, or null.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun splashShowsTheBannerWithItsCountdownAndATapOpensItsLink() {
        val activity = start()
        // The countdown may have moved on from 3 s on a loaded machine.
        until { compose.onAllNodesWithText("Skip", substring = true).fetchSemanticsNodes().isNotEmpty() }
        waitFor(BANNER)
        tap(BANNER)
        // main?url= opens the link in the web page.
        until { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == BANNER }
    }

    // Real text layout, so the link's place can be tapped.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun privacyConsentOpensItsLinksAndAfterTheDisagreeDialogStoresTheFlagAndGoesBackToTheSplash() {
        // Collects each request line the stub server logs; the wait at the end counts the
        // login-type requests in it.
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        stub.server.log = { asked += it }
        start(loginType = 1)
        waitFor("不同意")
        // A tap on 《用户协议》 opens the user terms; back returns to the consent.
        val text = compose.onNodeWithText("《用户协议》", substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // GetTextLayoutResult fills the list with the node's text layout. The box is that of the
        // character two past the start of the link text, so the tap lands inside the link rather
        // than on its first character.
        val link = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf("《用户协议》") + 2)
        text.performTouchInput { click(link.center) }
        waitFor("User Agreement")
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("不同意")
        tap("不同意")
        waitFor("仍不同意")
        tap("同意并继续")
        // Back on the splash, which asks for the login type again.
        until { asked.count { it.startsWith("GET /other/loginType") } == 2 }
        // After the decline path, the consent flag is stored and the consent text is no longer on
        // screen.
        assertTrue(MmkvStore.mmkv.value.decodeBool("privacy_shown", false))
        assertTrue(compose.onAllNodesWithText("不同意").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aRequiredLoginShowsItsSheetWhichBackDoesNotCloseAndLogsInOnToMain() {
        // Adds user 30 to the server so that the email and password typed below can log in.
        stub.server.users += mutableMapOf<String, Any?>("consumerId" to 30L, "email" to "kai@example.com", "password" to "abcd1234", "nickname" to "kai")
        // Consent is already marked as shown, so a required login goes straight to the login sheet
        // instead of the consent page.
        MmkvStore.mmkv.value.encode("privacy_shown", true)
        start(loginType = 1)
        waitFor("Log in or sign up")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("kai@example.com")
        // System back reaches the sheet's own window; at the email step of a required login the
        // sheet stays with what was typed (a login opened anew would not hold it).
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        compose.onNodeWithText("kai@example.com").assertIsDisplayed()
        // Clicks the last toggleable node on screen before continuing.
        compose.onAllNodes(isToggleable()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        tap("Continue")
        waitFor("Enter your password")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("abcd1234")
        tap("Log in")
        waitFor(app.getString(R.string.main_tab_me))
        // The signed-in user in the app state now carries the server's consumer id 30.
        assertEquals(30L, app.appState.userFlow.value?.consumerId)
    }

    @Test
    fun guideFromTheSettingsSwipesAndSkipsBackToThem() {
        start()
        app.open("common/settings")
        waitFor("Guide")
        tap("Guide")
        waitFor("跳过")
        compose.onRoot().performTouchInput { swipeLeft() }
        tap("跳过")
        waitFor("Settings")
        assertTrue(compose.onAllNodesWithText("跳过").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheForcedUpdateDialog() {
        start(versionCode = 3)
        waitFor("v.1.2.0")
        waitFor("Update now")
    }

    @Test
    fun updateAsksForTheInstallPermissionThenDownloadsAndInstalls() {
        val activity = start(versionCode = 3)
        waitFor("Update now")
        // While installs are refused, the first tap must send the user to the unknown-sources
        // settings for a result with request code 1001.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        tap("Update now")
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.action)
        assertEquals(1001, settings.requestCode)

        // Once installs are allowed, the same button starts a DownloadManager request instead.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        tap("Update now")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        until { downloads.requestCount == 1 }
        // The download id is not handed to the test, so ids 0 to 9 are probed for a request; first
        // throws if none of them holds one.
        val id = (0L..9L).first { downloads.getRequest(it) != null }
        val request = shadowOf(downloads.getRequest(id))
        assertEquals(stub.server.baseUrl + "files/app/autopartsmall-3.apk", request.uri.toString())
        // Marking the request successful and broadcasting the download-complete event with its id
        // drives the app's install step.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        var install: Intent? = null
        // Drains started activities until one carries the apk mime type; its uri must come from
        // the app's file provider authority.
        until { install = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.type == "application/vnd.android.package-archive" }; install != null }
        assertEquals("com.fenvedor.autopartsmall.fileprovider", install!!.data!!.authority)
    }

    /** The splash decision's branches once other/loginType has answered. */
    @Test
    fun splashDecisionAfterTheLoginType() {
        val component = app.componentManager.generatedComponent() as AppComponent
        val navigator = Navigator()
        val viewModel = MainViewModel(
            navigator, app.appState, LoginApi(component.wrapperHolderProvider.get()),
            UserInfoRepository(component.networkProvider.get()),
            NotificationQueue().apply { value = component.baseViewModelProvider.get() }
        )
        // This wait allows at most 10 s and drains only the main looper every 20 ms, since no
        // compose content is involved.
        fun await(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) { check(System.currentTimeMillis() < end); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        fun nextRoute(): Pair<String, String?> {
            await { !navigator.events.isEmpty }
            // Takes one event off the navigator's channel; the cast fails if the event is anything
            // other than a NavigateEvent.
            val event = navigator.events.tryReceive().getOrNull() as NavigateEvent
            return event.route to event.navOptions?.popUpToRoute
        }
        // The splash banners (market/getCarouselList) come first.
        await { viewModel.carousels.value.isNotEmpty() }
        // A login-type response with data 1 makes login required; with data 0, used below, it is
        // not.
        val loginRequired = NetworkResponse(data = 1)
        MmkvStore.mmkv.value.encode("privacy_shown", false)
        viewModel.onLoginType(null, loginRequired)
        // Consent has not been shown yet, so the privacy page opens and pops up to the splash
        // route.
        assertEquals("launch/privacy" to "launch/splash", nextRoute())

        MmkvStore.mmkv.value.encode("privacy_shown", true)
        viewModel.onLoginType(null, loginRequired)
        // Consent has been shown, so the login page opens with the splash as its origin and no
        // popUpTo.
        assertEquals("auth/account-login?from=launch/splash" to null, nextRoute())

        val newer = AppVersion(versionNo = "1.2.0", isCompulsion = "1")
        // A newer compulsory version with no required login shows the update dialog and holds that
        // version in the state.
        viewModel.onLoginType(newer, NetworkResponse(data = 0))
        assertTrue(viewModel.showUpdateDialog.value)
        assertEquals(newer, viewModel.appVersionState.value)

        // With the banners cleared and no version to offer, the decision routes to main and pops
        // the splash.
        viewModel.carousels.value = emptyList()
        viewModel.onLoginType(null, NetworkResponse(data = 0))
        assertEquals("main" to "launch/splash", nextRoute())
    }
}
