/*
 * Checks three profile rules under Robolectric against a stub server shared by the whole class.
 * The rules are the order in which the address editor rejects missing fields, the result the
 * address list hands back in select mode, and the dark-mode flag the app sets from the system
 * configuration. View models are built by hand from the app's DI component and a Navigator. Every
 * wait runs the main looper, because network responses and toasts are posted there.
 */
package app.profile

import android.content.res.Configuration
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.navigation.Navigator
import app.route.BackEvent
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import config.Const
import layout.LayoutBoundsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.rules.RuleChain
import uikit.withComposeHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer
import stubserver.logInAsTestUser

/** The rules under the profile jobs: the address checks, the select-mode result, the toast style. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    /**
     * One TestServer for the class, started as a class rule before the first test, so its lists
     * are shared by every test here.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = TestServer()
    }

    private val compose = createComposeRule()

    /**
     * The compose rule runs through the chain withComposeHost builds, not as a rule of its own.
     */
    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Cast to AppComponent to reach the providers used below; if the generated component has
     * another type, this throws ClassCastException.
     */
    private val component get() = app.generatedComponent() as AppComponent
    private val navigator = Navigator()
    /**
     * Wraps the address data source the component provides in a LayoutBoundsAdapter, built anew on
     * each call.
     */
    private fun addresses() = LayoutBoundsAdapter(component.addressNetworkDataSourceProvider.get())

    /** Waits with the main looper running (the responses and toasts are posted to it). */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
    /**
     * Holds once the newest toast's text equals the resolved string resource exactly.
     */
    private fun toast(res: Int) = waitFor { ShadowToast.getTextOfLatestToast() == app.getString(res) }

    @Test
    fun addressFieldsAreCheckedInTheCodesOrder() {
        // The view model's events are collected from here on, with the app as context, so the
        // toasts the saves below raise can be observed.
        val vm = AddressEditViewModel(navigator, app.appState, SavedStateHandle(), addresses(), component.appRepository())
        vm.collectEvents(app)
        // Waits until the view model has loaded its own region before the test overwrites it.
        waitFor { vm.region.value.name == "the United States" }
        // With the region blank, the save stops at the country check even though the contact name
        // is empty too.
        vm.regionState.value = I18nCfg(name = "")
        vm.saveAddress()
        toast(R.string.required_country_hint)
        // Filling the region moves the failure on to the contact name, which shows the country is
        // checked first.
        vm.regionState.value = I18nCfg(name = "China")
        vm.saveAddress()
        toast(R.string.required_contact_name_hint)
    }

    @Test
    fun addressListInSelectModeReturnsTheChosenAddress() {
        // A default address (isDefault 1) for user 7 with contact Bo; the returned result must
        // carry that contact.
        stub.server.addresses += mutableMapOf<String, Any?>(
            "addressId" to 501L, "consumerId" to 7L, "area" to "China", "icon" to "", "contact" to "Bo",
            "phone" to "1", "address" to "Road 2", "postcode" to "", "isDefault" to 1L,
        )
        app.logInAsTestUser()
        // The is_select_mode flag in the saved state puts the list in select mode, where a pick is
        // handed back.
        val vm = AddressListViewModel(SavedStateHandle(mapOf("is_select_mode" to true)), navigator, addresses(), app.appState)
        waitFor { vm.addresses.value.any { it.addressId == 501L } }
        // The result goes back only from a back-stack entry (ActionHandler kind 9).
        vm.selectAddressForReturn(501L, NavBackStackEntry.create(null, NavDestination("test")))
        var back: Any? = null
        // Each poll takes one event off the navigator's channel without blocking; events that are
        // not a BackEvent are dropped until the result arrives.
        waitFor { back = navigator.events.tryReceive().getOrNull(); back is BackEvent }
        // The result under selected_address is a JSON string; only its contact field is checked.
        assertTrue(((back as BackEvent).results?.get("selected_address") as String).contains("\"contact\":\"Bo\""))
    }

    @Test
    fun toastStyleFollowsTheSystemDarkMode() {
        // A copy of the current configuration with only uiMode set to night.
        val night = Configuration(app.resources.configuration).apply { uiMode = Configuration.UI_MODE_NIGHT_YES }
        app.onConfigurationChanged(night)
        // Const.mode is a global flag, true after a night configuration reaches the application.
        assertTrue(Const.mode)
        // Built from the night copy so only uiMode differs; after it the flag must read false
        // again.
        app.onConfigurationChanged(Configuration(night).apply { uiMode = Configuration.UI_MODE_NIGHT_NO })
        assertEquals(false, Const.mode)
    }
}
