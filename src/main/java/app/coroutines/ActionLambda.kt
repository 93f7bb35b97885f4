/*
 * Forwards each non-null navigation result to handler, then clears the entry's saved value so the
 * same pick is not handled again.
 */
package app.coroutines

import androidx.navigation.NavBackStackEntry

/**
 * The inquiry form's observer of its entry's "selected_address" result (kind 1): a picked address
 * goes to [handler], then the result is cleared on [entry] so it is handled once.
 */
class ActionLambda(
    val handler: (Any?) -> Unit,
    val kind: Int,
    val entry: NavBackStackEntry,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != null) {
            handler(value)
            entry.savedStateHandle["selected_address"] = null
        }
    }
}
