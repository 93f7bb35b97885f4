package navhost

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.route.BackEvent
import app.route.NavigateEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalSharedTransitionApi::class)
@RunWith(RobolectricTestRunner::class)
// The app's Application joins the build with the start-up code; the host rules need none of it.
@Config(application = android.app.Application::class)
class NavigationHostTest {

    @Test
    fun backEventHandsResultsToThePreviousEntryAndPops() {
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            SharedTransitionLayout { NavigationHost.content(navController, this) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("launch/splash", navController.currentDestination?.route)

        NavigationHost.handle(NavigateEvent("order/detail/7", null), navController)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7L, navController.currentBackStackEntry?.arguments?.getLong("order_id"))

        NavigationHost.handle(BackEvent(mapOf("refresh" to true)), navController)
        shadowOf(Looper.getMainLooper()).idle()
        val entry = navController.currentBackStackEntry!!
        assertEquals("launch/splash", entry.destination.route)
        assertEquals(true, entry.savedStateHandle.get<Boolean>("refresh"))
    }
}
