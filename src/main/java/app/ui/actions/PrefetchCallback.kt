/*
 * Runs whatever lambda the shared reference holds at the time of the call. Every selector value
 * takes the same branch, and the result is always Unit.
 */
package app.ui.actions

import kotlin.jvm.internal.Ref

/** Callbacks sharing one mutable reference, chosen by [selector]. */
class PrefetchCallback(
    @JvmField val state: Ref.ObjectRef<Any?>,
    @JvmField val selector: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            else -> {
                input as androidx.compose.foundation.text.KeyboardActionScope
                (state.element as () -> Any?).invoke()
                Unit
            }
        }
    }
}
