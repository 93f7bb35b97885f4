/*
 * Checks how the Application restores a session from a token saved in MmkvStore. A ShopStubServer
 * started once for the class holds user 7 and the token t-7. Each test stores a token and calls
 * loadCachedProfileOrFetch, then waits on the app state's flows for the login state and the user.
 */
package com.fenvedor.autopartsmall.start

import androidx.test.core.app.ApplicationProvider
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ShopStubServer

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    companion object {
        private val server = ShopStubServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 takes a free port. The base URL property is set before Robolectric creates
            // the Application for the first test.
            server.start(0)
            System.setProperty("autopartsmall.baseUrl", server.baseUrl)
            server.users += mutableMapOf<String, Any?>(
                "consumerId" to 7L, "email" to "ana@example.com", "password" to "secret1", "phone" to "",
                "nickname" to "ana", "avatar" to null, "region" to "ES", "language" to "es", "currency" to "EUR",
            )
            // The token t-7 maps to user 7.
            server.tokens["t-7"] = 7L
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
        }
    }

    @Test
    fun startRestoresTheStoredSessionAndFetchesTheUser() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A fresh start with no stored token is logged out.
        assertEquals(false, app.appState.loggedInFlow.value)

        MmkvStore.putString("auth_info", """{"token":"t-7"}""")
        app.appState.loadCachedProfileOrFetch()

        // The login state is true as soon as the call returns, while the user arrives later from
        // the server and is also saved under user_info.
        assertTrue(app.appState.loggedInFlow.value)
        val user = withTimeout(10_000) { app.appState.userFlow.first { it != null } }!!
        assertEquals(7L, user.consumerId)
        assertEquals("EUR", user.consumer?.currency)
        assertTrue(MmkvStore.getString("user_info").contains("ana@example.com"))
    }

    @Test
    fun aTokenTheServerRejectsEndsTheSession() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This token is not one the server maps to a user, so the session ends and auth_info is
        // emptied.
        MmkvStore.putString("auth_info", """{"token":"expired"}""")
        app.appState.loadCachedProfileOrFetch()

        withTimeout(10_000) { app.appState.loggedInFlow.first { !it } }
        assertEquals("", MmkvStore.getString("auth_info"))
    }
}
