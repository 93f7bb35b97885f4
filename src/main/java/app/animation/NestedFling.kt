package app.animation

import app.units.PlaneVelocity

// runs a fling through the nested scroll chain before and after the own fling
class NestedFling(@JvmField val logic: ScrollLogic) : suspend (PlaneVelocity) -> PlaneVelocity {

    /**
     * Example: available 100, preFling takes 30, and the own fling leaves 20 of the remaining 70.
     * If postFling then takes 5, the result is 100 − (20 − 5) = 85 consumed.
     */
    override suspend fun invoke(available: PlaneVelocity): PlaneVelocity {
        val preConsumed = logic.nestedDispatcher.preFling(available)
        val remaining = available - preConsumed
        val left = logic.performFling(remaining)
        val postConsumed = logic.nestedDispatcher.postFling(remaining - left, left)
        return available - (left - postConsumed)
    }
}
