/*
 * Runs a value down to zero frame by frame on the calling coroutine's frame clock. The fields are
 * state shared between the loop and the frame steps, and each step is given this object.
 * animateToZero steps frames until currentValue is within 0.01 of zero, calls afterAnimation after
 * every frame, and resets the run fields however it exits.
 */
package app.animation

import callbacks.ArgumentCallback
import callbacks.FrameTask
import motion.MotionSpec
import motion.MotionUtils
import motion.VectorValue
import platform.DurationScale
import platform.DurationScaleKeys
import preconditions.Checks
import runtime.FrameClocks
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class AnimationState(spec: MotionSpec) {

    @JvmField
    var startTime: Long = Long.MIN_VALUE
    @JvmField
    val valueHolder = spec.vectorize(MotionUtils.floatConverter)
    @JvmField
    var isRunning = false
    @JvmField
    var targetValue: VectorValue = ZeroValue
    @JvmField
    var currentValue = 0f

    suspend fun animateToZero(
        key0: ArgumentCallback,
        afterAnimation: FrameAction
    ) {
        if(isRunning) {
            Checks.reportIllegalState("animateToZero called while previous animation is running")
        }

        // A context without a duration scale counts as scale 1.
        val durationScale = (coroutineContext[DurationScaleKeys.key] as DurationScale?)?.scaleFactor() ?: 1f

        isRunning = true

        try {
            while (abs(currentValue) >= 0.01f) {
                FrameClocks.frameClockOf(coroutineContext).withFrame(DecayFrameStep(this, durationScale, key0))
                afterAnimation.invoke()
                // A zero duration scale finishes after a single frame
                if (durationScale == 0f) {
                    break
                }
            }

            // Adds one last frame when the loop ended near zero but not at it, for example at
            // 0.004.
            if (currentValue != 0f) {
                FrameClocks.frameClockOf(coroutineContext).withFrame(FrameTask(this, 5, key0))
                afterAnimation.invoke()
            }

        } finally {

            // These resets sit in finally, so after a cancellation or an exception a later call
            // does not trip the running check.
            startTime = Long.MIN_VALUE
            targetValue = ZeroValue
            isRunning = false

        }
    }

    companion object {
        @JvmField
        val ZeroValue = VectorValue(0f)
    }
}
