/*
 * Connects the Android lifecycle to Compose by keeping a lifecycle observer registered for as long
 * as the caller stays composed.
 */
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls [onResume] each time the screen's lifecycle resumes; [skipFirst] leaves out the first. */
@Composable
fun ResumeEffect(skipFirst: Boolean, onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest onResume is read when the event arrives, so a lambda replaced on recomposition is
    // called without re-registering the observer.
    val currentOnResume = rememberUpdatedState(onResume)
    DisposableEffect(lifecycleOwner) {
        // skip is reset whenever the effect restarts, for example with a new lifecycle owner, so
        // the first resume after that is skipped again.
        var skip = skipFirst
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (skip) skip = false else currentOnResume.value()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops calls once the screen leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
