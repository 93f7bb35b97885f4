/*
 * Builds a ChatViewModel by hand for a new session about product 1001, then checks that
 * appendMessage does not list the same message twice. The builder reads the DI component's
 * providers and wraps or casts each one to the constructor's type. Its saved state carries the
 * chat route's bussType, formId and sessionId. No request is needed, because appendMessage is
 * called directly.
 */
package app.chat2

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.inquiry.flow.KotlinClassLocator
import app.navigation.Navigator
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import freely.FreelyNetworkDataSource
import handler.HandlerHolder
import inquiry.cache.InquiryCache
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun aMessageWhoseIdIsListedAlreadyIsNotShownTwice() {
        val viewModel = productChatViewModel(ApplicationProvider.getApplicationContext())
        val message = CsMsg(id = 5, content = CsMsg.MessageContent("TEXT", "hello"), type = 1)
        viewModel.appendMessage(message)
        // A second socket or a repeated page brings the same message again.
        viewModel.appendMessage(message.copy())
        assertEquals(listOf(message), viewModel.messageList.value)
    }
}
