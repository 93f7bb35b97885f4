// Library branch of app.ui2.ProfileCallbacks (kind 4: Compose runtime snapshot apply-observer
// merge), moved here unchanged; the Compose runtime is the copy that is built. Out of the build.
package app.ui2

/**
 * when (4) always takes its 4 branch. The callback's result must be a q1.f_2, and it is returned
 * after q1.k_2.d is updated from its g().
 */
private fun profileCallbacksKind4(callback: (Any?) -> Any?, p1: Any?): Any? {
    when (4) {
            4 -> {
                val result = callback.invoke(p1 as q1.j?) as q1.f_2
                // The read and replace of q1.k_2.d happen under one lock on q1.k_2.c, so
                // concurrent merges are not lost.
                synchronized(q1.k_2.c) {
                    q1.k_2.d = q1.k_2.d.u(result.g())
                }
                return result
            }
        else -> return Unit
    }
}
