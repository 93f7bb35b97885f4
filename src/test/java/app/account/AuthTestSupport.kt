package app.account

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.dispatch2.LoginApi
import app.route.NavigationEvent
import com.facebook.FacebookSdk
import com.fenvedor.autopartsmall.Application
import org.robolectric.Shadows.shadowOf
import stubserver.ShopStubServer

/** The stub server with one registered user, and the auth view models built as the app's DI builds them. */
object AuthTestSupport {
    const val EMAIL = "ana@example.com"
    const val PASSWORD = "abcd1234"
    const val RESET_EMAIL = "dee@example.com"

    val server: ShopStubServer by lazy {
        ShopStubServer().start(0).also {
            it.users += mutableMapOf<String, Any?>(
                "consumerId" to 7L, "email" to EMAIL, "password" to PASSWORD, "phone" to "",
                "nickname" to "ana", "avatar" to null, "region" to "ES", "language" to "es", "currency" to "EUR",
            )
            it.users += mutableMapOf<String, Any?>("consumerId" to 8L, "email" to RESET_EMAIL, "password" to PASSWORD)
        }
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    private val component: AppComponent get() = app.generatedComponent() as AppComponent

    private var otherBaseUrl: String? = null

    /** Before the app is created: point it at the stub server (the setting is given back after the class). */
    fun pointAtServer() {
        otherBaseUrl = System.getProperty("autopartsmall.baseUrl")
        System.setProperty("autopartsmall.baseUrl", server.baseUrl)
    }

    fun giveBackSetting() {
        otherBaseUrl?.let { System.setProperty("autopartsmall.baseUrl", it) } ?: System.clearProperty("autopartsmall.baseUrl")
    }

    /** What MainActivity does at start for the sign-in services. */
    fun startApp() {
        FacebookSdk.sdkInitialize(app)
    }

    fun loginApi() = LoginApi(component.wrapperHolderProvider.get())

    fun navigator() = component.navigatorProvider.get()

    fun loginViewModel(args: Map<String, Any?> = emptyMap()) =
        LoginViewModel(navigator(), app.appState, SavedStateHandle(args), loginApi()).also { it.setContext(app) }

    fun registerViewModel(email: String) =
        RegisterViewModel(navigator(), app.appState, SavedStateHandle(mapOf("email" to email)), loginApi()).also { it.setContext(app) }

    fun resetViewModel(email: String) =
        LoginViewModel2(navigator(), app.appState, SavedStateHandle(mapOf("email" to email)), loginApi()).also { it.setContext(app) }

    /** Runs the main looper until [done] holds (requests run on IO and answer on main). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun nextEvent(): NavigationEvent {
        var event: NavigationEvent? = null
        until { navigator().events.tryReceive().getOrNull()?.also { event = it } != null }
        return event!!
    }
}
