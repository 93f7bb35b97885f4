/*
 * Manages one OkHttp WebSocket connection and the packets sent over it. connect stores the
 * coroutine scope, moves readyState to Connecting and launches openSocket, which replaces any
 * earlier socket and client with new ones whose ListenerHolder gets this manager as owner.
 * sendMessage fills session data into each packet and writes it only while the state is Connected.
 * Otherwise, or when OkHttp refuses the write, cacheMessage keeps some packets in socketMsgQueue,
 * and the offline path asks for a reconnect. Every state change goes through updateState, which
 * sets readyState and then calls onStateListener.
 */
package app.core2

import android.util.Log

import com.fenvedor.autopartsmall.core.model.entity.MsgPacket
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import kotlinx.serialization.json.Json

import logging.LogHolder

import okhttp3.OkHttpClient
import okhttp3.WebSocket

import app.result2.ConnectionState
import app.result2.ErrorResult
import app.result2.ResultBase

import app.socket.ListenerHolder
import java.util.concurrent.TimeUnit
import okhttp3.Request

import java.util.LinkedList

private const val TAG = "WebSocketManager"

class WebSocketManager {

    /** 心跳任务 */
    var heartbeatJob: Job? = null

    /** 心跳启动状态 */
    var heartbeatRunning = false

    /** WebSocket 实例 */
    var webSocket: WebSocket? = null

    /** WebSocket 所用的 OkHttp 客户端 */
    var connection: OkHttpClient? = null

    /** 连接上下文（用于协程调度） */
    var connectContext: CoroutineScope? = null

    /** 当前会话信息 */
    var session: ImSession? = null

    /** 消息序列化器 */
    val json = Json {
        isLenient = true               // 宽容解析（容错非标准JSON）
        ignoreUnknownKeys = true       // 忽略未知字段
    }

    /** 当前连接状态 */
    val readyState = MutableStateFlow<ResultBase<*>>(ConnectionState.Disconnected)

    /** 消息缓存队列 */
    val socketMsgQueue = LinkedList<MsgPacket>()

    /** 重连状态管理 */
    val retryState = TokenStore()

    /** 收到聊天消息回调（CsMsg，ListenerHolder 调用） */
    var onOpenListener: ((Any?) -> Unit)? = null

    /** 历史消息回调（List<CsMsg>，ListenerHolder 调用） */
    var onCloseListener: ((Any?) -> Unit)? = null

    /** 状态变化回调 */
    var onStateListener: ((ResultBase<*>) -> Unit)? = null

    /**
     * 发起连接
     * @param context 用于启动连接协程的作用域
     */
    fun connect(context: CoroutineScope?) {
        // The scope is stored even when the call returns early, so the reconnect in sendMessage
        // always uses the most recent scope passed in.
        connectContext = context
        // Only the Connecting state blocks a new attempt, and any other state, Connected included,
        // opens a fresh socket.
        if (readyState.value == ConnectionState.Connecting) {
            Log.d(TAG, "WebSocket正在连接中，忽略重复连接请求")
            return
        }

        updateState(ConnectionState.Connecting)
        Log.d(TAG, "开始建立WebSocket连接")
        // With a null scope nothing is launched and readyState stays at Connecting.
        this.connectContext?.let { it.launch { openSocket() } }
    }

    /** Opens the socket at the configured URL with its own client and listener. */
    fun openSocket() {
        Log.d("WebSocketManager", "websocket.server.url:" + System.getProperty("autopartsmall.socketUrl", "wss://socket-host.example/ws"))
        val builder = Request.Builder()
        // The endpoint comes from the autopartsmall.socketUrl system property, with a built-in
        // default when the property is unset.
        builder.url(System.getProperty("autopartsmall.socketUrl", "wss://socket-host.example/ws"))
        val request = builder.build()
        val manager = this
        // Any previous socket is closed and its client's executor shut down before a new pair is created.
        manager.webSocket?.close(1000, "正常关闭")
        manager.connection?.dispatcher?.executorService?.shutdown()
        // pingInterval 0 turns off OkHttp's own ping frames for this client.
        val client = OkHttpClient.Builder()
            .pingInterval(0L, TimeUnit.SECONDS)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
        manager.connection = client
        // newWebSocket returns at once and connects in the background, and socket events reach the
        // manager through the listener's owner field.
        val socketListener = ListenerHolder()
        socketListener.owner = manager
        manager.webSocket = client.newWebSocket(request, socketListener)
    }

    /**
     * 主动断开连接
     */
    fun disconnect() {
        Log.d(TAG, "断开WebSocket连接")
        // Code 1000 is the WebSocket normal-closure status.
        webSocket?.close(1000, "正常关闭")
        webSocket = null
        // Shutting down the dispatcher's executor lets the threads of the dropped client end.
        connection?.dispatcher?.executorService?.shutdown()
        connection = null
        updateState(ConnectionState.Disconnected)
    }

    /**
     * 发送消息到服务器
     * @param msgPacket 消息包
     * @return 是否发送成功
     */
    fun sendMessage(msgPacket: MsgPacket): Boolean {
        // 补充基础信息
        msgPacket.appId = if (session?.appId.isNullOrEmpty()) "YOUR_IM_APP_ID" else session?.appId
        // With no session these fields become null.
        msgPacket.channelTenantId = session?.tenantChannelId
        msgPacket.authorization = session?.authorization
        if (msgPacket.bussType == null) {
            msgPacket.bussType = 99
        }
        // A null session or sessionId turns extand into the text "null", because toString is
        // called on the nullable value.
        msgPacket.extand = session?.sessionId.toString()

        val action = msgPacket.action
        // Both a socket reference and the Connected state are required before anything is written.
        if (webSocket != null && readyState.value == ConnectionState.Connected) {
            val msgString = json.encodeToString(MsgPacket.serializer(), msgPacket)

            // OkHttp's send returns false when it cannot queue the text, and only that case is
            // cached here.
            val result = webSocket?.send(msgString)
            if (result == false) cacheMessage(msgPacket)
            // A true result means OkHttp accepted the frame for sending, not that the server
            // received it.
            return result == true
        } else {
            Log.e(TAG, "[sendSocketMessage] webSocket is null = " + (webSocket == null) + ", readyState=" + readyState + ", webSocket 状态可能为关闭。")
            Log.e(TAG, "[sendSocketMessage] socketMsgQueue.push of msgPacket action=" + action)

            // action 为 4 的消息包不做缓存处理
            if (action != 4) {
                cacheMessage(msgPacket)
            }
            // 主动执行重连
            connect(connectContext)
            // False is returned even when the packet was queued.
            return false
        }
    }

    /**
     * 设置消息发送失败后的临时消息队列处理
     */
    fun cacheMessage(msgPacket: MsgPacket) {
        val action = msgPacket.action
        // 仅缓存 action 为 2 或 3 的消息包
        if ((action != 2) && (action != 3)) {
            return
        }

        // Duplicates are dropped: at most one action-3 packet is kept in total, and action-2
        // packets are kept once per msg uuid, compared case-sensitively. Because String?.equals
        // counts two nulls as equal, two action-2 packets without a uuid also count as duplicates.
        if (socketMsgQueue.isNotEmpty()) {
            val msg = msgPacket.msg
            for (cached in socketMsgQueue) {
                // action 为 3 的消息包同类型只缓存一个
                if (cached.action == action && action == 3) {
                    LogHolder.debug(TAG, "缓存中已存在消息包 msgPacket:{}", msgPacket)
                    return
                }
                // action 为 2 的消息包按消息 uuid 去重
                if (cached.action == action && cached.action == 2 && cached.msg?.uuid.equals(msg?.uuid, false)) {
                    LogHolder.debug(TAG, "缓存中已存在消息包 msgPacket:{}", msgPacket)
                    return
                }
            }
        }
        LogHolder.debug(TAG, "消息发送失败,存入缓存队列的 msgPacket:{}", msgPacket)
        // Packets are appended at the tail, so the queue keeps the order in which sends failed.
        socketMsgQueue.add(msgPacket)
        // Queuing replaces readyState with an error, unless a connection is in progress, so
        // sendMessage takes the offline branch until the state changes again.
        if (readyState.value != ConnectionState.Connecting) {
            updateState(ErrorResult("消息发送失败"))
        }
    }

    /**
     * 主动终止重连
     */
    fun destroyWebSocket(): Boolean {
        // The retry counters in retryState are reset before the heartbeat is stopped and the
        // connection is closed, and the method always returns true.
        retryState.retryCounter.time = 0L
        retryState.retryCounter.count = 0
        retryState.retryCount = 0

        stopHeartbeat()
        disconnect()
        Log.d(TAG, "[destoryWebSocket] webSocket is destory success!")
        Log.d(TAG, "[retryMaxError] 当前网络不可用,终止重连...")
        return true
    }

    /** 停止心跳检测 */
    fun stopHeartbeat() {
        // A second call, or a call before any heartbeat started, returns here and is harmless.
        if (!heartbeatRunning) return

        heartbeatRunning = false
        heartbeatJob?.cancel(null)
        heartbeatJob = null

        Log.d(TAG, "心跳任务已停止")
    }

    /** 更新状态并通知监听 */
    fun updateState(state: ResultBase<*>) {
        // readyState is set before the listener runs, so a listener that reads readyState sees the
        // new value. The listener runs on the caller's thread.
        readyState.value = state
        onStateListener?.invoke(state)
    }
}
