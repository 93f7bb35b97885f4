package app.coroutines

import focus.FocusStatus
import focus.FocusStatusImpl

import geometry.PackedFloats

import graphics.LayerScope

import ranges.FloatBound

import semantics.RangeInfo
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

class FocusCallbacks(val kind: Int, val callback: () -> Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val callback = this.callback
        return when (kind) {
            0 -> callback() as PackedFloats
            1 -> {
                (value as LayerScope).setLayerValue(
                    (callback() as Number).toFloat()
                )
                Unit
            }
            2 -> {
                callback()
                Unit
            }
            3 -> {
                callback()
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
            7 -> {
                callback()
                Unit
            }
            else -> callback()
        }
    }
}
