// Library branches of app.render.CoroutineTask (Compose foundation/material3 scroll internals),
// moved unchanged out of CoroutineTask.kt and kept out of the build: they do not compile against the
// libraries' public API.
package app.render

/**
 * Holds an owner and two integers, and on invoke forwards them to the owner chosen by phase. The
 * one constructor here sets phase to 2.
 */
private class CoroutineTaskLibrary {
    val phase: Int
    val owner: Any?
    var state: Int = 0
    var count: Int = 0

    /**
     * With phase 2, invoke casts owner back to h0.y_2 and calls j with state first and count
     * second, so the argument order given here matters.
     */
    constructor(owner: h0.y_2, state: Int, count: Int) {
        phase = 2
        this.owner = owner
        this.state = state
        this.count = count
    }

    suspend fun invoke(p1: Any?) {
        when (phase) {
            0 -> {
                val target = owner as c1.o3_2
                val listState = target.a
                // The distance is passed relative to the current position. For example, a count of
                // 10 with i() at 4 gives 6.
                b0.s2_2.b(listState, count - listState.a.i(), target.c)
            }
            // The owner stored by the constructor is the same object cast back here, so no other
            // owner type reaches this branch.
            2 -> {
                val sc = owner as h0.y_2
                sc.j(state, count)
            }
            3 -> {
                val t = (owner as j0.q0_2).y
                t.e(count)
            }
            else -> {
                l0.x_2.g(count, owner as l0.b_2)
            }
        }
    }
}
