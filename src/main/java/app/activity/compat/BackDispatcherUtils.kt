/*
 * None of these helpers checks the SDK level, yet each relies on an API-33-or-later platform call,
 * and EditorBoundsInfo needs API 34. Callers must reach them only on such releases. Several
 * helpers take Any and cast, so callers can hold dispatchers and callbacks without naming the
 * newer types.
 */
package app.activity.compat

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import android.view.inputmethod.InputMethodManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import geometry.Bounds
import graphics.BrushDefaults
import java.util.ArrayList
import result.ParcelableResult
import app.product.ComposeLayoutNode
import views.HostView

/**
 * Utilities for back dispatching, bundle, accessibility and input method operations.
 */
object BackDispatcherUtils {

    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /**
     * Reads the value as ParcelableResult regardless of what the caller wants. A missing key or a
     * value of another class gives null.
     */
    fun getParcelableCompat(key: String?, bundle: Bundle): Any? =
        bundle.getParcelable(key, ParcelableResult::class.java)

    fun getParcelableArrayListCompat(bundle: Bundle, key: String?, clazz: Class<*>): ArrayList<*>? =
        bundle.getParcelableArrayList(key, clazz)

    fun getNodeUniqueId(info: AccessibilityNodeInfo): String? =
        info.uniqueId

    fun isNodeTextSelectable(info: AccessibilityNodeInfo): Boolean =
        info.isTextSelectable

    /**
     * Registers at overlay priority only when ComposeLayoutNode.isSupported accepts the callback.
     * If the host finds no dispatcher, the ?. call does nothing.
     */
    fun registerBackCallback(host: HostView, callback: BackInvokedHandler) {
        if (ComposeLayoutNode.isSupported(callback)) {
            host.findOnBackInvokedDispatcher()
                ?.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback)
        }
    }

    /**
     * Uses the same isSupported check as registration, so unregistering follows the same path as
     * registering.
     */
    fun unregisterBackCallback(host: HostView, callback: BackInvokedHandler) {
        if (ComposeLayoutNode.isSupported(callback)) {
            host.findOnBackInvokedDispatcher()
                ?.unregisterOnBackInvokedCallback(callback)
        }
    }

    /**
     * Unlike registerBackCallback, this uses default priority and no support check. Arguments of
     * any other type throw ClassCastException.
     */
    fun registerBackCallbackOnDispatcher(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback,
        )
    }

    /**
     * The same rectangle, converted to RectF, serves as both the editor bounds and the handwriting
     * bounds.
     */
    fun applyEditorBoundsInfo(builder: CursorAnchorInfo.Builder, rect: Bounds) {
        builder.setEditorBoundsInfo(
            EditorBoundsInfo.Builder()
                .setEditorBounds(BrushDefaults.toRectF(rect))
                .setHandwritingBounds(BrushDefaults.toRectF(rect))
                .build()
        )
    }

    /**
     * Builds the same EditorBoundsInfo as applyEditorBoundsInfo from the same inputs.
     */
    fun applyEditorBoundsInfoAlt(builder: CursorAnchorInfo.Builder, rect: Bounds) {
        builder.setEditorBoundsInfo(
            EditorBoundsInfo.Builder()
                .setEditorBounds(BrushDefaults.toRectF(rect))
                .setHandwritingBounds(BrushDefaults.toRectF(rect))
                .build()
        )
    }

    fun startStylusHandwritingForView(manager: InputMethodManager, view: View) {
        manager.startStylusHandwriting(view)
    }

    fun unregisterBackCallbackOnDispatcher(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
    }
}
