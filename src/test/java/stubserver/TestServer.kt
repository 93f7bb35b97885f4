package stubserver

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.runBlocking

/** Starts the stub server on a free port, points both app URLs at it and adds user 7 (token "t-7"). */
fun startTestServer(): ShopStubServer = ShopStubServer().start(0).apply {
    log = {}
    System.setProperty("autopartsmall.baseUrl", baseUrl)
    System.setProperty("autopartsmall.socketUrl", socketUrl)
    users += mutableMapOf<String, Any?>("consumerId" to 7L, "email" to "ana@example.com", "nickname" to "ana", "currency" to "EUR")
    tokens["t-7"] = 7L
}

/** Logs the app in as user 7 the way a restart with a stored session does. */
fun Application.logInAsTestUser() {
    MmkvStore.putString("auth_info", """{"token":"t-7"}""")
    runBlocking { appState.loadCachedProfileOrFetch() }
}
