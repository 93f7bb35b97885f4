package app.cart

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.handler.HandlerHolder
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.KotlinClassLocator
import app.navigation.Navigator
import app.route.PagedViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class MessageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    application: Application,
    private val messageRepository: KotlinClassLocator,
    private val authStoreRepository: AuthStoreHolder,
    private val handlerHolder: HandlerHolder,
    private val productRepository: KotlinClassLocator,

    ) : PagedViewModel(navigator, appState) {
    private var lastLoadTime: Long = 0L
    private val pollIntervalMillis: Long = 2000L
    /**
     * Messages are fetched as one large page of up to 500 rows.
     */
    private val pageSize2 = 500  // 大页容量

    init {
        Log.d("MessageViewModel", "MessageViewModel loadData...")
        showLoading()
        // The first load runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            loadMessages()
        }
    }

    /**
     * Decodes notifyContent by msgType: 6 fills inquiry and 8 fills product. 9 is only logged, and
     * other types are left untouched. Malformed JSON makes decodeFromString throw.
     */
    suspend fun handleSession(session: ImSession) {
        val content = session.notifyContent
        when (session.msgType) {
            6 -> {
                session.inquiry = handlerHolder.inquiryCache.json.decodeFromString<Inquiry>(content)
            }
            8 -> {
                session.product = productRepository.productInfoCache.json.decodeFromString<Product>(content)
            }
            9 -> {
                Log.e("MessageViewModel", "消息类型：订单 的数据未解析处理")
            }
        }
    }

    override fun onResponseReceived(response: NetworkResponse) {
        val messages = response.rows ?: emptyList()

        // 处理消息
        viewModelScope.launch(Dispatchers.IO) {
            // Each row must be an ImSession, or the cast throws. Sessions are filled in place on
            // IO after the response has arrived.
            messages.forEach { session ->
                session as ImSession
                handleSession(session)
            }
        }
    }

    override fun createRequestFlow(): Flow<Any> {
        // Page 1 is always requested, so no later pages are loaded.
        val gsonRequest = hashMapOf<String, Any>(
            "pageNum" to 1,
            "pageSize" to pageSize2,
        )
        return messageRepository.getMessages(gsonRequest)
    }
}
