package app.core2

import androidx.test.core.app.ApplicationProvider
import app.api.ImSessionApi
import app.di.AppComponent
import app.result2.ConnectionState
import com.fenvedor.autopartsmall.Application
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.entity.Msg
import com.fenvedor.autopartsmall.core.model.entity.MsgPacket
import com.fenvedor.autopartsmall.core.model.request.SessionRequest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.logInAsTestUser
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class WebSocketManagerTest {
    companion object { @JvmField @ClassRule val stub = TestServer() }

    private fun text(uuid: String) = MsgPacket(action = 2, msg = Msg(uuid = uuid, msgType = 1, msgContent = "hello"))

    @Test
    fun aMessageSentOverTheSocketIsAnsweredByTheServiceDesk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.logInAsTestUser()
        val api = (app.componentManager.generatedComponent() as AppComponent).imSessionApiProvider.get() as ImSessionApi
        val manager = WebSocketManager()
        manager.session = runBlocking { api.createSession(SessionRequest(0, "shop-im", 8, 1001)) }.data
        val received = LinkedBlockingQueue<Any?>()
        manager.onOpenListener = { received.put(it) }

        manager.connect(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        manager.sendMessage(text("u-1"))

        val reply = received.poll(10, TimeUnit.SECONDS) as CsMsg
        assertEquals(ConnectionState.Connected, manager.readyState.value)
        assertEquals(1, reply.type)
        assertTrue(reply.content!!.data.isNotEmpty())
        assertEquals(listOf("hello"), stub.server.messages.filter { it["uuid"] == "u-1" }.map { it["msgContent"] })
        manager.destroyWebSocket()
    }

    @Test
    fun offlinePacketsAreCachedOncePerUuidAndHeartbeatsNever() {
        val manager = WebSocketManager()
        manager.cacheMessage(text("a"))
        manager.cacheMessage(text("a"))
        manager.cacheMessage(text("b"))
        manager.cacheMessage(MsgPacket(action = 3))
        manager.cacheMessage(MsgPacket(action = 3))
        assertFalse(manager.sendMessage(MsgPacket(action = 4)))
        assertEquals(listOf("a", "b", null), manager.socketMsgQueue.map { it.msg?.uuid })
    }
}
