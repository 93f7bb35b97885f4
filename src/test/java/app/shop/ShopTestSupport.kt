package app.shop

import stubserver.awaitStartup
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.navigation.Navigator
import app.route.BackEvent
import app.route.NavigateEvent
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubserver.ShopStubServer

/**
 * A stub server with one logged-in user (consumer 7) and the app's pieces view models are built
 * from (InquiryJobsTest uses it; the shop's tests use stubserver.TestServer). Start it before the app is created (in @BeforeClass).
 */
object ShopTestSupport {
    fun startServer(): ShopStubServer {
        val server = ShopStubServer().start(0)
        server.log = {}
        System.setProperty("autopartsmall.baseUrl", server.baseUrl)
        System.setProperty("autopartsmall.socketUrl", server.socketUrl)
        server.users += mutableMapOf<String, Any?>(
            "consumerId" to 7L, "email" to "ana@example.com", "password" to "secret1", "phone" to "",
            "nickname" to "ana", "avatar" to null, "region" to "US", "language" to "en", "currency" to "USD",
        )
        server.tokens["t-7"] = 7L
        return server
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.componentManager.generatedComponent() as AppComponent

    fun logIn() = runBlocking {
        app.awaitStartup()
        MmkvStore.putString("auth_info", """{"token":"t-7"}""")
        app.appState.loadCachedProfileOrFetch()
    }

    /** Runs the main looper until [done] holds (requests run on OkHttp's threads). */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Keeps [flows] subscribed, as the screen's collectAsState does (they share WhileSubscribed). */
    fun ViewModel.subscribe(vararg flows: Flow<*>) {
        flows.forEach { flow -> viewModelScope.launch { flow.collect {} } }
    }

    /** The next [count] navigation requests of the view model: routes, and back as "back <results>". */
    fun routes(navigator: Navigator, count: Int = 1): List<String> {
        val events = mutableListOf<String>()
        awaitUntil {
            navigator.events.tryReceive().getOrNull()?.let {
                events += if (it is NavigateEvent) it.route else "back ${(it as BackEvent).results}"
            }
            events.size == count
        }
        return events
    }
}
