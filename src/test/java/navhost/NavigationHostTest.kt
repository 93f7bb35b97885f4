package navhost

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation.Navigator
import app.route.BaseViewModel
import com.fenvedor.autopartsmall.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationHostTest {
    private lateinit var navController: NavHostController

    /** The host on screen in an activity, and a view model sending to its navigator. */
    private fun viewModelOnHost(): BaseViewModel {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigator = Navigator()
        activity.setContent {
            navController = rememberNavController()
            NavigationHost.render(navigator, null, navController)
        }
        return object : BaseViewModel(navigator, (activity.application as Application).appState) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun viewModelNavigatesAndGoesBackWithAResult() {
        val viewModel = viewModelOnHost()
        idle()
        assertEquals("launch/splash", navController.currentDestination?.route)

        viewModel.navigateTo("product/detail/7")
        idle()
        assertEquals(7L, navController.currentBackStackEntry?.arguments?.getLong("product_id"))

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
        viewModel.navigateAndPopUpTo("main", "launch/guide")
        idle()

        assertEquals("main?url={url}", navController.currentDestination?.route)
        assertEquals("launch/splash", navController.previousBackStackEntry?.destination?.route)
    }
}
