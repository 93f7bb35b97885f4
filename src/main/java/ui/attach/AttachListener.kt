/*
 * Handles view attach and detach events by branching on an integer kind and casting the shared
 * target to the type that kind expects, so a kind paired with the wrong target throws
 * ClassCastException. Most kinds register accessibility, touch-exploration or component callbacks
 * on attach and remove them on detach. Other kinds remove bridges from a WebView, tear down a
 * layout listener, dispose a compose host or cancel a job handle. Kinds 2, 3 and 6 unhook this
 * listener from the view during detach, so their cleanup runs once.
 */
package ui.attach

import android.view.View
import android.webkit.WebView
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.fenvedor.autopartsmall.R
import coroutines.JobHandle
import popup.ScrollBehaviorHost
import popup.ComposeScrollHost
import views.ParentFunction
import platform.AccessibilityHost
import platform.ComposeHostView
import widgets.ViewHost
import callbacks.ComponentCallbackHost
import sequences.SequenceUtils

/**
 * kind selects the branch in both callbacks; any value outside 0 to 8, including a negative one,
 * falls to the component-callback case.
 */
class AttachListener(val kind: Int, val target: Any) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            8 -> {
                val host = target as ViewHost
                val manager = host.accessibilityManager
                // The touch listener is added only when it and the manager exist and the host
                // still reports being attached.
                if (host.touchListener != null && manager != null && host.isAttachedToWindow) {
                    manager.addTouchExplorationStateChangeListener(host.touchListener!!)
                }
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
                val host = target as AccessibilityHost
                val manager = host.accessibilityManager
                host.enabledServices = manager.getEnabledAccessibilityServiceList(-1)
                manager.addAccessibilityStateChangeListener(host.stateListener)
                manager.addTouchExplorationStateChangeListener(host.touchListener)
            }
            7 -> {
                val webView = target as WebView
                val settings = webView.settings
                if (settings != null) {
                    // Any throwable from the method lookup or the calls is swallowed, so this
                    // attach branch never throws.
                    try {
                        // Strip the JavaScript bridges that older WebViews expose by default
                        val removeMethod = webView.javaClass.getMethod(
                            "removeJavascriptInterface",
                            String::class.java
                        )
                        if (removeMethod != null) {
                            removeMethod.invoke(webView, "searchBoxJavaBridge_")
                            removeMethod.invoke(webView, "accessibility")
                            removeMethod.invoke(webView, "accessibilityTraversal")
                        }
                    } catch (ex: Throwable) {
                    }
                }
            }
            0, 1 -> {
            }
            5 -> {
            }
            6 -> {
            }
            else -> {
                val host = target as ComponentCallbackHost
                val context = view.context
                // The registered flag stops a repeated attach from registering the callbacks
                // twice. Registration uses the application context, the same context the detach
                // branch unregisters from.
                if (!host.registered) {
                    context.applicationContext.registerComponentCallbacks(host.componentCallbacks)
                    host.registered = true
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                val behavior = target as HideBottomViewOnScrollBehavior<*>
                val observer = behavior.h
                // Kinds 0 and 1 remove the stored observer and clear its field only when both
                // fields read here are non-null; if either is null, nothing changes.
                behavior.g?.let { manager ->
                    observer?.let { obs ->
                        manager.removeTouchExplorationStateChangeListener(obs)
                        behavior.h = null
                    }
                }
            }
            1 -> {
                val behavior = target as HideViewOnScrollBehavior<*>
                val observer = behavior.c
                behavior.b?.let { child ->
                    observer?.let { obs ->
                        child.removeTouchExplorationStateChangeListener(obs)
                        behavior.c = null
                    }
                }
            }
            2 -> {
                val host = target as ScrollBehaviorHost
                host.treeObserver?.let { observer ->
                    if (!observer.isAlive) {
                        host.treeObserver = view.viewTreeObserver
                    }
                    host.treeObserver.removeGlobalOnLayoutListener(host.layoutListener)
                }
                // Self-removal happens even when no observer was stored.
                view.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val host = target as ComposeScrollHost
                host.treeObserver?.let { observer ->
                    if (!observer.isAlive) {
                        host.treeObserver = view.viewTreeObserver
                    }
                    host.treeObserver.removeGlobalOnLayoutListener(host.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            4 -> {
                val host = target as AccessibilityHost
                // Pending posts of the event runnable are dropped first, so none of them fires
                // after the listeners are removed.
                host.handler.removeCallbacks(host.eventRunnable)
                val manager = host.accessibilityManager
                manager.removeAccessibilityStateChangeListener(host.stateListener)
                manager.removeTouchExplorationStateChangeListener(host.touchListener)
            }
            5 -> {
                val host = target as ComposeHostView
                // Walk up the parents looking for a view tagged as a pooling container
                val hasPoolingContainer = SequenceUtils.generate(host.parent, ParentFunction.instance).any {
                    val v = it as? View ?: return@any false
                    val override = v.getTag(R.id.is_pooling_container_tag) as? Boolean
                    override ?: false
                }
                if (!hasPoolingContainer) {
                    host.dispose()
                }
            }
            6 -> {
                // Self-removal comes before cancel, so this listener calls cancel on the handle at
                // most once.
                view.removeOnAttachStateChangeListener(this)
                (target as JobHandle).cancel(null)
            }
            7 -> {
            }
            8 -> {
                val host = target as ViewHost
                // Unlike attach, removal here does not check isAttachedToWindow; a missing
                // listener or manager skips it.
                host.touchListener?.let { listener ->
                    host.accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
                }
            }
            else -> {
                val host = target as ComponentCallbackHost
                val context = view.context
                // Unregisters only if the attach branch registered, and resets the flag so that a
                // later attach registers again.
                if (host.registered) {
                    context.applicationContext.unregisterComponentCallbacks(host.componentCallbacks)
                    host.registered = false
                }
            }
        }
    }
}
