/*
 * WebViewClient whose URL-loading hooks, the request-based and the string-based overload alike,
 * return false for every variant, so under the Android WebView contract the WebView loads each
 * navigation itself. The variant only picks between branches giving the same answer.
 */
package app.screen;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageWebViewClient extends WebViewClient {
    public final int $variant;

    public PageWebViewClient(int variant) {
        super();
        this.$variant = variant;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.$variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.$variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
