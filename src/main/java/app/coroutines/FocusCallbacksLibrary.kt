// Library branches of app.coroutines.FocusCallbacks (kinds 0, 1, 4, 6: Compose UI graphicsLayer
// value, progress semantics, focus-changed callback; kind 5: Material3 SheetState's positional
// threshold), moved here unchanged; Compose is the copy that is built. Out of the build.
package app.coroutines

import focus.FocusStatus
import focus.FocusStatusImpl

import geometry.PackedFloats

import graphics.LayerScope

import ranges.FloatBound

import semantics.RangeInfo
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

/**
 * Runs callback for one kind and adapts its result, casting value to the receiver that kind
 * expects. Kinds 2, 3 and any unmatched one return Unit without calling it.
 */
private fun focusCallbacksLibraryKinds(kind: Int, callback: () -> Any?, value: Any?): Any? {
        return when (kind) {
            // Kind 0 returns the callback's result as is and fails the cast if it is not
            // PackedFloats.
            0 -> callback() as PackedFloats
            // Kind 1 accepts any Number from the callback and narrows it to Float before setting
            // the layer value.
            1 -> {
                (value as LayerScope).setLayerValue(
                    (callback() as Number).toFloat()
                )
                Unit
            }
            4 -> {
                val receiver = value as SemanticsReceiver
                val result = callback()
                // A NaN progress value is reported as 0 instead of being passed on.
                val progress = (if ((result as Number).toFloat().isNaN()) null else result) as Float?
                val fraction = progress ?: 0.0f
                val bound = FloatBound(1.0f)
                val info = RangeInfo(fraction, bound)
                SemanticsKeys.progress.set(receiver, info)
                Unit
            }
            5 -> (callback() as Number).toFloat()
            6 -> {
                val state = value as FocusStatus
                // The callback runs only while the target has focus.
                if ((state as FocusStatusImpl).hasFocus() && callback != null) {
                    callback()
                }
                Unit
            }
            else -> Unit
        }
}
