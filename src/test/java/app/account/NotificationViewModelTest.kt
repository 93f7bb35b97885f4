package app.account

import androidx.test.core.app.ApplicationProvider
import app.navigation.NavigateEvent
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.core.model.entity.EngageLabNotification.NotificationExtras.ParamModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val navigator = Navigator()
    private val viewModel = NotificationViewModel(navigator, ApplicationProvider.getApplicationContext<Application>().appState)

    @Test
    fun tappedNotificationOpensThePageOfItsPayload() {
        val message = """{"extras":{"page":"product/detail/{product_id}","param":"{\"product_id\":\"42\"}"}}"""
        runBlocking { viewModel.nxSetting(message) }
        val event = runBlocking { navigator.events.receive() }
        assertEquals("product/detail/42", (event as NavigateEvent).route)
    }

    @Test
    fun routeIsFilledFromTheParamsOrRefusedWhileAPlaceholderIsLeft() {
        assertEquals("order/detail/7", viewModel.resolveRoute("order/detail/{order_id}", ParamModel(orderId = "7")))
        assertNull(viewModel.resolveRoute("product/detail/{product_id}", ParamModel(orderId = "7")))
    }
}
