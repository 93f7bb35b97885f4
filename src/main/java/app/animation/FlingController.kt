/*
 * Holds a set of untyped fields whose contents depend on which constructor built the controller:
 * lane bounds for a LaneFiller, wheel-scroll smoothing for a ScrollLogic, or profile lookup for an
 * Executor. On the wheel path, scrollSmoothly records each delta in the per-axis velocity trackers
 * through applyOffset and folds in deltas already queued in the channel. It then runs a
 * SmoothScrollBlock inside userScroll and finally launches a StopFlingTask with the tracked or
 * derived velocity. awaitNextDelta lets a running block swap in the next delta. The casts in these
 * methods expect the fields stored by the ScrollLogic constructor.
 */
package app.animation

import android.content.res.AssetManager
import android.os.Build
import app.geometry.velocityOf
import app.grid.LaneFiller
import app.holders.PairState
import app.jobs.ResultTask
import app.animation.FlingStep
import app.motion.newAnimationState
import app.profiles.ProfileCallback
import app.profiles.ProfileVersions
import app.queues.QueuePoll
import app.runtime.IntCell
import app.scroll.ScrollOwner
import app.tasks.PendingTask
import app.tasks.ScopedTask
import app.tracking.AxisVelocityTracker
import app.units.PlaneVelocity
import app.units.ScreenDensity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("UNCHECKED_CAST")
class FlingController {
    @JvmField
    var pendingResult: Any? = null

    /**
     * True only while userScroll's scoped block is running.
     */
    @JvmField
    var animating = false

    /**
     * Holds the LaneFiller, ScrollLogic or Executor, depending on the constructor.
     */
    @JvmField
    val scroller: Any?

    @JvmField
    var host: Any?

    @JvmField
    val channel: Any?

    @JvmField
    var config: Any?

    @JvmField
    val state: Any?

    @JvmField
    var velocityTracker: Any? = null

    constructor(minValues: IntArray, maxValues: IntArray, scroller: LaneFiller) {
        this.scroller = scroller
        host = minValues
        // State becomes the smallest minimum when all minimums are positive, otherwise 0. Channel
        // becomes the smallest maximum among the entries sharing that minimum. For min [3,2,2] and
        // max [9,7,5], state is 2 and channel is 5.
        state = IntCell(minPositive(minValues))
        config = maxValues
        channel = IntCell(minValueForMin(minValues, maxValues))
        // Unlike minPositive, this is the plain minimum, so min [3,-1] gives -1 here while state
        // is 0.
        var st = 0
        if (minValues.isNotEmpty()) {
            st = minValues[0]
            for (i in 1 until minValues.size) if (st > minValues[i]) st = minValues[i]
        }
        velocityTracker = FlingStep(st, 90, 200)
    }

    constructor(logic: ScrollLogic, owner: ScrollOwner, stopCallback: ScrollStopCallback, density: ScreenDensity) {
        scroller = logic
        host = owner
        state = stopCallback
        config = density
        // The channel has unbounded capacity, so wheel deltas can be sent without suspending and
        // are drained later by sumQueued.
        channel = Channel<WheelDelta>(Int.MAX_VALUE)
        velocityTracker = PairState(1)
    }

    constructor(manager: AssetManager, executor: Executor, callback: ProfileCallback, apkName: String, profileFile: File) {
        animating = false
        scroller = executor
        host = callback
        channel = apkName
        config = profileFile
        // pick the profile version that matches the running SDK; stays null below API 24
        val ver = Build.VERSION.SDK_INT
        var version: ByteArray? = null
        if (ver >= 24) {
            // Every API level from 31 upward shares one profile version, while levels 24 to 30 are
            // matched individually.
            if (ver >= 31) {
                version = ProfileVersions.forApi31
            } else {
                when (ver) {
                    24, 25 -> version = ProfileVersions.forApi24
                    26 -> version = ProfileVersions.forApi26
                    27 -> version = ProfileVersions.forApi27
                    28, 29, 30 -> version = ProfileVersions.forApi28
                }
            }
        }
        state = version
    }

    companion object {
        @JvmStatic
        suspend fun scrollSmoothly(controller: FlingController, logic: ScrollLogic, delta: WheelDelta, speed: Float, limit: Float) {
            // The delta is kept in a Ref so that the SmoothScrollBlock and awaitNextDelta share it
            // and can replace it.
            val deltaRef = Ref.ObjectRef<WheelDelta>()
            deltaRef.element = delta
            // The raw delta reaches the trackers before merging, so every wheel event contributes
            // its own timed point.
            controller.applyOffset(delta)
            val queued = sumQueued(controller.channel as Channel<WheelDelta>)
            if (queued != null) {
                controller.applyOffset(queued)
                deltaRef.element = deltaRef.element.merge(queued)
            }
            val targetRef = Ref.FloatRef()
            targetRef.element = logic.singleAxis(logic.reverseOffset(deltaRef.element.offset))
            // A negligible target ends the call before any animation or fling is started.
            if (isNegligible(targetRef.element)) {
                return
            }
            val animationRef = Ref.ObjectRef<Any?>()
            animationRef.element = newAnimationState(0.0f, 0.0f)
            // This suspends until the scoped block finishes, and animating stays true meanwhile.
            controller.userScroll(logic, SmoothScrollBlock(targetRef, animationRef, deltaRef, speed, controller, limit, logic))
            val trackers = controller.velocityTracker as PairState
            var velocity = velocityOf(
                (trackers.primary as AxisVelocityTracker).velocity(Float.MAX_VALUE),
                (trackers.secondary as AxisVelocityTracker).velocity(Float.MAX_VALUE)
            )
            if (velocity.packedValue == 0L) {
                // nothing tracked: derive a velocity from the scroll target along the axis
                val distance = Math.min(Math.abs(targetRef.element) / 100, limit)
                val value = logic.reverseValue(Math.signum(targetRef.element)) * distance * 1000
                velocity = if (value == 0.0f) {
                    PlaneVelocity(0L)
                } else if (logic.orientation == Axis.Horizontal) {
                    velocityOf(value, 0.0f)
                } else {
                    velocityOf(0.0f, value)
                }
            }
            val stopCallback = controller.state as ScrollStopCallback
            val node = stopCallback.receiver as WheelScrollNode
            // The fling is launched in the node's host scope, so this function returns without
            // waiting for it.
            node.host.scope().launch(block = StopFlingTask(node, velocity, 2))
        }

        @JvmStatic
        suspend fun awaitNextDelta(
            controller: FlingController,
            deltaRef: Ref.ObjectRef<WheelDelta>,
            targetRef: Ref.FloatRef,
            logic: ScrollLogic,
            animationRef: Ref.ObjectRef<Any?>,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout means no time is left, so the caller stops without polling.
            if (timeoutMillis < 0L) {
                return false
            }
            // A null result means no delta arrived before the timeout.
            val next = withTimeoutOrNull(timeoutMillis, PendingTask(controller, 5)) as WheelDelta?
            if (next == null) {
                return false
            }
            // The immediate flag carries over from the current delta, while the offset and time
            // come from the new one.
            val immediate = deltaRef.element.immediate
            val offset = next.offset
            val time = next.timeMillis
            deltaRef.element = WheelDelta(offset, time, immediate)
            targetRef.element = logic.singleAxis(logic.reverseOffset(offset))
            // The animation state is reset so the next segment animates from zero toward the new
            // target.
            animationRef.element = newAnimationState(0.0f, 0.0f)
            controller.applyOffset(next)
            // Returning true tells the caller to keep animating toward the new target.
            return !isNegligible(targetRef.element)
        }

        @JvmStatic
        fun minPositive(v: IntArray): Int {
            var m = Int.MAX_VALUE
            for (x in v) if (x <= 0) { return 0 } else if (m > x) m = x
            return if (m == Int.MAX_VALUE) 0 else m
        }

        @JvmStatic
        fun minValueForMin(x: IntArray, y: IntArray): Int {
            val e = minPositive(x)
            var r = Int.MAX_VALUE
            for (i in y.indices) if (x[i] == e) r = min(r, y[i])
            return if (r == Int.MAX_VALUE) 0 else r
        }

        // merges every delta that is already waiting in the channel
        @JvmStatic
        fun sumQueued(channel: Channel<WheelDelta>): WheelDelta? {
            // The fold merges older deltas with newer ones in queue order and returns null when
            // nothing is waiting.
            val poll = QueuePoll(3, channel)
            var sum: WheelDelta? = null
            val pending = iterator(QueuedDeltas(poll, 1))
            while (pending.hasNext()) {
                var next = pending.next()
                if (sum != null) {
                    next = sum.merge(next)
                }
                sum = next
            }
            return sum
        }
    }

    /**
     * The scalar is turned into an offset on this axis and dispatched through the session's scope.
     * The part reported back is then reduced to a single-axis value.
     */
    fun projectOffset(s: ScrollSession, v: Float): Float {
        val logic = scroller as ScrollLogic
        val offset = logic.toOffset(logic.reverseValue(v))
        val target = s.logic
        return logic.singleAxis(logic.reverseOffset(target.dispatchScroll(target.scrollScope, offset, 1)))
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, name: String): FileInputStream? {
        return try {
            manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val msg = e.message ?: ""
            if (msg.contains("compressed")) {
                // a compressed asset cannot be opened as a file descriptor
                (host as ProfileCallback).reportCompressed()
            }
            null
        }
    }

    /**
     * The ResultTask runs on the executor, so only the Executor constructor supports this call.
     */
    fun dispatch(kind: Int, data: Serializable) {
        (scroller as Executor).execute(ResultTask(this, kind, data, 2))
    }

    /**
     * Both axes receive the same timestamp, so x and y velocities are measured over identical
     * intervals.
     */
    fun applyOffset(off: WheelDelta) {
        val trackers = velocityTracker as PairState
        val time = off.timeMillis
        val offset = off.offset
        // the offset packs x in the high and y in the low 32 bits
        (trackers.primary as AxisVelocityTracker).addPoint(Float.fromBits((offset shr 32).toInt()), time)
        (trackers.secondary as AxisVelocityTracker).addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)
    }

    suspend fun userScroll(logic: ScrollLogic, block: SmoothScrollBlock) {
        animating = true
        coroutineScope(ScopedTask(logic, block, 12))
        animating = false
    }
}
