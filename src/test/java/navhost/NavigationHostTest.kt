/*
 * Builds a NavHostController over the app's route table on a bare ComponentActivity, and lets
 * NavigationHost.follow apply a Navigator's events to it. A throwaway BaseViewModel on that
 * navigator then navigates. Every step is followed by idling the main looper, so the collected
 * event reaches the controller before the asserts read its back stack.
 */
package navhost

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import app.navigation.Navigator
import app.navigation.routeTable
import app.route.BaseViewModel
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The route table on a nav controller that follows a view model's navigator as the host does; the
 * screens themselves are not drawn (they take their view models from the app's DI).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@RunWith(RobolectricTestRunner::class)
class NavigationHostTest {
    /**
     * This is set by viewModelOnHost, and each test reads it after navigating.
     */
    private lateinit var navController: NavHostController

    private fun viewModelOnHost(): BaseViewModel {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // routeTable needs a SharedTransitionScope, which exists only inside composition, so it is
        // captured from SharedTransitionLayout.
        lateinit var scope: SharedTransitionScope
        activity.setContent { SharedTransitionLayout { scope = this } }
        // Running the composition here assigns scope before the graph is built.
        idle()
        navController = NavHostController(activity).apply {
            // Composable destinations need ComposeNavigator. The lifecycle owner and view model
            // store let back stack entries get a lifecycle and a SavedStateHandle.
            navigatorProvider.addNavigator(ComposeNavigator())
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            graph = createGraph("launch/splash") { routeTable(this@apply, scope) }
        }
        val navigator = Navigator()
        // follow runs in the activity's lifecycle scope for as long as the activity lives.
        activity.lifecycleScope.launch { NavigationHost.follow(navigator, navController) }
        // An anonymous subclass is enough to reach BaseViewModel's navigation methods.
        return object : BaseViewModel(navigator, (activity.application as Application).appState) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun viewModelNavigatesAndGoesBackWithAResult() {
        val viewModel = viewModelOnHost()
        assertEquals("launch/splash", navController.currentDestination?.route)

        viewModel.navigateTo("product/detail/7")
        idle()
        // The 7 in the route is parsed into the Long argument product_id.
        assertEquals(7L, navController.currentBackStackEntry?.arguments?.getLong("product_id"))

        // After the pop, the result map is written into the now-current entry's SavedStateHandle.
        viewModel.navigateBackWithResult(mapOf("refresh" to true))
        idle()
        val entry = navController.currentBackStackEntry!!
        assertEquals("launch/splash", entry.destination.route)
        assertEquals(true, entry.savedStateHandle.get<Boolean>("refresh"))
    }

    @Test
    fun navigateAndPopUpToDropsTheScreensUpToTheGivenRoute() {
        val viewModel = viewModelOnHost()
        viewModel.navigateTo("launch/guide?from_settings=false")
        // Both events are queued before a single idle and applied in order.
        viewModel.navigateAndPopUpTo("main", "launch/guide")
        idle()

        // The guide entry is gone too, so main now sits directly on the splash.
        assertEquals("main?url={url}", navController.currentDestination?.route)
        assertEquals("launch/splash", navController.previousBackStackEntry?.destination?.route)
    }
}
