/*
 * Holds the state of one customer-service chat screen: it reads bussType, sessionId and formId
 * from the saved state, creates the session over the network, and talks to the chat socket through
 * WebSocketManager, whose callbacks are ChatListener instances. Once connectionState turns
 * Connected, the first history page is requested, and ChatListener merges the answer into
 * messageList, where appendMessage also puts each new message at the front. Sending appends a
 * local copy before the socket send. The attached product card and the inquiry card live in
 * productState and inquiryState and are loaded from caches. The screen reads the View and derived
 * flows declared under the chat-screen section.
 */
package app.chat2

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.entity.Msg
import com.fenvedor.autopartsmall.core.model.entity.MsgPacket
import com.fenvedor.autopartsmall.core.model.request.SessionRequest
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import app.core2.MessageType
import app.core2.SoundLoadListener
import app.core2.SoundPlayer
import app.core2.WebSocketManager
import app.core.Navigator
import app.route.BaseViewModel
import app.dispatch.HandlerHolder
import app.inquiry.flow.KotlinClassLocator
import app.inquiry.flow.UserInfoRepository
import app.auth2.SessionManager
import net.rentarex.CategoryPager
import app.network.asResult
import app.chat.SessionCallback
import app.product.cache.ProductInfoCache
import event.MessageEvent
import freely.FreelyNetworkDataSource
import state.FailureResult
import app.result3.HasMore
import app.result3.LoadState
import app.result2.ConnectionState
import app.result2.ResultBase
import app.result2.SuccessResult
import app.result3.InquiryUiState
import android.net.Uri
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChatViewModel(
    appState: SessionManager,
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    private val createSessionUseCase: KotlinClassLocator,
    val uploadFileUseCase: KotlinClassLocator,
    val dataStore: HandlerHolder,
    private val userInfoRepository: UserInfoRepository,
    context: Context
) : BaseViewModel(navigator, appState) {
    private val _loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState = _loadState.asStateFlow()

    //========================参数=========================
    private val bussTypeFlow = MutableStateFlow(0)
    /**
     * Session id from the saved state; sendMessage stops before the socket send while it is 0 or
     * negative.
     */
    val sessionIdFlow = MutableStateFlow(0L)
    private val formIdFlow = MutableStateFlow(0L)
    //=======================================================

    //========================数据=========================
    val imSessionFlow = MutableStateFlow<ImSession?>(null)
    val imSessionView = imSessionFlow.asStateFlow()
    val messageList =
        MutableStateFlow<List<CsMsg>>(emptyList())
    val messageListView = messageList.asStateFlow()
    /**
     * Ids of messages added by appendMessage and not yet cleared by clearMessageAnimation;
     * newMessageIds exposes them without nulls.
     */
    private val enteredMessageIds =
        MutableStateFlow<Set<Long?>>(emptySet())
    val readMessageIdsView = enteredMessageIds.asStateFlow()
    /**
     * Written by ChatListener type 2; the collector in init requests history every time it becomes
     * Connected.
     */
    val connectionState =
        MutableStateFlow<ResultBase<Unit>>(ConnectionState.Idle)
    val historyLoading = MutableStateFlow(false)
    val historyLoadingView = historyLoading.asStateFlow()
    val hasMoreState =
        MutableStateFlow<HasMore>(HasMore.MORE)
    val hasMoreStateView = hasMoreState.asStateFlow()
    val eventChannel = MutableSharedFlow<Unit>()
    val eventFlow = eventChannel.asSharedFlow()
    val inputText = MutableStateFlow("")
    val inputTextView = inputText.asStateFlow()
    /**
     * startPage and pageSize go into the history request and into ChatListener's hasMore test.
     */
    val startPage = 1
    val pageSize = 1000
    /**
     * Set by ChatListener after each history page; loadMoreMessages does nothing while it is
     * false.
     */
    var hasMore = true
    val socketClient = WebSocketManager()
    private val soundPlayer = SoundPlayer()
    //==========================================================

    //========================订单详情========================
    val productState: MutableStateFlow<Product> =
        MutableStateFlow(Product())
    val productStateView = productState.asStateFlow()
    val inquiryState: MutableStateFlow<Inquiry> =
        MutableStateFlow(Inquiry())
    val inquiryStateView = inquiryState.asStateFlow()

    init {
        // A failure anywhere in the sound setup is printed and does not stop the rest of init.
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val pool = SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(audioAttributes)
                .build()
            soundPlayer.pool = pool
            if (pool != null) {
                // Both clips load asynchronously; SoundLoadListener receives the completion
                // callback, and every play call checks ready and a non-zero id first.
                soundPlayer.sendId = pool.load(context, R.raw.send, 1)
                soundPlayer.receiveId = pool.load(context, R.raw.receive, 1)
                pool.setOnLoadCompleteListener(SoundLoadListener(soundPlayer))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Json {}
        // A missing key leaves that parameter at 0.
        savedStateHandle.get<Int>("bussType")?.let {
            bussTypeFlow.value = it
        }
        savedStateHandle.get<Long>("sessionId")?.let {
            sessionIdFlow.value = it
        }
        savedStateHandle.get<Long>("formId")?.let {
            formIdFlow.value = it
        }
        Log.d(
            "ChatViewModel",
            "[setParams] bussType:${bussTypeFlow.value}, sessionId:${sessionIdFlow.value}, formId:${formIdFlow.value}"
        )
        viewModelScope.launch {
            initialize() // 调用核心初始化逻辑
        }
        // Type 1 is installed as the close listener and receives the history list; see
        // ChatListener.
        socketClient.onOpenListener = ChatListener(this, 0)
        socketClient.onCloseListener = ChatListener(this, 1)
        socketClient.onStateListener = ChatListener(this, 2)
        viewModelScope.launch {
            // A StateFlow emits only on change, so history is requested once per transition into
            // Connected.
            connectionState.collect { if (it == ConnectionState.Connected) loadHistory() }
        }
        createSession()
    }

    // 在非协程上下文中同步获取用户ID
    fun currentConsumerId(): Long {
        // Returns 0 when userFlow holds no user or the user has no consumerId; the product and
        // inquiry caches are keyed on this value.
        return appState.userFlow.value?.consumerId ?: 0L
    }

    override fun onCleared() {
        // Stops the heartbeat before disconnecting, then releases the sound pool and resets ready
        // and both ids, so no later play call reaches the released pool.
        socketClient.stopHeartbeat()
        socketClient.disconnect()
        soundPlayer.pool?.release()
        soundPlayer.pool = null
        soundPlayer.ready = false
        soundPlayer.sendId = 0
        soundPlayer.receiveId = 0
        super.onCleared()
    }

    /**
     * Ignores a message whose id is already listed (two null ids count as equal); otherwise it
     * puts the message at index 0, so the newest comes first, flags it in enteredMessageIds and
     * plays the receive sound only for type 1 while the pool is ready. Each accepted message then
     * emits a scroll event through ProductInfoLoader type 0.
     */
    fun appendMessage(incoming: CsMsg) {
        val current = messageList.value.toMutableList()
        val isDuplicate = current.any { it.id == incoming.id }
        if (isDuplicate) {
            return
        }
        current.add(0, incoming)
        messageList.value = current
        enteredMessageIds.value = enteredMessageIds.value + incoming.id
        if (incoming.type == 1 && soundPlayer.ready) {
            val receiveId = soundPlayer.receiveId
            if (receiveId != 0) soundPlayer.pool?.play(receiveId, 1f, 1f, 1, 0, 1f)
        }
        viewModelScope.launch {
            ProductInfoLoader(this@ChatViewModel, 0).run()
        }
    }

    /**
     * Builds the request from the saved-state parameters, runs the API call on Dispatchers.IO,
     * passes success data to handleSessionCreated and passes errors to handleSessionError;
     * retryRequest repeats the same call.
     */
    fun createSession() {
        Log.d("ChatViewModel", "开始创建会话")
        val session = SessionRequest(
            id = sessionIdFlow.value,
            appId = "shop.example",
            bussType = bussTypeFlow.value,
            formId = formIdFlow.value,
        )
        CategoryPager.launchRequest<ImSession>(
            viewModelScope,
            flow { emit((createSessionUseCase.source as FreelyNetworkDataSource).api.createSession(session)) }
                .flowOn(Dispatchers.IO)
                .asResult(),
            false,
            null,
            { handleSessionCreated(it.data) },
            { message, error -> handleSessionError(message, error) },
        )
    }

    fun sendMessage(text: String, type: String) {
        // Next local id: one above the largest id in the list
        val nextId = (messageList.value.toMutableList().filter { (it.id ?: 0) > 0 }
            .maxOfOrNull { it.id ?: 0 } ?: 0) + 1
        // With ids 3, 7 and null listed, the null id is skipped and nextId is 8; an empty list
        // gives 1.
        val msg = CsMsg(
            id = nextId,
            userId =imSessionFlow.value?.imUser?.id,
            sessionId = sessionIdFlow.value,
            content = CsMsg.MessageContent(type, text),
            status = 0,
            type = 1,
            nickName = imSessionFlow.value?.imUser?.nickName,
            avatarUrl = imSessionFlow.value?.imUser?.avatar,
            adminUserName = imSessionFlow.value?.serviceCustomer?.nickName,
            adminUserHeadImg = imSessionFlow.value?.serviceCustomer?.avatar,
            createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")),
        )
        // The local copy is listed first, so it shows even when the socket send below is skipped
        // or fails.
        appendMessage(msg)
        val mockIncoming = CsMsg(
            id = nextId,
            userId =10001L,
            sessionId = sessionIdFlow.value,
            content = CsMsg.MessageContent(
                type = type,
                data = text
            ),
            status =0,
            type = 0,
            nickName = "我",
            avatarUrl = "https://assets.example/avatar/user.png",
            adminUserName = "Sample.Agent",
            adminUserHeadImg = "https://assets.example/avatar/service.png",
            createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
        )
        appendMessage(mockIncoming)

        val sessionIdValue = sessionIdFlow.value
        // A session id of 0 or below stops here, after the local copy is already in the list.
        if (sessionIdValue <= 0L) {
            Log.e("ChatViewModel", "发送消息失败: 无效的会话ID")
            return
        }
        // type must equal, in upper case, the typeName of a MessageType, or the !! lookup throws.
        val selectedType = MessageType.values().find { it.typeName == type.uppercase() }!!
        // Sender and receiver ids come from the socket's own session rather than from
        // imSessionFlow.
        val consumer = socketClient.session?.imUser
        val csService = socketClient.session?.serviceCustomer

        val packet = MsgPacket(
            action = 2, msg = Msg(
                uuid = UUID.randomUUID().toString(),
                senderId = consumer?.id.toString(),
                receiverId = csService?.id.toString(),
                msgType = selectedType.code,
                msgContent = text,
            )
        )
        // Voice, file and image types are not sent through the socket here, so ok is false for
        // them: no send sound plays and the input text stays.
        val ok = if (selectedType == MessageType.VOICE || selectedType == MessageType.FILE || selectedType == MessageType.IMAGE) {
            false
        } else socketClient.sendMessage(packet)

        if (ok) {
            Log.d("ChatViewModel", "消息发送成功")
            if (soundPlayer.ready) {
                val sendId = soundPlayer.sendId
                if (sendId != 0) soundPlayer.pool?.play(sendId, 1f, 1f, 1, 0, 1f)
            }
            inputText.value = ""
        }
    }

    /** The session request's outcome: ErrorResult(Unit) once created, FailureResult when it failed. */
    val sessionState = MutableStateFlow<ResultBase<*>>(ConnectionState.Idle)

    /** One-off messages for the screen. */
    val messageEvents = MutableStateFlow<MessageEvent?>(null)

    fun handleSessionCreated(session: ImSession?) {
        SessionCallback(this, 1, 0).invoke(null, session)
    }

    /**
     * A null error becomes an IllegalStateException with the same message, so SessionCallback
     * always receives a Throwable.
     */
    fun handleSessionError(message: String, error: Throwable?) {
        SessionCallback(this, 2, 0).invoke(message, error ?: IllegalStateException(message))
    }

    /** Loads the product card the user attached earlier in this chat (formId is the product). */
    suspend fun initialize() {
        // source must be a ProductInfoCache or the cast throws; the product is looked up by
        // consumer id and formId.
        val cache = uploadFileUseCase.source as ProductInfoCache
        productState.value = cache.loadProduct(currentConsumerId(), formIdFlow.value)
    }

    /** Asks the socket for the first history page once it is connected; ChatListener 1 takes the answer. */
    fun loadHistory() {
        // With startPage 1 and pageSize 1000, this sends {"pageNum":1,"pageSize":1000} as the
        // content of an action 3 packet.
        val content = "{\"pageNum\":$startPage,\"pageSize\":$pageSize}"
        socketClient.sendMessage(MsgPacket(action = 3, msg = Msg(uuid = UUID.randomUUID().toString(), msgContent = content)))
    }

    /** Scrolls the list to the newest message after a history page. */
    suspend fun loadHistoryFlow() {
        ProductInfoLoader(this, 0).run()
    }

    /** Fills the inquiry card of an inquiry chat from the inquiry cache. */
    suspend fun loadInquiry(inquiryOrderId: Long, inquiry: Inquiry) {
        // Replaces inquiryState with the cached inquiry for this consumer and order id.
        inquiryState.value = dataStore.inquiryCache.fetchInfo(currentConsumerId(), inquiryOrderId)
    }

    //========================聊天页面（imChatScreen）=========================
    /** Loading until the session is created, then Success, or Error with the failure's message. */
    val uiState = sessionState.map {
        // Started eagerly, so the state follows sessionState from construction, even before the
        // screen collects it; any value that is neither a FailureResult nor a SuccessResult, Idle
        // included, shows Loading.
        when (it) {
            is FailureResult -> InquiryUiState.Error(it.message)
            is SuccessResult<*> -> InquiryUiState.Success(Unit)
            else -> InquiryUiState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InquiryUiState.Loading)
    val currentSession = imSessionView
    val messages = messageListView
    /**
     * True until a history page reports NO_MORE.
     */
    val hasMoreMessages = hasMoreState.map { it == HasMore.MORE }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    val loadMoreState = hasMoreStateView
    val newMessageIds = enteredMessageIds.map { ids -> ids.filterNotNull().toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    val savedProdDetail = productStateView
    val scrollEvent = eventFlow

    fun retryRequest() = createSession()

    fun loadMoreMessages() {
        // Skipped once the last history page has set hasMore to false.
        if (hasMore) loadHistory()
    }

    fun updateInputText(text: String) {
        inputText.value = text
    }

    /** Sends the typed text; while offline the socket keeps it and sends it on reconnect. */
    fun sendMessageOffline() = app.chat.SendTextReference(this).invoke()

    /** Uploads the picked image (user/fileUpload); ChatListener 3 sends its address as an IMAGE message. */
    fun sendImageOffline(uri: Uri) {
        // Only the success path is handled here; ChatListener type 3 sends the returned address,
        // and a null or blank address sends nothing.
        CategoryPager.launchRequest<String?>(viewModelScope, userInfoRepository.uploadImage(uri).asResult(), false, null,
            { ChatListener(this, 3).invoke(it) })
    }

    /** The server marks a session's messages read when their history is fetched (action 3). */
    fun markMessagesAsRead() {
    }

    fun clearMessageAnimation(id: Long) {
        // Removing an id drops it from newMessageIds; removing an absent id leaves the set
        // unchanged.
        enteredMessageIds.value = enteredMessageIds.value - id
    }

    /** Sends the attached product card as a GOOD message, then removes the card. */
    fun sendProd() {
        val cache = uploadFileUseCase.source as ProductInfoCache
        // The product is encoded with the cache's own Json, so jsonToProduct can decode it back;
        // GOOD must match a MessageType typeName.
        sendMessage(cache.json.encodeToString(Product.serializer(), productState.value), "GOOD")
        delProd()
    }

    fun delProd() {
        // Clearing runs in a coroutine, so productState still holds the old product until
        // ProductInfoLoader type 1 removes its cache entry.
        viewModelScope.launch { ProductInfoLoader(this@ChatViewModel, 1).run() }
    }

    /**
     * Returns null instead of throwing when the JSON does not decode as a Product or the source is
     * not a ProductInfoCache.
     */
    suspend fun jsonToProduct(json: String): Product? =
        runCatching { (uploadFileUseCase.source as ProductInfoCache).json.decodeFromString(Product.serializer(), json) }.getOrNull()

    /**
     * Decodes with the inquiry cache's Json and returns null on any failure, like jsonToProduct.
     */
    suspend fun jsonToInquiry(json: String): Any? =
        runCatching { dataStore.inquiryCache.json.decodeFromString(Inquiry.serializer(), json) }.getOrNull()

    fun toProductDetailPage(id: Long) = navigateTo("product/detail/$id")

    fun toInquiryDetailPage(id: Long) = navigateTo("inquiry/detail/$id")

    /**
     * The add route passes from=cs/chat as a query parameter.
     */
    fun toInquiryAddPage() = navigateTo("inquiry/add?from=cs/chat")
}
