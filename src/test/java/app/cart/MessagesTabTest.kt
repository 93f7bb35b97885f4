/*
 * Checks that the messages view model does not reload sessions it loaded recently. The view model
 * is built by hand from the app's DI component and asked to load twice in a row. The stub server's
 * request log then counts the notify-list calls that reach it.
 */
package app.cart

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.result3.LoadingState
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.KotlinClassLocator
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import freely.FreelyNetworkDataSource
import handler.HandlerHolder
import inquiry.cache.InquiryCache
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {
    companion object { @JvmField @ClassRule val stub = TestServer() }

    @Test
    fun showingTheTabAgainWithinTheLoadIntervalDoesNotReload() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = messageViewModel(app, Navigator())
        val requests = mutableListOf<String>()
        // Only notify-list requests are recorded. The hook is reset afterwards, so later tests in
        // the class run without the recorder.
        stub.server.log = { if ("notify-list" in it) requests += it }

        viewModel.loadSessions(2)
        viewModel.loadSessions(2)
        // Both showings are decided on the main looper; wait until the requests they make are answered.
        val end = System.currentTimeMillis() + 20_000
        // The loop runs until two requests are logged and loading has ended, or until 20 seconds
        // pass. The count is asserted either way.
        while ((requests.size < 2 || viewModel.loadState.value == LoadingState) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        stub.server.log = {}
        // The first request is the view model's own start; the second showing is skipped.
        assertEquals(2, requests.size)
    }

    /**
     * Builds MessageViewModel from the DI component's providers, casting each instance, and
     * wrapping some of them, to the type its constructor takes.
     */
    private fun messageViewModel(app: Application, navigator: Navigator): MessageViewModel {
        val di = app.componentManager.generatedComponent() as AppComponent
        return MessageViewModel(
            navigator, app.appState, app,
            KotlinClassLocator(di.addressSubmitCallProvider.get() as FreelyNetworkDataSource),
            di.cartRepositoryProvider.get() as AuthStoreHolder,
            HandlerHolder(di.inquiryCacheProvider.get() as InquiryCache),
            KotlinClassLocator(di.productInfoCacheProvider.get() as app.product.cache.ProductInfoCache),
        )
    }
}
