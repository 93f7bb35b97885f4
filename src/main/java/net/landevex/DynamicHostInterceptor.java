package net.landevex;

import android.util.Log;

import app.callbacks.v_2;

import nn.d0_2;
import nn.p_2;
import nn.r;
import nn.s_2;

public final class DynamicHostInterceptor implements s_2 {

    @Override
    public final d0_2 a(v_2 chain) {
        f9.c_2 originalRequest = (f9.c_2) chain.i;
        r originalHttpUrl = (r) originalRequest.b;
        String newPrefix = ((p_2) originalRequest.d).c("url-key");
        Log.d("DynamicHostInterceptor", "urlKey:" + newPrefix + ",originalHttpUrl:" + originalHttpUrl);
        // Both branches forward the original request unchanged; the check only follows the
        // "url-key" value logged above.
        if (newPrefix != null && "FREELY".equals(newPrefix)) {
            return chain.f(originalRequest);
        }
        return chain.f(originalRequest);
    }
}
