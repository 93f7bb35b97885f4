package app.search

import stubserver.awaitStartup
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubserver.ShopStubServer

/** The stub server for the catalog tests, and the app's own singletons built against it. */
object CatalogTestSupport {
    val server: ShopStubServer by lazy {
        ShopStubServer().start(0).also {
            System.setProperty("autopartsmall.baseUrl", it.baseUrl)
            System.setProperty("autopartsmall.socketUrl", it.socketUrl)
        }
    }

    /** A stub-server account whose token the app holds, as after a login. */
    fun logIn() {
        if (server.tokens["t-cat"] == null) {
            server.users += mutableMapOf<String, Any?>(
                "consumerId" to 8L, "email" to "cat@example.com", "password" to "secret1", "phone" to "",
                "nickname" to "cat", "avatar" to null, "region" to "ES", "language" to "en", "currency" to "EUR",
            )
            server.tokens["t-cat"] = 8L
        }
        app.awaitStartup()
        MmkvStore.putString("auth_info", """{"token":"t-cat"}""")
        runBlocking { app.appState.loadCachedProfileOrFetch() }
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    val component: AppComponent get() = app.generatedComponent() as AppComponent

    /** The product data source as the screens' view models get it. */
    fun productRepository() = LoginApi(component.localScreenViewModelProvider.get())

    /** Runs the main looper until [done] holds (requests run on IO threads), for at most 10 s. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
