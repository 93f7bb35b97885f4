// Library cases of app.cart.SuspendTask (Compose WindowRecomposer, Popup position, foundation gestures and text
// cursor, WorkManager ConstraintTracker, Room transactions and invalidation, Material3 swipe dismiss), moved
// unchanged; those libraries are the copies that are built. Out of the build.
package app.cart

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.view.View
import com.fenvedor.autopartsmall.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one step of the library case chosen by caseIndex, in the same label-and-result scheme as
 * the app cases. Label 0 is a first entry, higher labels are resumption points, and any other
 * label throws before any work is done.
 */
@Suppress("UNCHECKED_CAST")
private fun SuspendTask.invokeSuspendLibrary(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Any caseIndex without its own arm, such as 4 or 27, takes the final else arm.
        when (caseIndex) {
            1 -> {
                val scope = receiver as CoroutineScope
                // Both labels enter the same loop, so a resume only rethrows a failure; the loop
                // re-checks its condition on the scope before every wait.
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                // Each round waits 10000 ms; the loop stops once the condition on the scope is
                // false.
                while (dn.a0_2.t(scope)) {
                    HashMap<Any?, Any?>()
                    // Saved before suspending so the scope is still in receiver on resume.
                    receiver = scope
                    // Label 1 is the only resumption point, and resuming re-enters the loop at the
                    // top rather than part way through the body.
                    label = 1
                    if (dn.a0_2.j(10000L, this) === suspended) return suspended
                }
                return Unit
            }
            2 -> {
                // Cases 2, 3, 5, 17, 26 and the else arm share one shape: they build the call's
                // inputs from receiver and argument, suspend once under label 1, and on resume
                // only rethrow a failure.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = receiver as l2.z_2
                        val block = a1.p0_2(argument as l0.x_2, null, 2)
                        label = 1
                        // The call's returned value matters only for the suspended check; the case
                        // ends with Unit either way.
                        if (b0.s2_2.d(target, block, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // receiver and argument give the target and source, in that order.
                        val target = receiver as m0.f_2
                        val source = argument as b0.f_2
                        label = 1
                        if (hk.a_2.q(target, source, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = receiver as l2.z_2
                        val state = argument as a1.z1_2
                        // The block wraps the argument state; null and 7 are passed through to
                        // b0.r2_2.d as they stand.
                        val block = a1.p1_2(state, 2)
                        label = 1
                        if (b0.r2_2.d(target, null, block, this, 7) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val owner = receiver as s2.c2_2
                        val observer = argument as s2.s0_2
                        // receiver keeps the owner across the suspension.
                        receiver = owner
                        label = 1
                        // Registration on observer.b and the value given to the continuation both
                        // happen before r() decides whether to suspend.
                        val continuation = dn.g_2(1, w8.b_2.B(this))
                        continuation.s()
                        val registry = observer.b
                        val state = registry.a
                        state.a()
                        registry.b.set(h3.c0_2(registry, state))
                        continuation.u(en.d_2(owner, 8, observer))
                        // If r() gives anything but the suspended marker, the case falls straight
                        // through to the final throw.
                        if (continuation.r() === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reaching the end after a resume always throws; the block never returns a value.
                throw ac.b_2(0)
            }
            7 -> {
                val recomposer = receiver as g1.a2_2
                val view = argument as View
                // label is copied once, so the try block can still tell a first entry from a
                // resume after label is set to 1.
                val state = label
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On a first entry a failed result throws outside the try and leaves the tag
                // alone. On a resume it throws inside the try, so the tag may be cleared first.
                if (state == 0) result.getOrThrow()
                try {
                    if (state == 1) {
                        result.getOrThrow()
                    } else {
                        label = 1
                        // Waits on recomposer.t with a g1.x1_2 argument; the tag is handled only
                        // after this returns or throws.
                        val outcome = gn.h0_2.j(recomposer.t, g1.x1_2(2, null, 0), this)
                        if (outcome === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // The tag is cleared only while it still points at this recomposer, so a
                    // context set on the view later is left in place.
                    if (s2.c3_2.b(view) === recomposer) {
                        // Setting null under the composition context tag id means the view no
                        // longer points at this recomposer.
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                // On normal completion the tag gets the same conditional clearing as on failure.
                if (s2.c3_2.b(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow: gn.h_2 = receiver as gn.o0_2
                        // The collector is built from argument with 3 and collects receiver's flow
                        // under label 1.
                        val collector = di.l_2(3, argument as s2.f2_2)
                        label = 1
                        // If collection finishes without suspending, the final throw is still
                        // reached.
                        if (flow.c(collector, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reaching the end after a resume always throws; the block never returns a value.
                throw ac.b_2(0)
            }
            9 -> {
                // Both labels read the scope from receiver; label 1 also finishes the location
                // check for the frame that suspended.
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as CoroutineScope
                    }
                    1 -> {
                        scope = receiver as CoroutineScope
                        result.getOrThrow()
                        // On resume only the frame that suspended is checked here; the loop then
                        // handles the following frames.
                        val popup = argument as s3.v_2
                        val location = popup.J
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.u.getLocationOnScreen(location)
                        // location is one shared array and getLocationOnScreen overwrites it in
                        // place, so the old x and y are copied out first. The refresh runs only
                        // when either changed, e.g. (120, 40) to (120, 52).
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.m()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Once per frame, refresh when the on-screen location has changed.
                while (dn.a0_2.t(scope)) {
                    val frameAction = s3.c_2.d
                    // Saved before suspending so the resume branch can read the scope back.
                    receiver = scope
                    label = 1
                    // A context with an element under s2.f1_2.d throws ClassCastException before
                    // the frame wait; otherwise the wait runs on g1.b_2.s(context).
                    if (context[s2.f1_2.d] != null) {
                        throw ClassCastException()
                    }
                    // When the frame call returns without suspending, the location check below
                    // runs inline in the same loop pass.
                    if (g1.b_2.s(context).V(frameAction, this) === suspended) return suspended
                    val popup = argument as s3.v_2
                    val location = popup.J
                    // Same copy-first order as the resume branch, so the old position is read
                    // before getLocationOnScreen overwrites it.
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.u.getLocationOnScreen(location)
                    // Same check as on resume: an unchanged position skips the refresh for this
                    // frame.
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    // popup.m runs at most once per frame, and only after a position change.
                    popup.m()
                }
                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A null flow finishes the case at once with Unit, with nothing collected.
                        val flow = receiver as gn.h_2?
                        if (flow != null) {
                            val collector = di.l_2(4, argument as h0.y_2)
                            label = 1
                            // The collector is built from argument with 4; its completion ends the
                            // case with Unit.
                            if (flow.c(collector, this) === suspended) return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = receiver as fn.s_2
                        val controller = argument as x6.c_2
                        val listener = x6.b_2(controller, channel)
                        val tracker = controller.a
                        // The add and the first-listener start happen under one lock, so two
                        // concurrent callers cannot both see a size of 1 and start tracking twice.
                        synchronized(tracker.c) {
                            // add returns false for a listener already in the set; that listener
                            // then gets no new call.
                            if ((tracker.d as LinkedHashSet<Any?>).add(listener)) {
                                // The first listener starts tracking and reads the initial state.
                                if ((tracker.d as LinkedHashSet<*>).size == 1) {
                                    // tracker.e is set before the log line, so the logged initial
                                    // state is the value just read.
                                    tracker.e = tracker.c()
                                    // The log line uses the tracker class's simple name, so each
                                    // tracker type is named in its own output.
                                    r6.p_2.d().a(
                                        y6.f_2.a,
                                        tracker.javaClass.simpleName + ": initial state = " + tracker.e,
                                    )
                                    // Called only when the set grows from empty to one listener,
                                    // after the initial state has been stored.
                                    tracker.e()
                                }
                                // A newly added listener is handed the current tracker.e at once,
                                // while the lock is still held.
                                listener.a(tracker.e)
                            }
                        }
                        // The listener passed to onClose is the same one added to the set above.
                        val onClose = l2.d_2(argument as x6.c_2, 8, listener)
                        label = 1
                        // The channel wait gets onClose, which holds the same controller and
                        // listener; the case ends only when that call completes.
                        if (u8.b_2.g(channel, onClose, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = receiver as z.e1_2
                        // The flow comes from receiver's state and the action wraps the argument
                        // function; both go to one collecting call under label 1.
                        val flow = g1.b_2.z(xi.p_2(state, 0))
                        val action = x.v0_2(argument as Function1<Any?, Any?>, null, 1)
                        label = 1
                        if (gn.h0_2.g(flow, action, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Step one runs update through g1.b_2.s(context) under label 1; only after
                        // it completes is receiver's flow read.
                        val update = x.z1_2(24)
                        label = 1
                        if (g1.b_2.s(context).V(g1.z0_2(0, update), this) === suspended) return suspended
                    }
                    // Label 1 rethrows a failure and then continues to the flow read below.
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        throw ac.b_2(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs after the first step completes; a null flow ends the block with Unit.
                val flow = (receiver as y0.b_2).i()
                if (flow != null) {
                    val collector = di.l_2(5, argument as y0.i_2)
                    // After collection starts, this block always reports suspension, and resuming
                    // at label 2 throws.
                    label = 2
                    // Its return value is not checked; the case reports suspension whether or not
                    // this call finished.
                    gn.g0_2.k(flow as gn.g0_2, collector, this)
                    return suspended
                }
                return Unit
            }
            19 -> {
                val cursor = argument as y0.f_2
                val state = label
                // The labels are 0 for a first entry, 1 after the job wait, 2 when paused because
                // cursor.a is false, and 3 and 4 inside the 500 ms cycle.
                if (state != 0 && state != 1 && state != 2 && state != 3 && state != 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    result.getOrThrow()
                    // A null job skips the wait and goes straight to the cycle.
                    val job = receiver as dn.c1_2?
                    if (job != null) {
                        label = 1
                        // If the job wait finishes without suspending, the cycle starts in this
                        // same run.
                        if (dn.a0_2.h(job, this) === suspended) return suspended
                    }
                } else if (state == 1) {
                    // Resuming at label 1 means the wait for the job finished; the blink loop
                    // starts from the top as on a first entry.
                    result.getOrThrow()
                }
                // Alternates the value between 1 and 0 every 500 ms; it is reset to 0 on exit.
                try {
                    when (state) {
                        0, 1 -> {
                            // Entries from labels 0 and 1 start by setting 1.
                            cursor.c.j(1.0f)
                            // When cursor.a is false the block suspends at label 2 instead of
                            // blinking, and resuming there throws.
                            if (!cursor.a) {
                                label = 2
                                // The call's value is not checked; the case reports suspension
                                // right after it.
                                dn.a0_2.d(this)
                                return suspended
                            }
                        }
                        2 -> {
                            result.getOrThrow()
                            throw ac.b_2(0)
                        }
                        3 -> result.getOrThrow()
                        4 -> {
                            result.getOrThrow()
                            // Worked trace: from label 4 the value becomes 1, then the wait under
                            // label 3 runs before the loop sets 0, so each value is held for about
                            // 500 ms.
                            cursor.c.j(1.0f)
                        }
                    }
                    // Resuming at label 3 means the wait after setting 1 has already passed, so
                    // the next step is setting 0.
                    if (state != 3) {
                        label = 3
                        if (dn.a0_2.j(500L, this) === suspended) return suspended
                    }
                    do {
                        cursor.c.j(0.0f)
                        // Labels 4 and 3 record which half of the cycle was waiting: label 4
                        // resumes by setting 1, label 3 by setting 0.
                        label = 4
                        if (dn.a0_2.j(500L, this) === suspended) return suspended
                        cursor.c.j(1.0f)
                        // The while test that follows is itself a 500 ms wait under label 3; only
                        // a suspended result ends the loop.
                        label = 3
                    } while (dn.a0_2.j(500L, this) !== suspended)
                    // The loop does not exit on its own; this is reached only once a wait
                    // suspends.
                    return suspended
                } catch (e: Throwable) {
                    cursor.c.j(0.0f)
                    throw e
                }
            }
            20 -> {
                when (label) {
                    // Label 0 falls through to the code after the when, which rethrows a failure
                    // and then makes the call.
                    0 -> {}
                    1 -> {
                        result.getOrThrow()
                        throw ac.b_2(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                // receiver gives the owner and argument the lifecycle owner, the two inputs of
                // s2.l2_2.a.
                val owner = receiver as y0.j
                val lifecycleOwner = argument as androidx.lifecycle.n0_2
                label = 1
                // The block always reports suspension after this call, and resuming at label 1
                // throws.
                s2.l2_2.a(owner, lifecycleOwner, this)
                return suspended
            }
            21 -> {
                val dismissState = receiver as y2.d_2
                // Both labels end by setting the g1.k1_2 value to false and then running the
                // Runnable, so the value is already false when the Runnable runs.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The animation call on dismissState.f runs under label 1; the reset and
                        // callback below wait until it completes.
                        val animatable = dismissState.f
                        label = 1
                        // The argument is the negation of animatable.b.
                        val outcome = animatable.b(0.0f - animatable.b, this)
                        // An animation that finishes at once falls through to the reset in the
                        // same run.
                        if (outcome === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (dismissState.c.b as g1.k1_2).value = false
                (argument as Runnable).run()
                return Unit
            }
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // This check runs before the block, so a scope without a
                        // TransactionElement fails without calling it.
                        if ((receiver as CoroutineScope).coroutineContext[y5.y_2.b] == null) {
                            throw IllegalStateException(
                                "Expected a TransactionElement in the CoroutineContext but none was found.",
                            )
                        }
                        val block = argument as Function1<Any?, Any?>
                        label = 1
                        // The block gets this task as its continuation, so its result, or its
                        // later resumed value, becomes this block's result.
                        return block.invoke(this)
                    }
                    // On resume the block's value is returned as this case's result, or its
                    // failure is rethrown.
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            23 -> {
                val onDone = argument as Function0<Any?>
                val tables: Any? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        // onDone is called exactly once on every path: when the first step fails,
                        // when the resume fails, when the result is not a Set, and on success.
                        try {
                            // Both the receiver cast and the call sit inside the try, so a wrong
                            // receiver type also calls onDone.
                            val tracker = receiver as y5.j0_2
                            label = 1
                            val loaded = y5.j0_2.b(tracker, this)
                            if (loaded === suspended) return suspended
                            loaded
                        } catch (e: Throwable) {
                            onDone.invoke()
                            throw e
                        }
                    }
                    1 -> try {
                        // A failed resume calls onDone and rethrows; a successful one passes its
                        // value on to the Set check.
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        onDone.invoke()
                        throw e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The result is only checked to be a Set; a failed check still calls onDone before
                // rethrowing.
                try {
                    tables as Set<*>
                } catch (e: Throwable) {
                    onDone.invoke()
                    throw e
                }
                // onDone runs here only after the Set check passes, so it never runs twice on one
                // path.
                onDone.invoke()
                return Unit
            }
            26 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Case 26 differs from the else arm only in casting argument to d0.f_2
                        // rather than d0.g_2.
                        val handler = receiver as d0.i_2
                        val event = argument as d0.f_2
                        label = 1
                        if (handler.a(event, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                // Every caseIndex without its own arm lands here, so argument must be a d0.g_2 for
                // those cases.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler = receiver as d0.i_2
                        val event = argument as d0.g_2
                        label = 1
                        if (handler.a(event, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
}
