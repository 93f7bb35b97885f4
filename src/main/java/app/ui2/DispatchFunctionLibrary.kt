// Library kinds of app.ui2.DispatchFunction (staggered-grid lanes 7, node ordering 9-10, the HTTP client's
// execute 18-19, a focusable host's attach 20), moved unchanged; the libraries are the copies that are built.
// Out of the build.
package app.ui2

import launcher.CoroutineLauncher
import app.dispatch2.LaunchTask
import app.ui.actions.Disposable
import callbacks.Lambda
import client.ClientCalls
import diagnostics.Logger
import focus.ScreenHost
import grid.LaneHost
import inapp.text.RequestClient
import interaction.HideAction
import interaction.ShowAction
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.ObjectRef
import nodes.Helpers
import ordering.NodeOrdering
import ordering.NodeRelation
import ordering.Relations
import state.BoolState
import tree.Node

/**
 * Routes library kinds 7, 9, 10, 18, 19 and 20 to the receiver. Kind 7 returns an IntArray, kind 9
 * a Boolean, kinds 10, 18 and 19 whatever their callee returns, and kind 20 Unit. Any other kind
 * returns Unit.
 */
@Suppress("UNCHECKED_CAST")
private fun DispatchFunction.libraryKinds(kind: Int, p1: Any?, p2: Any?): Any? = when (kind) {
        // Fills n entries for position x, one per lane. A blocked x yields n copies of x. Example:
        // x=10, n=4, laneOf(10)=1 gives laneCount=1, buf[0]=previousInLane(10, 0), buf[1]=10, and
        // buf[2], buf[3] the next indices after 10 in lanes 2 and 3.
        7 -> {
            val x = (p1 as Number).toInt()
            val n = (p2 as Number).toInt()
            val host = receiver as LaneHost
            val lanes = host.lanes
            // buf gets one slot per lane. Slots before laneCount hold earlier entries,
            // buf[laneCount] holds x, and later slots hold the entries that follow.
            val buf = IntArray(n)
            if (!host.state.value.restricted.isBlocked(x)) {
                var laneCount = 0
                // Called with x + n before laneOf or any scan touches the lanes.
                lanes.munch(x + n)
                var d = lanes.laneOf(x)
                // A lane of -1 or -2 leaves laneCount at 0, so x goes into buf[0] and only the
                // forward scan runs.
                if (d != -2 && d != -1) {
                    if (d < 0) {
                        Logger.report("Expected positive lane number, got $d instead.")
                    }
                    // Capped at n so the backward walk never starts past the buffer.
                    laneCount = if (d < n) d else n
                }
                var prev = x
                // Each step asks for the entry before the last result. With laneCount 2, buf[1] is
                // previousInLane(x, 1) and buf[0] is previousInLane(buf[1], 0).
                for (i in laneCount - 1 downTo 0) {
                    prev = lanes.previousInLane(prev, i)
                    buf[i] = prev
                    // Once a lane has no earlier entry, every lower lane is marked -1 too and the
                    // walk stops.
                    if (prev == -1) {
                        buf.fill(-1, toIndex = i)
                        break
                    }
                }
                buf[laneCount] = x
                // each following lane continues searching after the index found for the lane before it
                var candidate = x
                // Example with x=10, laneCount 1 and n 4: lane 2 scans 11, 12 and onward to its
                // first match, say 13, and lane 3 then starts at 14.
                for (i in laneCount + 1 until n) {
                    candidate++
                    val end = lanes.offset + (lanes.entries as IntArray).size
                    while (candidate < end && !lanes.isInLane(candidate, i)) {
                        candidate++
                    }
                    // Lanes with no match after x get end, one past the last entry, never a larger
                    // value.
                    if (candidate >= end) {
                        candidate = end
                    }
                    buf[i] = candidate
                }
                buf
            } else {
                buf.fill(x)
                buf
            }
        }
        9 -> {
            val first = p1 as Node
            val second = p2 as Node
            // The cast only checks the receiver's type. The comparison uses Relations.standard.
            receiver as NodeOrdering
            // strictly before: related one way but not the other
            val relation = Relations.standard
            // Example: if first is at most second but not the reverse, the result is true. If both
            // hold, as with equal ranks, the result is false.
            relation.isAtMost(first, second) && !relation.isAtMost(second, first)
        }
        // Returns whatever relate gives for p1 and p2, in that order.
        10 -> (receiver as NodeRelation).relate(p1 as Node, p2 as Node)
        // Generic type arguments are erased, so these casts only check for Function1 and
        // Continuation.
        18 -> ClientCalls.execute(
            receiver as RequestClient,
            p1 as Function1<Any?, Any?>,
            p2 as Continuation<Any?>
        )
        // Same call as kind 18.
        19 -> ClientCalls.execute(
            receiver as RequestClient,
            p1 as Function1<Any?, Any?>,
            p2 as Continuation<Any?>
        )
        // Acts only while the host is attached and the attached flag actually changed. Repeated
        // equal states do nothing.
        20 -> {
            val previous = p1
            val current = p2
            val host = receiver as ScreenHost
            if (host.attached) {
                // p1 and p2 are cast to BoolState only after host.attached passes, so while the
                // host is detached they are never examined.
                val newAttached = (current as BoolState).attached
                if (newAttached != (previous as BoolState).attached) {
                    // The callback hears the new flag first, before the launch, the observation
                    // and the screen changes below.
                    host.onAttachChanged?.invoke(newAttached)
                    if (newAttached) {
                        // Attaching first launches a LaunchTask on the host's scope. It then hands
                        // ref to a Lambda passed to Helpers.observe, and ref.element is read right
                        // after.
                        CoroutineLauncher.launch(host.scope, null, LaunchTask(host, null, 6), 3)
                        val ref = ObjectRef<Any?>()
                        Helpers.observe(host, Lambda(ref, 14, host))
                        // The disposable is acquired here and released on detach, so each attach
                        // holds at most one.
                        val pinned = ref.element as Disposable?
                        pinned?.acquire()
                        // ref starts with a null element. If observe leaves it unset, no
                        // disposable is acquired and host.disposable becomes null.
                        host.disposable = pinned
                        val attached = host.contentFragment
                        // The screen is attached only when the content fragment's node is itself
                        // attached.
                        if (attached != null && attached.node.attached) {
                            host.currentScreen()?.attachTo(host.contentFragment)
                        }
                    } else {
                        // Detaching releases and clears the disposable first, then detaches the
                        // screen with attachTo(null).
                        host.disposable?.release()
                        host.disposable = null
                        host.currentScreen()?.attachTo(null)
                    }
                    // Invalidation runs on both attach and detach. It comes after the disposable
                    // and screen are updated and before any transition action.
                    Helpers.invalidate(host)
                    val transition = host.transition
                    // With no transition, no show or hide is applied and pendingShow stays as it
                    // was.
                    if (transition != null) {
                        if (newAttached) {
                            // Any pending show is hidden before a new one is applied, so at most
                            // one show is ever pending. Detaching hides it and clears it.
                            host.pendingShow?.let {
                                host.apply(transition, HideAction(it))
                                host.pendingShow = null
                            }
                            val newDelta = ShowAction()
                            host.apply(transition, newDelta)
                            host.pendingShow = newDelta
                        } else {
                            host.pendingShow?.let {
                                host.apply(transition, HideAction(it))
                                host.pendingShow = null
                            }
                        }
                    }
                }
            }
            Unit
        }
    else -> Unit
}
