/*
 * Checks that BaseViewModel.navigateTo sends a logged-out user to the login route for a guarded
 * route, here an order detail, and lets a product detail through unchanged.
 */
package app.route

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    @Test
    fun loggedOutUserIsSentToLoginForGuardedRoutesOnly() {
        val appState = ApplicationProvider.getApplicationContext<Application>().appState
        val navigator = Navigator()
        val viewModel = object : BaseViewModel(navigator, appState) {}

        viewModel.navigateTo("order/detail/7")
        viewModel.navigateTo("product/detail/3")
        // Runs posted work so both navigation events are queued before they are read, in the order
        // they were sent.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("auth/account-login", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
        assertEquals("product/detail/3", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }
}
