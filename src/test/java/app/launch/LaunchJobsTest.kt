package app.launch

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.inquiry.flow.UserInfoRepository
import app.navigation.Navigator
import app.privacy.GuideScreen
import app.privacy.PrivacyScreen
import app.privacy.UpdateScreen
import app.route.BackEvent
import app.route.NavigateEvent
import app.storage.MmkvStore
import app.viewmodel.LoadingViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.WelcomeViewModel
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import notification.NotificationQueue
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import stubserver.ShopStubServer
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    companion object {
        private val server = ShopStubServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start(0)
            System.setProperty("autopartsmall.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
        }
    }

    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val navigator = Navigator()

    // The view model with the app's own data sources, as the DI container builds it, once its
    // splash banners (market/getCarouselList) have come.
    private fun mainViewModel(): MainViewModel {
        val component = app.componentManager.generatedComponent() as AppComponent
        val viewModel = MainViewModel(
            navigator,
            app.appState,
            LoginApi(component.wrapperHolderProvider.get()),
            UserInfoRepository(component.networkProvider.get()),
            NotificationQueue().apply { value = component.baseViewModelProvider.get() }
        )
        waitUntil { viewModel.carousels.value.isNotEmpty() }
        return viewModel
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun nextRoute(): Pair<String, String?> {
        val event = navigator.events.tryReceive().getOrNull() as NavigateEvent
        return event.route to event.navOptions?.popUpToRoute
    }

    @Test
    fun splashChecksTheVersionShowsTheBannerAndATapOpensItsLink() {
        val viewModel = mainViewModel()
        compose.setContent { UpdateScreen(viewModel) }
        // user/checkUpdate: no newer version; other/loginType 0; a splash banner → the countdown.
        waitUntil { viewModel.showBanner.value }
        compose.onNodeWithText("Skip 3s").assertExists()
        // The countdown's end goes on to main; a banner tap opens its link there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("main" to "launch/splash", nextRoute())
        compose.onNodeWithText("https://shop.example/welcome").performClick()
        assertEquals("main?url=https%3A%2F%2Fshop.example%2Fwelcome" to "launch/splash", nextRoute())
    }

    @Test
    fun splashDecisionAfterTheLoginType() {
        val viewModel = mainViewModel()
        val loginRequired = NetworkResponse(data = 1)
        MmkvStore.mmkv.value.encode("privacy_shown", false)
        viewModel.onLoginType(null, loginRequired)
        waitUntil { !navigator.events.isEmpty }
        assertEquals("launch/privacy" to "launch/splash", nextRoute())

        MmkvStore.mmkv.value.encode("privacy_shown", true)
        viewModel.onLoginType(null, loginRequired)
        waitUntil { !navigator.events.isEmpty }
        assertEquals("auth/account-login?from=launch/splash" to null, nextRoute())

        val newer = AppVersion(versionNo = "1.2.0", isCompulsion = "1")
        viewModel.onLoginType(newer, NetworkResponse(data = 0))
        assertTrue(viewModel.showUpdateDialog.value)
        assertEquals(newer, viewModel.appVersionState.value)

        viewModel.carousels.value = emptyList()
        viewModel.onLoginType(null, NetworkResponse(data = 0))
        waitUntil { !navigator.events.isEmpty }
        assertEquals("main" to "launch/splash", nextRoute())
    }

    // Real text layout, so the link's place can be tapped.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun privacyAgreeStoresTheConsentAndDisagreeFinishes() {
        val viewModel = LoadingViewModel(navigator, app.appState)
        app.appState.mainActivity = compose.activity
        compose.setContent { PrivacyScreen(viewModel) }
        compose.onNodeWithText("同意").performClick()
        waitUntil { !navigator.events.isEmpty }
        assertTrue(MmkvStore.mmkv.value.decodeBool("privacy_shown", false))
        assertEquals("launch/splash" to "launch/privacy", nextRoute())

        // A tap on 《用户协议》 opens the user terms.
        val text = compose.onNodeWithText("《用户协议》", substring = true)
        val layouts = mutableListOf<TextLayoutResult>()
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val link = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf("《用户协议》") + 2)
        text.performTouchInput { click(link.center) }
        waitUntil { !navigator.events.isEmpty }
        assertEquals("common/policy?code=user_terms" to null, nextRoute())

        compose.onNodeWithText("不同意").performClick()
        compose.onNodeWithText("仍不同意").performClick()
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun guideSwipesAndSkipsToMainOrBackToTheSettings() {
        val viewModel = WelcomeViewModel(navigator, app.appState, SavedStateHandle(mapOf("from_settings" to false)))
        compose.setContent { GuideScreen(viewModel) }
        compose.onRoot().performTouchInput { swipeLeft() }
        compose.waitForIdle()
        assertEquals(1, viewModel.currentPage.value)
        compose.onNodeWithText("跳过").performClick()
        waitUntil { !navigator.events.isEmpty }
        assertTrue(MmkvStore.mmkv.value.decodeBool("guide_shown", false))
        assertEquals("main" to "launch/guide", nextRoute())

        WelcomeViewModel(navigator, app.appState, SavedStateHandle(mapOf("from_settings" to true))).skipGuide()
        waitUntil { !navigator.events.isEmpty }
        assertTrue(navigator.events.tryReceive().getOrNull() is BackEvent)
    }

    @Test
    fun forcedUpdateAsksForTheInstallPermissionThenDownloadsAndInstalls() {
        val viewModel = mainViewModel()
        val url = server.baseUrl + "files/app/autopartsmall-1.2.0.apk"
        viewModel.appVersionState.value = AppVersion(versionNo = "1.2.0", isCompulsion = "1", url = url)
        viewModel.showUpdateDialog.value = true
        compose.setContent { UpdateScreen(viewModel) }
        compose.onNodeWithText("v.1.2.0").assertExists()

        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        compose.onNodeWithText("Update now").performClick()
        val settings = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.action)
        assertEquals(1001, settings.requestCode)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        compose.onNodeWithText("Update now").performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val downloadId = viewModel.updateDialog!!.downloadId
        val request = shadowOf(downloads.getRequest(downloadId))
        assertEquals(url, request.uri.toString())
        request.totalSize = 2048
        request.bytesSoFar = 512
        waitUntil { viewModel.progress.value == 25 }

        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
        waitUntil { !viewModel.updateDialog!!.downloading }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.fenvedor.autopartsmall.fileprovider", install.data!!.authority)
    }
}
