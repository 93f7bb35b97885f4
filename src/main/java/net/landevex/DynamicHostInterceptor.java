/*
 * Logs each outgoing OkHttp request's url-key header, together with its URL, at debug level, then
 * passes the request on through chain.proceed.
 */
package net.landevex;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DynamicHostInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request originalRequest = chain.request();
        HttpUrl originalHttpUrl = originalRequest.url();
        String newPrefix = originalRequest.header("url-key");
        Log.d("DynamicHostInterceptor", "urlKey:" + newPrefix + ",originalHttpUrl:" + originalHttpUrl);
        // A missing header leaves newPrefix null. It is logged as the text null and fails this
        // check.
        if (newPrefix != null && "FREELY".equals(newPrefix)) {
            return chain.proceed(originalRequest);
        }
        return chain.proceed(originalRequest);
    }
}
