/*
 * Reacts to socket events by updating the shared WebSocketManager held in owner: connection state,
 * retry counters, the offline queue, the heartbeat job and the current socket all live on that
 * manager. Every callback returns early while owner is null, so owner must be set before the
 * socket opens. Heartbeats and reconnects run in manager.connectContext, and without it neither
 * starts.
 */
package app.socket

import android.util.Log
import app.core2.MessageType
import app.core2.WebSocketManager
import app.result2.ConnectionState
import app.result2.ErrorResult
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.entity.MsgPacket
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

private const val TAG = "WebSocketManager"

/** Seconds between heartbeats (action 4). */
private const val HEARTBEAT_SECONDS = 30L

/** Reconnect attempts before the manager gives up. */
private const val MAX_RETRIES = 5

/**
 * The chat socket's listener. On open it marks [owner] connected, starts the heartbeat and sends
 * the packets cached while offline again. A chat message (action 2) from the service desk goes to
 * onOpenListener as a CsMsg, a history page (action 3) to onCloseListener as a List<CsMsg>. A
 * failure or a close the app did not ask for reconnects, up to [MAX_RETRIES] times.
 */
class ListenerHolder : WebSocketListener() {
    var owner: WebSocketManager? = null

    override fun onOpen(webSocket: WebSocket, response: Response) {
        val manager = owner ?: return
        Log.d(TAG, "WebSocket连接成功")
        // Resetting the count on open means the next failure starts the backoff again at 2
        // seconds.
        manager.retryState.retryCount = 0
        manager.updateState(ConnectionState.Connected)
        startHeartbeat(manager)
        // The queue is copied and cleared before sending, so each cached packet is sent once from
        // the copy. Anything sendMessage adds to the queue during this loop stays queued for the
        // next open.
        val pending = manager.socketMsgQueue.toList()
        manager.socketMsgQueue.clear()
        pending.forEach { manager.sendMessage(it) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val manager = owner ?: return
        // A malformed frame makes decodeFromString throw, and the exception leaves onMessage. A
        // packet without msg is dropped.
        val packet = manager.json.decodeFromString(MsgPacket.serializer(), text)
        val msg = packet.msg ?: return
        // A 401 sets the error state with msgContent, or "401" when that is null, and nothing else
        // in the frame is handled.
        if (msg.statusCode == 401) {
            manager.updateState(ErrorResult(msg.msgContent ?: "401"))
            return
        }
        val session = manager.session
        when (packet.action) {
            2 -> {
                // The echo of the user's own message carries the user as sender; it is shown already.
                if (msg.senderId == session?.imUser?.id.toString()) return
                // A msgType that matches no MessageType code is shown as "TEXT".
                val type = MessageType.values().find { it.code == msg.msgType }?.typeName ?: "TEXT"
                manager.onOpenListener?.invoke(
                    CsMsg(
                        id = msg.msgId,
                        userId = session?.imUser?.id,
                        sessionId = session?.sessionId,
                        content = CsMsg.MessageContent(type, msg.msgContent.orEmpty()),
                        type = 0,
                        adminUserName = session?.serviceCustomer?.nickName,
                        adminUserHeadImg = session?.serviceCustomer?.avatar,
                        createTime = msg.msgTime,
                    )
                )
            }

            3 -> {
                // A history reply without msgContent is dropped; otherwise its rows go to
                // onCloseListener in the order received. Actions other than 2 and 3, heartbeats
                // included, are ignored.
                val page = manager.json.decodeFromString(HistoryPage.serializer(), msg.msgContent ?: return)
                manager.onCloseListener?.invoke(page.rows)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the peer's close with code 1000, the normal-closure code, which onClosed then
        // treats as no reason to reconnect.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        val manager = owner ?: return
        // Only the manager's current socket can trigger a reconnect; a close from an older socket,
        // or any close with 1000, is ignored.
        if (manager.webSocket === webSocket && code != 1000) reconnect(manager, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        val manager = owner ?: return
        Log.e(TAG, "WebSocket连接失败: " + t.message)
        if (manager.webSocket === webSocket) reconnect(manager, t.message ?: "")
    }

    private fun startHeartbeat(manager: WebSocketManager) {
        // The old heartbeat is stopped first, so at most one loop runs; without connectContext no
        // new loop starts.
        manager.stopHeartbeat()
        val scope = manager.connectContext ?: return
        manager.heartbeatRunning = true
        manager.heartbeatJob = scope.launch {
            while (isActive) {
                // The first heartbeat goes out 30 seconds after open, not at once, and the loop
                // ends when the job is cancelled.
                delay(HEARTBEAT_SECONDS * 1000)
                manager.sendMessage(MsgPacket(action = 4))
            }
        }
    }

    private fun reconnect(manager: WebSocketManager, reason: String) {
        manager.stopHeartbeat()
        // The socket reference is cleared, so a late callback from this socket no longer matches
        // manager.webSocket.
        manager.webSocket = null
        manager.updateState(ErrorResult(reason))
        val retry = manager.retryState
        // Counts 0 to 4 schedule another attempt; once five attempts have been used, the next
        // failure destroys the socket instead.
        if (retry.retryCount >= MAX_RETRIES) {
            manager.destroyWebSocket()
            return
        }
        retry.retryCount += 1
        retry.retryCounter.count = retry.retryCount
        retry.retryCounter.time = System.currentTimeMillis()
        val scope = manager.connectContext ?: return
        scope.launch {
            // The wait grows linearly with the attempt: the first retry waits 2000 ms and the
            // fifth 10000 ms.
            delay(retry.retryCount * 2000L)
            manager.connect(scope)
        }
    }

    /** msgContent of a history reply (action 3). */
    @Serializable
    class HistoryPage(val total: Int = 0, val pageNum: Int = 1, val pageSize: Int = 0, val rows: List<CsMsg> = emptyList())
}
