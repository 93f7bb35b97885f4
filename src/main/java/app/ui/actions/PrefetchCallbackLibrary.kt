// Library branches of app.ui.actions.PrefetchCallback (0: Compose foundation nested prefetch-state
// traversal, 1: saveable Bundle key check), moved here unchanged; Compose foundation is the copy
// that is built. Out of the build.
package app.ui.actions

import android.os.Bundle
import r2.a2_2
import r2.b2_2
import kotlin.jvm.internal.Ref

/**
 * Runs one of two callbacks chosen by selector, with the Ref carrying state from call to call;
 * selector 0 returns a traversal action and selector 1 returns a Boolean.
 */
@Suppress("UNCHECKED_CAST")
private fun prefetchCallbackLibraryKinds(selector: Int, state: Ref.ObjectRef<Any?>, input: Any?): Any? {
        return when (selector) {
            0 -> {
                // A node that is not a PrefetchStateNode fails the cast below with
                // ClassCastException rather than being skipped.
                val node = input as b2_2
                val prefetchState = (node as PrefetchStateNode).prefetchState
                // The list is created on the first match and then reused through the shared
                // reference.
                var nested = state.element as MutableList<PrefetchState>?
                if (nested != null) {
                    nested.add(prefetchState)
                } else {
                    nested = mutableListOf(prefetchState)
                }
                state.element = nested
                // Nodes below a match are not visited, so only the outermost state on each path is
                // collected.
                a2_2.SkipSubtreeAndContinueTraversal
            }
            1 -> {
                val key = input as String
                // Example: if the saved bundle holds only the key "a", this gives false for "a"
                // and true for "b"; an empty Ref gives true for any key.
                val saved = state.element
                // This is true when nothing was saved or the saved bundle lacks the key.
                saved == null || !(saved as Bundle).containsKey(key)
            }
        }
}
