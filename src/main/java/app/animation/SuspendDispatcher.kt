/*
 * Runs one scroll operation on scope.scrollLogic as a suspending function object, chosen by mode
 * and given delay as its argument. Modes 0 and 2 fling with opposite flags, and mode 1 scrolls at
 * user-input priority.
 */
package app.animation

import androidx.compose.foundation.gestures.a_2
import geometry.PointOffset
import priority.ScrollPriority
import scrolling.ScrollBlock

class SuspendDispatcher(
    val scope: ScrollNode,
    val delay: Long,
    val mode: Int
) : suspend (Any?) -> Any? {

    constructor(scope: ScrollNode) : this(scope, 0L, 3)

    override suspend fun invoke(p1: Any?): Any? {
        // Any mode outside 0 to 2 takes the offset path and returns its result, while the other
        // modes return Unit.
        when (mode) {
            0 -> runMode0()
            1 -> runMode1()
            2 -> runMode2()
            // Mode 3 takes its value from the packed offset argument
            else -> return runMode3((p1 as PointOffset).packed)
        }
        return Unit
    }

    suspend fun runMode0() {
        scope.scrollLogic.fling(delay, false)
    }

    suspend fun runMode1() {
        val mutatePriority = ScrollPriority.UserInput
        val block = ScrollBlock(delay, null)
        scope.scrollLogic.scroll(mutatePriority, block)
    }

    suspend fun runMode2() {
        scope.scrollLogic.fling(delay, true)
    }

    suspend fun runMode3(offset: Long): Any? {
        return a_2.a(scope.scrollLogic, offset)
    }

}
