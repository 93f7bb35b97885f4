// Library branch of app.net.report.InputLambda (kind 3: Compose animation value/velocity through
// a TwoWayConverter), moved here unchanged; Compose animation is the copy that is built. Out of the
// build.
package app.net.report

import app.dispatch2.i_2
import app.dispatch2.y1_2

/**
 * kind has no matched value, so every call runs the one branch, invokes callback once and returns
 * Unit.
 */
private fun inputLambdaLibraryKind(kind: Int, callback: (Any?, Any?) -> Any?, o: Any?): Any? {
        when (kind) {
            else -> {
                val converter: y1_2 = x.d_2.j
                val state = o as i_2
                val value = state.e.value
                val converted = converter.b.invoke(state.f)
                // callback receives state.e.value first, then the converter's b applied to
                // state.f.
                callback.invoke(value, converted)
            }
        }
        return Unit
}
