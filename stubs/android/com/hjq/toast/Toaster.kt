// Stand-in for the Toaster library (com.hjq.toast), which no public registry serves: the members the
// app calls. Each message is shown as a real android.widget.Toast on the main thread.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.hjq.toast.config.IToastStyle

object Toaster {
    private var application: Application? = null
    private var style: IToastStyle? = null

    @JvmStatic
    fun init(application: Application, style: IToastStyle) {
        this.application = application
        this.style = style
    }

    @JvmStatic
    fun setStyle(style: IToastStyle) {
        this.style = style
    }

    @JvmStatic
    fun show(id: Int) {
        show(application?.getString(id))
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        show(ToastParams().also { it.text = text })
    }

    @JvmStatic
    fun show(params: ToastParams) {
        val app = checkNotNull(application) { "Toaster has not been initialized" }
        val text = params.text ?: return
        // A plain short Toast; the stored style is never applied, while the library draws the
        // toast with it.
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
    }
}
