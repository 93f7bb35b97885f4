/*
 * Runs a submitted task during the next draw of the activity's decor view. execute stores the task
 * and triggers a draw, first attaching this draw listener on the next animation frame if none is
 * attached. onDraw runs the task and detaches the listener once the FullyDrawnReporter has
 * reported, or after a deadline when nothing is pending. Removal is posted to run() because a draw
 * listener cannot be removed inside onDraw.
 */
package app.activity.compat

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.h0_2
import java.util.concurrent.Executor

class DeferredDrawExecutor(val activity: h0_2) :
    ViewTreeObserver.OnDrawListener,
    Runnable,
    Executor {

    /**
     * Fixed at construction. For example, if the executor is created at uptime 5,000, then after
     * 15,000 any draw with no pending task detaches the listener.
     */
    val deadline: Long = SystemClock.uptimeMillis() + 10_000
    var drawPending = false
    var pendingRunnable: Runnable? = null

    fun registerOnDrawListener(view: View) {
        if (!drawPending) {
            drawPending = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        pendingRunnable = runnable
        val decorView = activity.window.decorView

        if (drawPending) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation {
                drawPending = true
                decorView.viewTreeObserver.addOnDrawListener(this)
                decorView.invalidate()
            }
        }
    }

    override fun onDraw() {
        val runnable = pendingRunnable
        if (runnable != null) {
            runnable.run()
            pendingRunnable = null

            val reporter = activity.p.value as FullyDrawnReporter
            val isReported = synchronized(reporter.lock) { reporter.isReported }
            if (isReported) {
                drawPending = false
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            drawPending = false
            activity.window.decorView.post(this)
        }
    }

    // Posted from onDraw() to detach this listener.
    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
