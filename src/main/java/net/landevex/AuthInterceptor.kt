/*
 * Adds authorization, request type, language and currency headers to each outgoing OkHttp request.
 * It then logs the URL, method, headers and query parameter names, and passes the new request down
 * the chain. Header values come from headerValueSuspend, run on the calling thread through
 * runBlocking, so the request waits until each store answers.
 */
package net.landevex

import android.util.Log
import auth.session.AuthRepository
import app.user.SettingsProvider
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(
    @JvmField val authStoreDataSource: AuthRepository,
    @JvmField val userInfoStoreDataSource: SettingsProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestParts: Request = chain.request()
        val builder = requestParts.newBuilder()
        // Mode 2 yields the token, 1 the language and 0 the currency, and each runBlocking call
        // finishes before the next one starts.
        val token = runBlocking(EmptyCoroutineContext) { headerValueSuspend(2) }

        val language = runBlocking(EmptyCoroutineContext) { headerValueSuspend(1) }
        val currency = runBlocking(EmptyCoroutineContext) { headerValueSuspend(0) }

        // A blank token, including the empty string returned when none is stored, leaves the
        // request without an authorization header.
        if (token.isNotBlank()) {
            builder.header("authorization", "Bearer $token")
        }

        builder.header("requestType", "app")
        builder.header("language", language)
        builder.header("currency", currency)

        val requestWithAuth = builder.build()
        val requestMethod: HttpUrl = requestWithAuth.url
        val method = requestWithAuth.method
        val systemTime = System.currentTimeMillis()

        Log.d(
            "AuthInterceptor",
            "=== 请求开始 ===\n\nURL: $requestMethod\nMethod: $method\n请求时间: $systemTime",
        )
        val headers: Headers = requestWithAuth.headers
        val headerStr =
            StringBuilder("\n请求头（Headers）:")
        for ((name, value) in headers) {
            // Masks the token in the log, and the name is compared ignoring case because header
            // names can arrive in any case.
            val shown = if (name.equals("authorization", ignoreCase = true)) "***" else value
            headerStr.append("\n$name: $shown")
        }
        Log.d("AuthInterceptor", headerStr.toString())

        // Query parameter names sit at the even positions of the name/value list.
        val queryNamesAndValues: List<String?>? = if (requestMethod.querySize == 0) null else
            (0 until requestMethod.querySize).flatMap { listOf(requestMethod.queryParameterName(it), requestMethod.queryParameterValue(it)) }
        val queryParams: Set<String> =
            if (queryNamesAndValues == null) {
                emptySet()
            } else {
                // Repeated names collapse while first-seen order is kept, so ?a=1&b=2&a=3 gives
                // the list [a,1,b,2,a,3] and the set {a,b}.
                val names = LinkedHashSet<String>(queryNamesAndValues.size / 2, 1.0f)
                for (i in 0 until queryNamesAndValues.size step 2) {
                    names.add(queryNamesAndValues[i]!!)
                }
                Collections.unmodifiableSet(names)
            }
        if (queryParams.isNotEmpty()) {
            val queryStr = StringBuilder("\nQuery 参数:")
            for (name in queryParams) {
            }
            Log.d("AuthInterceptor", queryStr.toString())
        }
        Log.d("AuthInterceptor", "=== 请求结束 ===\n")
        // Forwards the rebuilt request carrying the added headers, not the original one.
        return chain.proceed(requestWithAuth)
    }
}
