package stubserver

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Class rule: starts the stub server on a free port, points both app URLs at it and adds user 7
 * (token "t-7"); closes it after the class.
 */
class TestServer : ExternalResource() {
    lateinit var server: ShopStubServer

    override fun before() {
        server = ShopStubServer().start(0)
        server.log = {}
        System.setProperty("autopartsmall.baseUrl", server.baseUrl)
        System.setProperty("autopartsmall.socketUrl", server.socketUrl)
        server.users += mutableMapOf<String, Any?>("consumerId" to 7L, "email" to "ana@example.com", "nickname" to "ana", "currency" to "EUR")
        server.tokens["t-7"] = 7L
    }

    override fun after() = server.close()
}

/** Logs the app in as user 7 the way a restart with a stored session does. */
fun Application.logInAsTestUser() {
    MmkvStore.putString("auth_info", """{"token":"t-7"}""")
    runBlocking { appState.loadCachedProfileOrFetch() }
}
