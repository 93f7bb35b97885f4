/*
 * Tests NotificationViewModel.resolveRoute, which fills a push route's braced placeholders from a
 * param model. The order_id placeholder is filled from orderId, and a route whose placeholder has
 * no matching param resolves to null.
 */
package app.account

import androidx.test.core.app.ApplicationProvider
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.core.model.entity.EngageLabNotification.NotificationExtras.ParamModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val viewModel = NotificationViewModel(Navigator(), ApplicationProvider.getApplicationContext<Application>().appState)

    @Test
    fun routeIsFilledFromTheParamsOrRefusedWhileAPlaceholderIsLeft() {
        assertEquals("order/detail/7", viewModel.resolveRoute("order/detail/{order_id}", ParamModel(orderId = "7")))
        assertNull(viewModel.resolveRoute("product/detail/{product_id}", ParamModel(orderId = "7")))
    }
}
