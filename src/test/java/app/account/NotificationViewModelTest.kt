package app.account

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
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

@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val navigator = Navigator()
    private val viewModel = NotificationViewModel(navigator, (activity.application as Application).appState)

    @Test
    fun tappedNotificationOpensThePageOfItsPayloadInTheNavHost() {
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            NavigationHost.render(navigator, null, navController)
        }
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
