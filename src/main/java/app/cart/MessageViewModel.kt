/*
 * Loads the message sessions as one large page and fills in each session's payload decoded from
 * its notify content. The init block marks the list as loading and requests the page on the IO
 * dispatcher. Each response passes through onPageResponse, which decodes inquiry or product data
 * into the session objects in a separate coroutine. Reloading and polling are started through
 * SessionListLoader, and tapping a session opens its chat route.
 */
package app.cart

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth2.SessionManager
import app.handler.HandlerHolder
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.KotlinClassLocator
import app.navigation.Navigator
import app.product.cache.ProductInfoCache
import app.result3.LoadingState
import app.route.PagedViewModel
import app.shop.ui.SessionListLoader
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.Dispatchers
import freely.FreelyNetworkDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class MessageViewModel(
    navigator: Navigator,
    appState: SessionManager,
    application: Application,
    private val messageRepository: KotlinClassLocator,
    val authStoreRepository: AuthStoreHolder,
    private val handlerHolder: HandlerHolder,
    private val productRepository: KotlinClassLocator,

    ) : PagedViewModel<ImSession>(navigator, appState) {
    var lastLoadTime: Long = 0L
    val loadInterval: Long = 2000L
    /**
     * Paired with the fixed pageNum of 1 in pageFlow, so the whole list is fetched as a single
     * page of at most 500 sessions.
     */
    private val pageSize2 = 500  // 大页容量

    init {
        Log.d("MessageViewModel", "MessageViewModel loadData...")
        loadState.value = LoadingState
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    /**
     * Only msgType 6 and 8 fill a field, inquiry and product respectively. Type 9 is only logged,
     * and any other type leaves the session untouched. Malformed content makes the decode throw,
     * which onPageResponse catches.
     */
    suspend fun handleSession(session: ImSession) {
        val content = session.notifyContent
        when (session.msgType) {
            6 -> {
                session.inquiry = handlerHolder.inquiryCache.json.decodeFromString<Inquiry>(content)
            }
            8 -> {
                session.product = (productRepository.source as ProductInfoCache).json.decodeFromString<Product>(content)
            }
            9 -> {
                Log.e("MessageViewModel", "消息类型：订单 的数据未解析处理")
            }
        }
    }

    override fun onPageResponse(response: NetworkResponse<*>) {
        val messages = response.rows ?: emptyList()

        // 处理消息
        viewModelScope.launch(Dispatchers.IO) {
            messages.forEach { session ->
                session as ImSession
                // SerializationException from kotlinx.serialization extends
                // IllegalArgumentException, so this catch covers decode failures. A bad session is
                // logged with its id, and the remaining sessions are still decoded.
                try {
                    handleSession(session)
                } catch (e: IllegalArgumentException) {
                    Log.e("MessageViewModel", "notifyContent decode failed: sessionId=${session.sessionId}", e)
                }
            }
        }
    }

    override fun pageFlow(): Flow<Any?> {
        val gsonRequest = hashMapOf<String, Any>(
            "pageNum" to 1,
            "pageSize" to pageSize2,
        )
        // The request is sent when the flow is collected, not when pageFlow is called.
        return flow { emit((messageRepository.source as FreelyNetworkDataSource).api.notifyList(gsonRequest)) }
    }

    /** The session rows of the messages tab. */
    val sessions = listFlow

    /** Reloads the list when the tab is shown, at most once per [loadInterval]. */
    fun loadSessions(pageIndex: Int) {
        // Runs on viewModelScope's default dispatcher, whereas observeSessions launches on IO.
        viewModelScope.launch(block = SessionListLoader(this, 0))
    }

    /** Starts pulling the list every 12 s. */
    fun observeSessions() {
        viewModelScope.launch(Dispatchers.IO, block = SessionListLoader(this, 1))
    }

    /** Requests the (only) page again without showing the loading state. */
    fun loadData() {
        pageId = 1
        requestPage()
    }

    /** Opens the chat of a tapped session. */
    fun toMessageDetailPage(session: ImSession) {
        navigateTo("cs/chat?sessionId=${session.sessionId}")
    }
}
