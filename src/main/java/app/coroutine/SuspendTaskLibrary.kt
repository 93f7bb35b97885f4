// Library branches of app.coroutine.SuspendTask (kotlinx.coroutines runBlocking on the caller's
// dispatcher, lifecycle's LifecycleCoroutineScope registration, Room's raw connection use), moved
// unchanged; those libraries are the copies that are built. Out of the build.
package app.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import app.coroutines.ParkBlock
import app.coroutines.SuspendBlock
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Dispatches on kind and casts owner and extra to the types that kind expects, so a mismatched
 * argument throws ClassCastException. Kind 0 runs a suspend block and waits for its result, kind 4
 * ties a scope to a lifecycle, and kinds 8 and 9 run a lambda against a Room raw connection.
 */
private suspend fun suspendTaskLibrary(kind: Int, owner: Any?, extra: Any?): Any? {
        when (kind) {
            0 -> {
                val context = (owner as CoroutineScope).coroutineContext
                // This throws if the scope's context has no dispatcher or interceptor.
                val dispatcher = context[ContinuationInterceptor]!!
                // The same deferred goes to both SuspendBlock and ParkBlock. That is how the
                // launched block and the blocking wait below refer to one result.
                val blocking = CompletableDeferred<Any?>()
                // The block starts UNDISPATCHED on the caller's dispatcher, so it runs on this
                // thread up to its first suspension. Its result is delivered through the deferred.
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED, SuspendBlock(blocking, extra as suspend CoroutineScope.() -> Any?, null))
                // An interrupt while blocking does not abandon the wait. The loop retries until
                // the deferred completes.
                while (!blocking.isCompleted) {
                    try {
                        // runBlocking uses the same interceptor as the launch. Whatever it returns
                        // becomes the task's result, and the deferred is not checked again.
                        return runBlocking(dispatcher, ParkBlock(blocking, null, 1))
                    } catch (e: InterruptedException) {
                        // After an interrupt the loop condition is tested again. A deferred that
                        // completed in the meantime is read below instead of blocking a second
                        // time.
                        continue
                    }
                }
                // This is reached when the deferred is already complete, either before the loop
                // starts or after an interrupt.
                return blocking.getCompleted()
            }
            4 -> {
                val scope = owner as CoroutineScope
                val observer = extra as LifecycleCoroutineScopeImpl
                val lifecycle = observer.lifecycle
                // DESTROYED is the only state ordered below INITIALIZED. So the observer is added
                // unless the lifecycle is already destroyed, and in that case the scope is
                // cancelled instead.
                if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(observer)
                } else {
                    // Cancelling the context's job with a null cause cancels every coroutine
                    // started in that scope.
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            8 -> {
                val connection = owner as RawConnectionAccessor
                val accessor = connection.rawConnection
                // Whatever the lambda returns becomes the task's result.
                return (extra as (SQLiteConnection) -> Any?).invoke(accessor)
            }
            // Kind 9 runs exactly the same steps as kind 8.
            9 -> {
                val connection = owner as RawConnectionAccessor
                val accessor = connection.rawConnection
                return (extra as (SQLiteConnection) -> Any?).invoke(accessor)
            }
        }
        // Any kind not handled above returns Unit without touching owner or extra.
        return Unit
}
