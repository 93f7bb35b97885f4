// Library branches of app.anim.ConfigurableWebViewClient (modes 0-2: an SDK's error hook, the Facebook
// SDK WebDialog client, an H5 pay SDK client), moved here unchanged; those SDKs are not this app's
// code. Out of the build.
package app.anim

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.StringsExt
import app.task.AppEventLogger
import app.task.EventRecorder
import app.task.UrlUtils
import b7.SslErrorInfo
import com.facebook.i_2
import com.facebook.m_2
import com.facebook.q_2
import com.facebook.s_2
import fc.ProfileParser
import lb.LoginDialog
import n8.H5Session
import n8.WebContainer
import o9.LocalWebPayManagerHolder
import java.io.File
import java.io.FileInputStream

/**
 * One WebViewClient whose behaviour is chosen by mode. Mode 0 reports resource errors for a
 * WebContentHost. Mode 1 drives a LoginDialog. Mode 2 drives a WebContainer whose controller is an
 * H5Session. Any other mode falls back to the plain WebViewClient in every callback. target is
 * cast on each callback, so a mode paired with the wrong target type throws ClassCastException at
 * the first callback that casts it.
 */
private class ConfigurableWebViewClientLibrary(val mode: Int, val target: Any) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            1 -> {
                super.onPageFinished(view, url)
                val target = target as LoginDialog
                // The spinner is only touched while the dialog is attached, but the view updates
                // and the flag below always run.
                if (!target.isDetached) target.spinner.dismiss()
                // Colour int 0 is fully transparent, so the frame's background is cleared before
                // the web view and the close icon are made visible.
                target.contentFrameLayout.setBackgroundColor(0)
                target.webView.visibility = View.VISIBLE
                target.crossImageView.visibility = View.VISIBLE
                target.isPageFinished = true
            }
            2 -> {
                val container = target as WebContainer
                val h5Session = container.controller as H5Session
                // Every mode-2 callback here locks the same H5Session, so the logging, loading
                // state and refresh button updates of different callbacks never interleave.
                synchronized(h5Session) {
                    // The log value is the monotonic time since boot and the formatted URL, joined
                    // by "|".
                    AppEventLogger.recordInfo(h5Session.bizContext, "biz", "h5ldd", "${SystemClock.elapsedRealtime()}|${UrlUtils.formatForLog(url)}")
                    h5Session.hideLoading()
                    container.getRefreshButton().visibility = View.VISIBLE
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            1 -> {
                q_2.a
                super.onPageStarted(view, url, favicon)
                val target = target as LoginDialog
                if (!target.isDetached) target.spinner.show()
            }
            2 -> {
                val h5Session = (target as WebContainer).controller as H5Session
                synchronized(h5Session) {
                    AppEventLogger.recordInfo(h5Session.bizContext, "biz", "h5ld", "${SystemClock.elapsedRealtime()}|${UrlUtils.formatForLog(url)}")
                    // Loading is hidden on start for any non-empty URL; a URL ending in ".apk"
                    // leaves it showing.
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                        h5Session.hideLoading()
                    }
                }
                super.onPageFinished(view, url)
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (mode) {
            1 -> {
                q_2.a
                val target = target as LoginDialog
                // Only URLs that begin with the expected redirect are parsed. The error is read
                // from "error", then "error_type". The message is read from "error_msg", then
                // "error_message", then "error_description".
                if (url.startsWith(target.expectedRedirectUrl)) {
                    val parseUrl = target.parseResponseUri(url)
                    var error = parseUrl.getString("error")
                    if (error == null) error = parseUrl.getString("error_type")
                    var errorMessage = parseUrl.getString("error_msg")
                    if (errorMessage == null) errorMessage = parseUrl.getString("error_message")
                    if (errorMessage == null) errorMessage = parseUrl.getString("error_description")
                    val errorCodeString = parseUrl.getString("error_code")
                    val noErrorCode = -1
                    // A missing or non-numeric error_code becomes -1. For example, "190" gives 190
                    // and "abc" gives -1.
                    val errorCode = if (ProfileParser.isNullOrEmpty(errorCodeString)) noErrorCode else try {
                        errorCodeString!!.toInt()
                    } catch (e: NumberFormatException) {
                        noErrorCode
                    }
                    // Success needs no error, no message and no code. The listener fires at most
                    // once, guarded by listenerCalled, and the dialog is dismissed only on that
                    // call. A null or already-called listener leaves the dialog open.
                    if (ProfileParser.isNullOrEmpty(error) && ProfileParser.isNullOrEmpty(errorMessage) && errorCode == noErrorCode) {
                        val listener = target.onCompleteListener
                        if (listener != null && !target.listenerCalled) {
                            target.listenerCalled = true
                            listener.onComplete(parseUrl, null)
                            target.dismiss()
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        target.cancel()
                    } else if (errorCode == 4201) {
                        target.cancel()
                    } else {
                        // Every remaining error combination is wrapped and sent to the dialog's
                        // error listener.
                        val uiError = m_2(error, errorCode, errorMessage)
                        target.sendErrorToListener(s_2(uiError, errorMessage))
                    }
                    // Returning true keeps the WebView from loading the redirect URL itself,
                    // whatever branch handled it.
                    return true
                } else if (url.startsWith("fbconnect://cancel")) {
                    target.cancel()
                    return true
                } else if (url.contains("touch")) {
                    return false
                } else {
                    // Any other URL is handed to an external ACTION_VIEW intent. If no activity
                    // can take it, false lets the WebView load it instead.
                    return try {
                        target.getContext().startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                }
            }
            2 -> {
                val h5Session = (target as WebContainer).controller as H5Session
                synchronized(h5Session) {
                    if (!TextUtils.isEmpty(url)) {
                        // With no activity the URL is consumed: true is returned and nothing
                        // loads.
                        val activity = h5Session.activity ?: return true

                        // interceptUrl gets the first chance at every non-empty URL, and a true
                        // result ends handling here.
                        if (UrlUtils.interceptUrl(activity, url, h5Session.bizContext)) {
                            return true
                        }

                        if (url.startsWith("alipayjsbridge://")) {
                            // substring(17) drops exactly the prefix tested on this line, so only
                            // the remainder reaches handleBridgeMessage.
                            h5Session.handleBridgeMessage(url.substring(17))
                        } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                            h5Session.exit(false)
                        } else if (url.startsWith("http://") || url.startsWith("https://")) {
                            // Web URLs are loaded through the session's page controller rather
                            // than by returning false.
                            h5Session.pageController.loadUrl(url)
                        } else {
                            // Other schemes go to an external VIEW intent. Any throwable is
                            // caught, and it is recorded by class name and stack trace only when
                            // bizContext is non-null.
                            try {
                                val intent = Intent()
                                intent.setAction("android.intent.action.VIEW")
                                intent.setData(Uri.parse(url))
                                activity.startActivity(intent)
                            } catch (throwable: Throwable) {
                                val logger = h5Session.bizContext
                                if (logger != null) {
                                    val simpleName = throwable.javaClass.simpleName
                                    val stackTrace = EventRecorder.stackTraceOf(throwable)
                                    logger.statistics.addEvent("biz", simpleName, stackTrace)
                                }
                            }
                        }
                        // Every non-empty URL returns true here; only an empty URL reaches the
                        // default handling.
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            0 -> {
                super.onReceivedError(view, request, error)
                // After the default handling, the host's requestTag is passed to the
                // ActionCallback instance.
                ActionCallback.getInstance().onWebError((target as WebContentHost).requestTag)
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        when (mode) {
            2 -> {
                val h5Session = (target as WebContainer).controller as H5Session
                // The local manager is read once per request, and every request in mode 2 goes
                // through this branch.
                val localWebPayManager = LocalWebPayManagerHolder.instance
                var webResourceResponse: WebResourceResponse? = null
                if (localWebPayManager.isEnabled()) {
                    val localFilePath = if (!localWebPayManager.isEnabled()) "" else {
                        // Look up the local file by the URL without its query string
                        val str = if (!TextUtils.isEmpty(url)) {
                            val queryIndex = url.indexOf('?')
                            if (queryIndex != -1) url.substring(0, queryIndex) else url
                        } else url
                        // A missing or empty mapping gives "" and is logged, so no local file is
                        // tried.
                        if (!TextUtils.isEmpty(localWebPayManager.fileMap[str] as String?)) {
                            localWebPayManager.rootDir + "/" + (localWebPayManager.fileMap[str] as String?)
                        } else {
                            a_2.n("LocalWebPayManager", "getLocalFilePath get null, url：" + url)
                            ""
                        }
                    }
                    a_2.n("LocalWebPayManager", "getLocalFilePath result:" + localFilePath)

                    if (!TextUtils.isEmpty(localFilePath)) {
                        val file = File(localFilePath)
                        if (file.exists()) {
                            try {
                                val fileInputStream = FileInputStream(file)
                                // The text after the last dot becomes the MIME lookup key, so
                                // "dir/app.js" gives "js". With no dot, lastIndexOf returns -1,
                                // and the whole path is passed as the extension.
                                val substring = localFilePath.substring(localFilePath.lastIndexOf(".") + 1)
                                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring)
                                val header = HashMap<String, String>()
                                // Every local response carries a wildcard
                                // Access-Control-Allow-Origin header and declares UTF-8, whatever
                                // the file type.
                                header["Access-Control-Allow-Origin"] = "*"
                                webResourceResponse = WebResourceResponse(mime, "UTF-8", fileInputStream)
                                webResourceResponse.responseHeaders = header
                            } catch (th: Throwable) {
                                a_2.o(th)
                            }
                        }
                    }
                    if (webResourceResponse != null) {
                        a_2.n("mspl", "shouldInterceptRequest return not null, url=$url")
                    }
                    return webResourceResponse
                }
                // When the manager is disabled, null is returned and the request goes to the
                // network unchanged.
                return null
            }

            else -> return super.shouldInterceptRequest(view, url)
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
        when (mode) {
            1 -> {
                // This legacy overload forwards the description, the code and the failing URL to
                // the dialog's error listener, after the default handling.
                super.onReceivedError(view, errorCode, description, failingUrl)
                (target as LoginDialog).sendErrorToListener(i_2(description, errorCode, failingUrl))
            }
            2 -> {
                val container = target as WebContainer
                val h5Session = container.controller as H5Session
                synchronized(h5Session) {
                    // The flag and the refresh button are set under the session lock. The default
                    // handling runs after the lock is released.
                    h5Session.hasPageError = true
                    AppEventLogger.recordError(h5Session.bizContext, "net", "webError", "onReceivedError:$errorCode|$failingUrl")
                    container.getRefreshButton().visibility = View.VISIBLE
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            1 -> {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler stops the load over the failed TLS connection before the
                // error reaches the listener.
                handler.cancel()
                (target as LoginDialog).sendErrorToListener(i_2(null, -11, null))
            }
            2 -> {
                val h5Session = (target as WebContainer).controller as H5Session
                synchronized(h5Session) {
                    // Without an activity this branch neither logs nor touches the handler.
                    val activity = h5Session.activity
                    if (activity != null) {
                        AppEventLogger.recordError(h5Session.bizContext, "net", "SSLError", "2-$error")
                        // The session, activity and handler are handed to a runnable posted to the
                        // UI thread, so the decision on the handler is made there, not here.
                        activity.runOnUiThread(SslErrorInfo(h5Session, activity, handler, 4))
                    }
                }
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }
}
