/*
 * Tests WebSocketManager's offline queue. A repeated uuid is cached once, packets without a uuid
 * leave only one entry between them, and sendMessage returns false while no socket is open.
 */
package app.core2

import com.fenvedor.autopartsmall.core.model.entity.Msg
import com.fenvedor.autopartsmall.core.model.entity.MsgPacket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebSocketManagerTest {
    private fun text(uuid: String) = MsgPacket(action = 2, msg = Msg(uuid = uuid, msgType = 1, msgContent = "hello"))

    @Test
    fun offlinePacketsAreCachedOncePerUuidAndHeartbeatsNever() {
        val manager = WebSocketManager()
        manager.cacheMessage(text("a"))
        manager.cacheMessage(text("a"))
        manager.cacheMessage(text("b"))
        manager.cacheMessage(MsgPacket(action = 3))
        manager.cacheMessage(MsgPacket(action = 3))
        assertFalse(manager.sendMessage(MsgPacket(action = 4)))
        // Two action-3 packets and the failed action-4 send together leave a single entry without
        // a uuid, so the queue ends as a, b, null.
        assertEquals(listOf("a", "b", null), manager.socketMsgQueue.map { it.msg?.uuid })
    }
}
