package app.profile

import stubserver.awaitStartup
import android.content.res.Configuration
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.navigation.NavBackStackEntry
import org.robolectric.Robolectric
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import config.Const
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.navigation.Navigator
import app.cart.HomeViewModel2
import app.dispatch2.LoginApi
import app.inquiry.flow.SearchHistoryStore
import app.route.BackEvent
import app.route.NavigateEvent
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import layout.LayoutBoundsAdapter
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.settings.ActivityLifecycleObserver
import app.ui.settings.I18nConfigViewModel
import app.ui2.AddressListScreen
import app.ui.settings.PolicyScreen
import app.ui.settings.SettingsScreen
import app.ui.settings.WebPageViewModel
import app.ui.settings.WebViewScreen
import org.junit.Rule
import org.junit.rules.RuleChain
import uikit.withComposeHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ShopStubServer

/** The profile view models against the stub server, logged in as consumer 7. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    companion object {
        private val server = ShopStubServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start(0)
            System.setProperty("autopartsmall.baseUrl", server.baseUrl)
            server.users += mutableMapOf<String, Any?>(
                "consumerId" to 7L, "email" to "ana@example.com", "password" to "secret1", "phone" to "",
                "nickname" to "ana", "avatar" to null, "region" to "US", "language" to "en", "currency" to "USD",
            )
            server.tokens["t-7"] = 7L
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Requests still in flight from the last test may hold the server past its 5 s shutdown wait.
            runCatching { server.close() }
        }
    }

    private lateinit var app: Application
    private lateinit var component: AppComponent
    private val navigator = Navigator()

    @Before
    fun logIn() {
        app = ApplicationProvider.getApplicationContext()
        component = app.componentManager.generatedComponent() as AppComponent
        app.awaitStartup()
        MmkvStore.putString("auth_info", """{"token":"t-7"}""")
        runBlocking { app.appState.loadCachedProfileOrFetch() }
        await { app.appState.userFlow.value != null }
    }

    /** Runs the main looper until [done] holds (the requests run on other threads). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A back-stack entry of a one-route graph, hosted by a started activity. */
    private fun backStackEntry(): NavBackStackEntry = navController().currentBackStackEntry!!

    private fun navController(): NavHostController {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        return NavHostController(app).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "a") { composable("a") {} }
        }
    }

    private fun awaitBack(): BackEvent {
        var event: Any? = null
        await { event = navigator.events.tryReceive().getOrNull(); event is BackEvent }
        return event as BackEvent
    }

    @Test
    fun addressEditChecksTheFieldsInOrderThenSaves() {
        val vm = AddressEditViewModel(
            navigator, app.appState, SavedStateHandle(mapOf("is_edit_mode" to false, "address_id" to "")),
            LayoutBoundsAdapter(component.addressNetworkDataSourceProvider.get()), component.appRepository()
        )
        vm.collectEvents(app)
        await { vm.region.value.name == "the United States" }
        vm.regionState.value = I18nCfg(name = "")
        vm.saveAddress()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.required_country_hint) }
        val entry = backStackEntry()
        entry.savedStateHandle["selected_region"] = """{"name":"China","code":"CN"}"""
        vm.handleBackStackEntry(entry)
        assertEquals(null, entry.savedStateHandle.get<String>("selected_region"))
        vm.saveAddress()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.required_contact_name_hint) }

        vm.updateContactName("Ana")
        vm.updatePhone("600")
        vm.updateDetailAddress("Main St 1")
        vm.saveAddress()

        assertEquals(true, awaitBack().results?.get("refresh"))
        val row = server.addresses.single { it["consumerId"] == 7L && it["contact"] == "Ana" }
        assertEquals("China", row["area"])
    }

    @Test
    fun addressListInSelectModeReturnsTheChosenAddressAndDeletesAfterConfirm() {
        server.addresses += mutableMapOf<String, Any?>(
            "addressId" to 501L, "consumerId" to 7L, "area" to "China", "icon" to "", "contact" to "Bo",
            "phone" to "1", "address" to "Road 2", "postcode" to "", "isDefault" to 1L,
        )
        val vm = AddressListViewModel(
            SavedStateHandle(mapOf("is_select_mode" to true)), navigator,
            LayoutBoundsAdapter(component.addressNetworkDataSourceProvider.get()), app.appState
        )
        await { vm.addresses.value.any { it.addressId == 501L } }

        vm.selectAddressForReturn(501L, null)
        assertTrue((awaitBack().results?.get("selected_address") as String).contains("\"contact\":\"Bo\""))

        vm.deleteAddress()
        vm.onDeleteClick(501L)
        assertTrue(vm.showDeleteDialog.value)
        vm.deleteAddress()
        await { server.addresses.none { it["addressId"] == 501L } && !vm.showDeleteDialog.value }
    }

    @Test
    fun choosingALanguageSavesItAndAsksThePreviousScreenToApplyIt() {
        val vm = LanguageViewModel(navigator, app.appState, component.networkClient())
        await { vm.languages.value.isNotEmpty() }
        assertEquals("en", vm.currentLanguage.value)

        vm.selectVal(vm.languages.value.first { it.code == "ru" })

        val results = awaitBack().results
        assertEquals(true, results?.get("changeLanguage"))
        assertEquals(true, results?.get("refresh"))
        assertEquals("ru", app.appState.userFlow.value?.consumer?.language)
    }

    @Test
    fun myInformationUploadsTheAvatarAndSavesTheNicknameThenRereadsTheUser() {
        val vm = UserProfileViewModel(navigator, app.appState, component.networkClient())
        val image = java.io.File(app.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        vm.updateAvatar(android.net.Uri.fromFile(image))
        await { app.appState.userFlow.value?.consumer?.avatar != null }

        vm.updateNickName("Neo", false)
        assertEquals("ana", app.appState.userFlow.value?.consumer?.nickname)
        vm.updateNickName("Neo", true)
        await { app.appState.userFlow.value?.consumer?.nickname == "Neo" }
    }

    @Test
    fun meTabLoadsCountsBannerAndRecommendedProductsAndZeroesCountsWhenLoggedOut() {
        val vm = HomeViewModel2(
            navigator, app.appState, LoginApi(component.localScreenViewModelProvider.get()),
            component.appRepository(), notification.NotificationQueue().apply { value = component.baseViewModelProvider.get() }, component.userRepositoryProvider.get() as SearchHistoryStore
        )
        server.orders += mutableMapOf<String, Any?>("orderId" to 9001L, "consumerId" to 7L, "orderStatus" to 1)
        vm.onTabShown(4)
        await { vm.productRecommend.value.isNotEmpty() && vm.bannerList.value.isNotEmpty() }
        await { vm.orderCount.value.waitPayCount == 1 }

        runBlocking { app.appState.clearSession() }
        vm.onTabShown(4)
        await { vm.orderCount.value.waitPayCount == 0 }
        vm.onHeadClick()
        var event: Any? = null
        await { event = navigator.events.tryReceive().getOrNull(); event is NavigateEvent }
        assertEquals("auth/account-login", (event as NavigateEvent).route)
    }

    @Test
    fun regionInSelectModeReturnsTheRegionElseSavesItOnTheConsumer() {
        val entry = backStackEntry()
        val select = RegionSelectViewModel(navigator, app.appState, SavedStateHandle(mapOf("is_select_mode" to true, "region_name" to "China")), component.appRepository())
        await { select.regions.value.isNotEmpty() && select.currentRegion.value == "CN" }
        select.selectRegion(select.regions.value.first { it.code == "CN" }, entry)
        assertTrue((awaitBack().results?.get("selected_region") as String).contains("\"code\":\"CN\""))

        val save = RegionSelectViewModel(navigator, app.appState, SavedStateHandle(), component.appRepository())
        await { save.regions.value.isNotEmpty() }
        save.onSearch("Chi")
        await { save.regions.value.all { it.name!!.contains("Chi") } }
        save.selectRegion(save.regions.value.first(), entry)
        assertEquals(true, awaitBack().results?.get("refresh"))
        assertEquals("CN", app.appState.userFlow.value?.consumer?.region)
    }

    @Test
    fun choosingACurrencySavesItAndRefreshesThePreviousScreen() {
        val vm = CurrencyViewModel(navigator, app.appState, component.appRepository())
        await { vm.currencies.value.any { it.code == "EUR" } }
        vm.selectVal(vm.currencies.value.first { it.code == "EUR" })
        assertEquals(true, awaitBack().results?.get("refresh"))
        assertEquals("EUR", app.appState.userFlow.value?.consumer?.currency)
    }

    @Test
    fun toastStyleFollowsTheSystemDarkMode() {
        val night = Configuration(app.resources.configuration).apply { uiMode = Configuration.UI_MODE_NIGHT_YES }
        app.onConfigurationChanged(night)
        assertTrue(Const.mode)
        app.onConfigurationChanged(Configuration(night).apply { uiMode = Configuration.UI_MODE_NIGHT_NO })
        assertEquals(false, Const.mode)
    }

    private fun settingsViewModel() = I18nConfigViewModel(
        navigator, app.appState, component.appRepository(), LoginApi(component.wrapperHolderProvider.get()),
        component.userRepositoryProvider.get() as SearchHistoryStore
    )

    @Test
    fun settingsShowTheConsumersLanguageOpenItsRowsAndLogOut() {
        val vm = settingsViewModel()
        compose.setContent { SettingsScreen(viewModel = vm) }
        await { compose.onAllNodesWithText("English").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(app.getString(R.string.about_us)).performClick()
        var event: Any? = null
        await { event = navigator.events.tryReceive().getOrNull(); event is NavigateEvent }
        assertEquals("common/about", (event as NavigateEvent).route)

        compose.onNodeWithText(app.getString(R.string.log_out)).performScrollTo().performClick()
        awaitBack()
        assertEquals(false, app.appState.loggedInFlow.value)
    }

    @Test
    fun policyPageShowsTheProtocolFromTheServer() {
        val vm = settingsViewModel()
        compose.setContent { PolicyScreen("privacy_policy", vm) }
        await { compose.onAllNodesWithText("Privacy Policy").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(vm.contentFlow.value.contains("We keep your email"))
    }

    @Test
    fun webPageShowsItsTitleAndCopiesTheLink() {
        val url = server.baseUrl + "page.html"
        val vm = WebPageViewModel(navigator, app.appState, SavedStateHandle(mapOf("url" to url, "title" to "Deals")), app)
        compose.setContent { WebViewScreen(vm) }
        compose.onNodeWithText("Deals").assertExists()

        compose.onNodeWithText(app.getString(R.string.web_more_options)).performClick()
        compose.onNodeWithText(app.getString(R.string.web_menu_copy_link)).performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(url, clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun aChangeLanguageResultIsTakenOnce() {
        val entry = backStackEntry()
        val key = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "changeLanguage" }
        val observer = ActivityLifecycleObserver(entry, key, settingsViewModel(), Robolectric.buildActivity(ComponentActivity::class.java).get())

        observer.onChanged(true)
        assertEquals(false, entry.savedStateHandle.get<Boolean>("changeLanguage"))
    }

    @Test
    fun addressListScreenShowsTheAddressesAndOpensTheEditorForANewOne() {
        server.addresses += mutableMapOf<String, Any?>(
            "addressId" to 502L, "consumerId" to 7L, "area" to "China", "icon" to "", "contact" to "Cy",
            "phone" to "2", "address" to "Lane 3", "postcode" to "", "isDefault" to 0L,
        )
        val vm = AddressListViewModel(
            SavedStateHandle(), navigator, LayoutBoundsAdapter(component.addressNetworkDataSourceProvider.get()), app.appState
        )
        val nav = navController()
        compose.setContent { AddressListScreen(vm, nav) }
        await { compose.onAllNodesWithText("Cy").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(app.getString(R.string.address_add_new_2)).performClick()
        var event: Any? = null
        await { event = navigator.events.tryReceive().getOrNull(); event is NavigateEvent }
        assertEquals("user/address-detail?is_edit_mode=false&address_id=", (event as NavigateEvent).route)
    }
}
