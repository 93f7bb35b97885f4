package app.account

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import app.navigation.routeTable
import kotlinx.coroutines.launch
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.core.model.entity.EngageLabNotification.NotificationExtras.ParamModel
import kotlinx.coroutines.runBlocking
import navhost.NavigationHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalSharedTransitionApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val navigator = Navigator()
    private val viewModel = NotificationViewModel(navigator, (activity.application as Application).appState)

    @Test
    fun tappedNotificationOpensThePageOfItsPayloadInTheNavHost() {
        lateinit var scope: SharedTransitionScope
        activity.setContent { SharedTransitionLayout { scope = this } }
        shadowOf(Looper.getMainLooper()).idle()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            graph = createGraph("launch/splash") { routeTable(this@apply, scope) }
        }
        activity.lifecycleScope.launch { NavigationHost.follow(navigator, navController) }
        val message = """{"extras":{"page":"product/detail/{product_id}","param":"{\"product_id\":\"42\"}"}}"""
        runBlocking { viewModel.nxSetting(message) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("product/detail/{product_id}", navController.currentDestination?.route)
        assertEquals(42L, navController.currentBackStackEntry?.arguments?.getLong("product_id"))
    }

    @Test
    fun routeIsFilledFromTheParamsOrRefusedWhileAPlaceholderIsLeft() {
        assertEquals("order/detail/7", viewModel.resolveRoute("order/detail/{order_id}", ParamModel(orderId = "7")))
        assertNull(viewModel.resolveRoute("product/detail/{product_id}", ParamModel(orderId = "7")))
    }
}
