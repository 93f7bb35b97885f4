package app.chat2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.inquiry.flow.KotlinClassLocator
import app.navigation.Navigator
import app.result2.ConnectionState
import com.fenvedor.autopartsmall.Application
import freely.FreelyNetworkDataSource
import handler.HandlerHolder
import inquiry.cache.InquiryCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.logInAsTestUser
import stubserver.TestServer

/** The chat view model of product 1001's new session, built the way SwitchingProvider (id 6) builds it. */
fun productChatViewModel(app: Application): ChatViewModel {
    val di = app.componentManager.generatedComponent() as AppComponent
    return ChatViewModel(
        app.appState, Navigator(), SavedStateHandle(mapOf<String, Any>("bussType" to 8, "formId" to 1001L, "sessionId" to 0L)),
        KotlinClassLocator(di.addressSubmitCallProvider.get() as FreelyNetworkDataSource),
        KotlinClassLocator(di.productInfoCacheProvider.get() as app.product.cache.ProductInfoCache),
        HandlerHolder(di.inquiryCacheProvider.get() as InquiryCache), di.appRepository(), app,
    )
}

@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    companion object { @JvmField @ClassRule val stub = TestServer() }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun chatCreatesTheSessionConnectsAndGetsTheServiceDesksAnswer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.logInAsTestUser()
        val viewModel = productChatViewModel(app)
        waitFor { viewModel.connectionState.value == ConnectionState.Connected }
        assertTrue(viewModel.sessionIdFlow.value > 0)

        viewModel.sendMessage("hello", "TEXT")
        val answered = { viewModel.messageList.value.any { it.content?.data?.contains("received your message") == true } }
        waitFor(answered)
        assertTrue(answered())
        assertEquals("hello", stub.server.messages.first()["msgContent"])

        // A message whose id is listed already (a second socket, a repeated page) is not shown twice.
        val shown = viewModel.messageList.value
        viewModel.appendMessage(shown.first().copy())
        assertEquals(shown, viewModel.messageList.value)
    }
}
