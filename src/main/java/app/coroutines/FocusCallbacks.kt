/*
 * Wraps a no-argument callback as a one-argument function that ignores its argument; kinds 2, 3
 * and 7 return Unit, and any other kind returns the callback's result.
 */
package app.coroutines

class FocusCallbacks(val kind: Int, val callback: () -> Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val callback = this.callback
        return when (kind) {
            2 -> {
                callback()
                Unit
            }
            3 -> {
                callback()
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
