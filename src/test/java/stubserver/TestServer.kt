/*
 * A JUnit class rule that runs ShopStubServer for a test class, plus Application helpers that log
 * in user 7 like a restart with a stored session. awaitStartup joins every job on the app's scope
 * before logInAsTestUser writes the session and again after it. That keeps background restores
 * from overwriting the state a test set. open sends a route through the app's own navigator.
 */
package stubserver

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.rules.ExternalResource

/**
 * Class rule: starts the stub server on a free port, points both app URLs at it and adds user 7
 * (token "t-7"); closes it after the class.
 */
class TestServer : ExternalResource() {
    lateinit var server: ShopStubServer

    override fun before() {
        // Port 0 takes a free port, and start returns the server itself.
        server = ShopStubServer().start(0)
        // The server's log callback is replaced with one that does nothing.
        server.log = {}
        // Both URL properties are set before Robolectric creates the Application for a test.
        System.setProperty("autopartsmall.baseUrl", server.baseUrl)
        System.setProperty("autopartsmall.socketUrl", server.socketUrl)
        server.users += mutableMapOf<String, Any?>("consumerId" to 7L, "email" to "ana@example.com", "nickname" to "ana", "currency" to "EUR")
        server.tokens["t-7"] = 7L
    }

    /**
     * Closes the server after the last test of the class.
     */
    override fun after() = server.close()
}

/**
 * Waits (at most 5 s) for the session restore that the app's start launched on its own scope, so that
 * it cannot set the login state back after a test has logged in.
 */
fun Application.awaitStartup() {
    runBlocking {
        // On timeout, withTimeoutOrNull returns null and the function returns without error, even
        // if jobs are still running.
        withTimeoutOrNull(5_000) {
            // A finished request may launch its follow-up (saving the user) on the same scope.
            while (appState.appScope.coroutineContext.job.children.any()) appState.appScope.coroutineContext.job.children.forEach { it.join() }
        }
    }
}

/** Logs the app in as user 7 the way a restart with a stored session does. */
fun Application.logInAsTestUser() {
    awaitStartup()
    MmkvStore.putString("auth_info", """{"token":"t-7"}""")
    // The user the earlier login saved, shown until the session's refresh answers.
    MmkvStore.putString("user_info", """{"consumerId":7,"consumer":{"consumerId":7,"email":"ana@example.com","nickname":"ana","currency":"EUR"}}""")
    // The restore reads both auth_info and user_info, so both are written before it runs.
    runBlocking { appState.loadCachedProfileOrFetch() }
    awaitStartup() // the refresh of the user from the server
}

/** Opens [route] through the app's own navigator, the one MainApp's NavHost follows (as a view model does). */
fun Application.open(route: String) {
    ((generatedComponent() as app.di.AppComponent).navigatorProvider.get() as app.navigation.Navigator)
        .events.trySend(app.route.NavigateEvent(route, null))
}
