/*
 * Sends one request to a MockWebServer through an OkHttp client holding only AuthInterceptor, then
 * checks the headers the server received. The interceptor takes the token from auth_info and the
 * language and currency from user_info in MmkvStore. The tests fill or empty those keys before
 * each request.
 */
package com.fenvedor.autopartsmall.core.data

import androidx.test.core.app.ApplicationProvider
import app.storage.MmkvStore
import app.user.UserInfoRepository
import auth.session.AuthRepository
import com.tencent.mmkv.MMKV
import net.landevex.AuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthInterceptorTest {
    @Before
    fun emptyStore() {
        // MmkvStore needs MMKV initialized first. Removing both keys starts every test logged out.
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        MmkvStore.removeString("auth_info")
        MmkvStore.removeString("user_info")
    }

    private fun headersSent(): okhttp3.Headers {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(AuthRepository(), UserInfoRepository())).build()
            // The call runs on the test thread, and closing the response frees the connection
            // before the server is closed.
            client.newCall(Request.Builder().url(server.url("/app/user/getInfo")).build()).execute().close()
            return server.takeRequest().headers
        }
    }

    @Test
    fun storedTokenAndSettingsGoIntoTheHeaders() {
        MmkvStore.putString("auth_info", """{"token":"t-1"}""")
        MmkvStore.putString("user_info", """{"consumer":{"language":"es","currency":"EUR"}}""")
        val headers = headersSent()
        // The token is sent with a Bearer prefix, the language and currency come from the stored
        // user, and requestType is app.
        assertEquals("Bearer t-1", headers["authorization"])
        assertEquals("app", headers["requestType"])
        assertEquals("es", headers["language"])
        assertEquals("EUR", headers["currency"])
    }

    @Test
    fun loggedOutRequestHasNoTokenAndDefaultSettings() {
        val headers = headersSent()
        // With nothing stored, no authorization header is sent, and language and currency fall
        // back to en and USD.
        assertNull(headers["authorization"])
        assertEquals("en", headers["language"])
        assertEquals("USD", headers["currency"])
    }
}
