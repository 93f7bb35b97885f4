/*
 * Configures how a WebView handles navigation, with behaviour picked by an integer mode fixed at
 * construction. Every callback branches on that mode, but only navigation in mode 3 differs from
 * the default WebViewClient. In mode 3, web links stay in the view and other URL schemes go to the
 * system.
 */
package app.anim

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.File
import java.io.FileInputStream

/**
 * The target is used only in mode 3, where it is cast to a Context to start activities. In other
 * modes it is ignored, so any object may be passed.
 */
class ConfigurableWebViewClient(
    val mode: Int,
    val target: Any
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            3 -> {
                return if (url.startsWith("http://", false) || url.startsWith("https://", false)) {
                    view.loadUrl(url)
                    // Returning false after loadUrl keeps the navigation inside this WebView
                    // instead of handing it to another app.
                    false
                } else {
                    // Non-web schemes such as "mailto:x" or "tel:123" are wrapped in an
                    // ACTION_VIEW intent. Returning true tells the WebView not to load them
                    // itself.
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        (this.target as Context).startActivity(intent)
                        true
                    } catch (th: Exception) {
                        false
                    }
                }
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        when (mode) {
            else -> return super.shouldInterceptRequest(view, url)
        }
    }

    /**
     * This is the older error callback that takes an error code. Like the newer overload above, it
     * always defers to the default behaviour.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
        when (mode) {
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            else -> super.onReceivedSslError(view, handler, error)
        }
    }
}
