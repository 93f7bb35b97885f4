package app.cart

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.KotlinClassLocator
import androidx.lifecycle.SavedStateHandle
import app.navigation.NavigateEvent
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import freely.FreelyNetworkDataSource
import handler.HandlerHolder
import inquiry.cache.InquiryCache
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.logInAsTestUser
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {
    companion object { @JvmField @ClassRule val stub = TestServer() }

    @Before
    fun addAProductSessionWithAnUnreadMessage() {
        if (stub.server.sessions.isNotEmpty()) return
        stub.server.sessions += mutableMapOf<String, Any?>("sessionId" to 50L, "consumerId" to 7L, "bussType" to 8, "formId" to 1001L, "createTime" to "2026-01-02 10:00:00")
        stub.server.messages += mutableMapOf<String, Any?>("msgId" to 1L, "sessionId" to 50L, "msgType" to 8, "read" to false,
            "msgContent" to """{"productId":1001,"productName":"Brake pad"}""", "msgTime" to "2026-01-02 10:00:00")
    }

    @Test
    fun messagesTabListsTheSessionsWithTheirProductAndOpensTheChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.logInAsTestUser()
        val navigator = Navigator()
        val viewModel = messageViewModel(app, navigator)

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.sessions.value.firstOrNull()?.product == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val session = viewModel.sessions.value.single()
        assertEquals(1001L, session.product?.productId)

        viewModel.toMessageDetailPage(session)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("cs/chat?sessionId=50", (navigator.events.tryReceive().getOrNull() as NavigateEvent).route)
    }

    @Test
    fun badgeCountsTheUnreadMessagesOfTheSessions() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.logInAsTestUser()
        val di = app.componentManager.generatedComponent() as AppComponent
        val locator = KotlinClassLocator(di.addressSubmitCallProvider.get() as FreelyNetworkDataSource)
        val viewModel = BadgeViewModel(app.appState, Navigator(), SavedStateHandle(), locator, locator,
            HandlerHolder(di.inquiryCacheProvider.get() as InquiryCache), di.appRepository(), app)

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.badgeCount.value == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, viewModel.badgeCount.value)
    }

    @Test
    fun showingTheTabAgainWithinTheLoadIntervalDoesNotReload() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = messageViewModel(app, Navigator())
        val requests = mutableListOf<String>()
        stub.server.log = { if ("notify-list" in it) requests += it }

        viewModel.loadSessions(2)
        viewModel.loadSessions(2)
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        stub.server.log = {}
        // The first request is the view model's own start; the second showing is skipped.
        assertEquals(2, requests.size)
    }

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
