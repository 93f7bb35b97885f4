// Stand-in for the Facebook login service: it lets the app's own Facebook sign-in code run where no
// Facebook service can be had. It does not rebuild the service; it answers a login with the result
// Intent the real facebook-login library reads (LoginManager.onActivityResult), and answers the
// library's Graph "me" requests made with a token it gave out (the account's email).
package signin

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import java.net.URLStreamHandler

object FacebookSignInStandIn {
    private const val TOKEN = "stand-in-token:"

    // LoginFragment's extras (internal to the library): the request it is started with, the result it gives.
    private const val REQUEST_KEY = "com.facebook.LoginFragment:Request"
    private const val RESULT_KEY = "com.facebook.LoginFragment:Result"

    /**
     * The result of the Facebook login activity that [login] (the Intent LoginManager started) asked
     * for: signed in as [email], with the permissions asked for.
     */
    fun signedIn(login: Intent, email: String): Intent {
        answerGraph()
        @Suppress("DEPRECATION")
        val request = login.getBundleExtra(REQUEST_KEY)!!.getParcelable<LoginClient.Request>("request")!!
        val token = AccessToken(TOKEN + email, request.applicationId, email, request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        return Intent().putExtra(RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
    }

    /** Graph requests of this process to graph.facebook.com's "me" with a stand-in token are answered here. */
    private fun answerGraph() {
        val https = URL("https://graph.facebook.com/")
        // The JVM takes one handler factory; one set by an earlier call stays.
        runCatching { URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") GraphHandler(https) else null } }
    }

    private class GraphHandler(private val https: URL) : URLStreamHandler() {
        override fun openConnection(url: URL): URLConnection {
            val token = url.query.orEmpty().split('&').map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                .firstOrNull { it.first == "access_token" }?.second.orEmpty()
            return if (url.host == "graph.facebook.com" && url.path.endsWith("/me") && token.startsWith(TOKEN)) {
                MeConnection(url, token.removePrefix(TOKEN))
            } else {
                URL(https, url.toString()).openConnection()
            }
        }
    }

    private class MeConnection(url: URL, private val email: String) : HttpURLConnection(url) {
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
        /**
         * Always 200 with id and email, whatever fields the request names, while Graph returns
         * only the fields asked for, plus id.
         */
        override fun getResponseCode() = HTTP_OK
        override fun getOutputStream(): OutputStream = ByteArrayOutputStream()
        /**
         * The id is the email's String hash code read as unsigned, so one email always maps to one
         * id; Graph gives a user id of its own.
         */
        override fun getInputStream(): InputStream =
            JSONObject().put("id", email.hashCode().toUInt().toString()).put("email", email).toString().byteInputStream()
    }
}
