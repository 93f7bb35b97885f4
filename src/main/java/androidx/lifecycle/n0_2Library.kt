// Library kinds of androidx.lifecycle.n0_2 (kinds 0-9 and 20-23: kotlinx.coroutines, lifecycle,
// Compose, activity-compose and Room suspend lambdas) with the constructors of kinds 0, 1 and 6,
// moved here unchanged; those libraries are the copies that are built. Out of the build.
package androidx.lifecycle

import app.coroutines.w1_2
import android.graphics.Rect
import android.view.ScrollCaptureSession
import app.animation.g2_2
import app.animation.x2_2
import app.glue.h_2
import app.glue.i_2
import g1.k1_2
import g1.v2_2
import g1.x1_2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import app.dispatch2.t1_2

/**
 * Serves many suspend lambdas with one class. b selects the kind, c is the label that
 * invokeSuspend resumes from, and o, p, d and n hold the captured inputs plus whatever a kind must
 * keep across a suspension, since locals do not survive one. The three constructors here build
 * kinds 1, 6 and 0, each passing 2 and the completion to the superclass. create copies a lambda
 * into a fresh n0_2 bound to a new completion, invoke runs that copy from its start, and
 * invokeSuspend holds every kind's steps.
 */
private class n0_2Library : xj.i_2, fk.n_2 {
    /**
     * Resume label, starting at 0. Each branch of invokeSuspend sets it just before a call that
     * may return COROUTINE_SUSPENDED and reads it again on re-entry; a label that a kind does not
     * know throws IllegalStateException.
     */
    @JvmField var c: Int = 0
    /**
     * Kind selector, fixed at construction. create, invoke and invokeSuspend all switch on it, and
     * create rebuilds any value it does not list as kind 23.
     */
    @JvmField val b: Int
    /**
     * Captured inputs whose meaning depends on the kind: kind 0 keeps its block in o and its mutex
     * in p, while kind 6 keeps the reference in o and the block in p.
     */
    @JvmField val o: Any?
    @JvmField val p: Any?
    @JvmField var d: Any? = null
    /**
     * Usually receives the value handed to create, which kinds 1, 6 and 7 then read as their
     * scope. Several kinds, such as 0, 6 and 9, also reuse it to keep a value across a suspension.
     */
    @JvmField var n: Any? = null

    /**
     * Kind 1 sends lifecycle to o, state to p and block to d; n stays null until create stores the
     * receiver in the copy.
     */
    constructor(lifecycle: r, state: q_2, block: a1.c1_2, completion: vj.d_2?) : super(2, completion) {
        b = 1
        o = lifecycle
        p = state
        d = block
    }

    constructor(factory: fk.k_2, reference: AtomicReference<*>, block: fk.n_2, completion: vj.d_2?) : super(2, completion) {
        b = 6
        // The factory is kept as a kotlin.jvm.internal.t_2, so a factory not of that type fails
        // here with ClassCastException. create and kind 6 of invokeSuspend cast it back to fk.k_2.
        d = factory as kotlin.jvm.internal.t_2
        o = reference
        p = block
    }

    /**
     * Kind 0 stores its arguments crosswise, mutex in p and block in o. d and n start null and are
     * written only by invokeSuspend.
     */
    constructor(mutex: ln.d_2, block: a1.c1_2, completion: vj.d_2?) : super(2, completion) {
        b = 0
        p = mutex
        o = block
    }

    /**
     * Builds a new n0_2 from this object's fields for the given completion, passing the kind
     * number for every kind except 0, 1 and 6. Most kinds put value into the copy's n, and kind 9
     * puts it into d. Kinds 0, 3, 5, 8 and 21 drop value, and of these 5, 8 and 21 pass this
     * object's own n on instead.
     */
    override fun create(value: Any?, completion: vj.d_2): vj.d_2 {
        when (b) {
            0 -> return n0_2(p as ln.d_2, o as a1.c1_2, completion)
            1 -> {
                val copy = n0_2(o as r, p as q_2, d as a1.c1_2, completion)
                copy.n = value
                return copy
            }
            2 -> {
                val copy = n0_2(d as b0.h_2, o as x2_2, p as b0.c_2, completion, 2)
                copy.n = value
                return copy
            }
            3 -> return n0_2(d as i_2, o as fk.n_2, p as w1_2, completion, 3)
            4 -> {
                val copy = n0_2(d as gn.h_2, o as gn.q0_2, p, completion, 4)
                copy.n = value
                return copy
            }
            5 -> return n0_2(n as gn.n0_2, d as gn.h_2, o as gn.q0_2, p, completion, 5)
            6 -> {
                val copy = n0_2((d as kotlin.jvm.internal.t_2) as fk.k_2, o as AtomicReference<*>, p as fk.n_2, completion)
                copy.n = value
                return copy
            }
            7 -> {
                val copy = n0_2(d as x.a1_2, o as r5.i_2, p as t1_2, completion, 7)
                copy.n = value
                return copy
            }
            8 -> return n0_2(n, d as x.c_2, o as g1.c1_2, p as g1.c1_2, completion, 8)
            9 -> {
                val copy = n0_2(o as g1.c1_2, p as x.g0_2, completion, 9)
                // Kind 9's body reads its scope from d and keeps its scale holder in n, so the
                // receiver cannot go into n here.
                copy.d = value
                return copy
            }
            20 -> {
                val copy = n0_2(d as fk.k_2, o as y0.b_2, p as y0.j, completion, 20)
                copy.n = value
                return copy
            }
            21 -> return n0_2(n as y2.d_2, d as ScrollCaptureSession, o as Rect, p as Consumer<*>, completion, 21)
            22 -> {
                val copy = n0_2(d as y5.s_2, o as dn.g_2, p as ki.m_2, completion, 22)
                copy.n = value
                return copy
            }
            else -> {
                // Any kind not matched above reaches this branch and is rebuilt as kind 23, with
                // the tracker from d, the int array from o and the string array from p.
                val copy = n0_2(d as y5.j0_2, o as IntArray, p as Array<String>, completion, 23)
                copy.n = value
                return copy
            }
        }
    }

    /**
     * Casts the receiver to the type the kind expects, builds a fresh copy through create and
     * starts it with rj.g0_2.a as its result. A non-null receiver of another type throws
     * ClassCastException at the cast.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (b) {
            4 -> (create(value as gn.j0_2?, completion as vj.d_2) as n0_2).invokeSuspend(rj.g0_2.a)
            // Kinds 9, 20 and 23 never finish normally: kind 9 loops forever, and kinds 20 and 23
            // leave only by suspending or throwing. For these kinds invoke returns
            // COROUTINE_SUSPENDED whatever the body returned.
            9 -> {
                (create(value as dn.x_2?, completion as vj.d_2) as n0_2).invokeSuspend(rj.g0_2.a)
                wj.a_2.COROUTINE_SUSPENDED
            }
            20 -> {
                (create(value as s2.s0_2?, completion as vj.d_2) as n0_2).invokeSuspend(rj.g0_2.a)
                wj.a_2.COROUTINE_SUSPENDED
            }
            // These kinds return whatever the fresh copy's invokeSuspend returns,
            // COROUTINE_SUSPENDED included.
            0, 1, 2, 3, 5, 6, 7, 8, 21, 22 ->
                (create(value as dn.x_2?, completion as vj.d_2) as n0_2).invokeSuspend(rj.g0_2.a)
            else -> {
                (create(value as gn.i_2?, completion as vj.d_2) as n0_2).invokeSuspend(rj.g0_2.a)
                wj.a_2.COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Each kind is a state machine on c. A step stores what it needs later into the fields, sets c
     * and makes a call. If that call returned COROUTINE_SUSPENDED, the step returns it too, and
     * the later re-entry continues from the label with the call's result. On normal completion
     * most kinds return rj.g0_2.a, while kind 6 returns its block's result.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (b) {
            // Kind 0 waits on the object in p with c(this), then runs the block from o through
            // dn.a0_2.i. From the start of that run onward, e(null) is called on the object on
            // every path: direct finish, resume at label 2, or a throw.
            0 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val mutex: ln.a_2
                val block: a1.c1_2
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val lock = p as ln.d_2
                        block = o as a1.c1_2
                        // Both values are saved before the wait so that a resume at label 1 can
                        // read them back.
                        n = lock
                        d = block
                        c = 1
                        if (lock.c(this) == suspended) {
                            return suspended
                        }
                        mutex = lock
                    }
                    1 -> {
                        block = d as a1.c1_2
                        mutex = n as ln.a_2
                        p9.b_2.E(result)
                    }
                    // Label 2 is the re-entry after the block's run. e(null) is called exactly
                    // once, whether the check on the result throws or not.
                    2 -> {
                        mutex = n as ln.a_2
                        try {
                            p9.b_2.E(result)
                        } catch (e: Throwable) {
                            mutex.e(null)
                            throw e
                        }
                        mutex.e(null)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = try {
                    val task = a1.w_2(block, null, 8)
                    n = mutex
                    // Once the task is built the block is no longer needed; only n must survive,
                    // for the release at label 2.
                    d = null
                    c = 2
                    dn.a0_2.i(task, this)
                } catch (e: Throwable) {
                    mutex.e(null)
                    throw e
                }
                // When the run suspends, the e(null) call is left to label 2, so it still happens
                // once per wait.
                if (outcome == suspended) {
                    return suspended
                }
                mutex.e(null)
                return rj.g0_2.a
            }
            // Kind 1 makes a single call. It builds a p0_2 from o, p, the scope in n and the block
            // in d, and runs it through dn.a0_2.F with the context from `in`.n_2.a.o. Label 1 only
            // checks the result.
            1 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val scope = n as dn.x_2
                        dn.i0_2.a
                        val dispatcher: en.e_2 = `in`.n_2.a.o
                        val block = p0_2(o as r, p as q_2, scope, d as a1.c1_2, null, 0)
                        c = 1
                        if (dn.a0_2.F(dispatcher, block, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p9.b_2.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return rj.g0_2.a
            }
            // Kind 2 sets owner.G while the b0.g_2 task runs through owner.y's f with priority
            // Default. On every exit from the try other than a suspension, it sets G and D back to
            // false and calls tracker.B. That call gets the exception on cancellation, and null on
            // any other failure or on success, where tracker.L() runs first.
            2 -> {
                val owner = d as b0.h_2
                val tracker = owner.B
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val state = c
                // Assigned only at label 0 and read only at label 0 when the task is built, so a
                // resume at label 1 never touches it.
                lateinit var job: dn.c1_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    p9.b_2.E(result)
                    job = dn.a0_2.p((n as dn.x_2).K())
                }
                try {
                    if (state == 0) {
                        owner.G = true
                        val scroller: g2_2 = owner.y
                        val priority = z.q0_2.Default
                        val task = b0.g_2(o as x2_2, owner, p as b0.c_2, job, null, 0)
                        c = 1
                        if (scroller.f(priority, task, this) == suspended) {
                            return suspended
                        }
                    } else {
                        p9.b_2.E(result)
                    }
                    // This call is inside the try, so if L throws, the catch blocks still reset
                    // the flags.
                    tracker.L()
                } catch (e: CancellationException) {
                    owner.G = false
                    tracker.B(e)
                    owner.D = false
                    throw e
                } catch (e: Throwable) {
                    owner.G = false
                    tracker.B(null)
                    owner.D = false
                    throw e
                }
                owner.G = false
                tracker.B(null)
                owner.D = false
                return rj.g0_2.a
            }
            // Kind 3 returns at once when (d as i_2).a is false. Otherwise it wraps the channel
            // from p's c as a flow, adds an h_2 holding the collected flag, and hands the result
            // to the collector in o. Once the collector returns, the flag must be true or the
            // branch throws.
            3 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val collected: kotlin.jvm.internal.z_2
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        if (!(d as i_2).a) {
                            return rj.g0_2.a
                        }
                        collected = kotlin.jvm.internal.z_2()
                        val collector = o as fk.n_2
                        val channel = (p as w1_2).c as fn.e_2
                        val flow = gn.d_2(channel, true)
                        val onEach = h_2(collected, null)
                        val progress = gn.m_2(flow, onEach)
                        // The flag object is saved in n, so a resume at label 1 checks the same
                        // object the h_2 wrapper received.
                        n = collected
                        c = 1
                        if (collector.invoke(progress, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collected = n as kotlin.jvm.internal.z_2
                        p9.b_2.E(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Nothing in this branch sets collected.a, so the check depends on the code the
                // flag was handed to.
                if (!collected.a) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return rj.g0_2.a
            }
            // Kind 4 acts on the ordinal of the command in n. Ordinal 0 collects upstream into
            // state, suspending at label 1, and ordinal 2 resets state to the value in p. Any
            // other ordinal, for example 1, returns rj.g0_2.a without touching state. Kind 5
            // builds these lambdas as collectors.
            4 -> {
                val state = o as gn.q0_2
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val ordinal = (n as gn.j0_2).ordinal
                        if (ordinal != 0) {
                            if (ordinal == 2) {
                                val initial = p
                                // When p is gn.h0_2.a, state.i is not called and
                                // UnsupportedOperationException is thrown instead.
                                if (initial == gn.h0_2.a) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                state.i(initial)
                            }
                        } else {
                            val upstream = d as gn.h_2
                            c = 1
                            if (upstream.c(state, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> p9.b_2.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return rj.g0_2.a
            }
            // Kind 5 chooses by the started value in n. gn.k0_2.a collects upstream into state
            // right away (label 1). gn.k0_2.b first waits on state's subscription count with
            // gn.x_2 (label 2) and then collects (label 3). Any other value becomes a stream of
            // commands collected by a kind 4 lambda (label 4).
            5 -> {
                val upstream = d as gn.h_2
                val state = o as gn.q0_2
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val started = n as gn.n0_2
                        if (started == gn.k0_2.a) {
                            c = 1
                            if (upstream.c(state, this) == suspended) {
                                return suspended
                            }
                            return rj.g0_2.a
                        }
                        if (started != gn.k0_2.b) {
                            val subscriptionCount: hn.b0_2 = state.h()
                            val command = gn.m0_2(started, null)
                            gn.t_2.a
                            // The commands come from gn.m0_2 over the subscription count, combined
                            // by hn.k_2 with vj.j.a, -2 and fn.a_2.SUSPEND. They then pass through
                            // bf.b_2 with filter, and through gn.h0_2.h twice.
                            val commands = hn.k_2(command, subscriptionCount, vj.j.a, -2, fn.a_2.SUSPEND)
                            val filter = x1_2(2, null, 1)
                            val distinct = gn.h0_2.h(gn.h0_2.h(bf.b_2(commands, 3, filter)))
                            // The commands are handed to this kind 4 lambda, which shares
                            // upstream, state and p. So command ordinal 0 starts collection, and
                            // ordinal 2 resets state to p.
                            val collector = n0_2(upstream, state, p, null, 4)
                            c = 4
                            if (gn.h0_2.g(distinct, collector, this) == suspended) {
                                return suspended
                            }
                            return rj.g0_2.a
                        }
                        val subscriptionCount: hn.b0_2 = state.h()
                        val predicate = gn.x_2(2, null, 0)
                        c = 2
                        if (gn.h0_2.j(subscriptionCount, predicate, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    // Unlike labels 1, 3 and 4, label 2 does not return: it falls through to the
                    // collection below.
                    2 -> p9.b_2.E(result)
                    3, 4 -> {
                        p9.b_2.E(result)
                        return rj.g0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                c = 3
                if (upstream.c(state, this) == suspended) {
                    return suspended
                }
                return rj.g0_2.a
            }
            // Kind 6 lets one entry at a time own the reference. It builds an entry from a job
            // tied to the scope's K() and from the factory's result for the scope, then swaps the
            // entry in. If there was a previous entry, it waits for that entry's job, and then
            // runs the block from p on the new entry's b. Its result is the block's result.
            6 -> {
                val current = o as AtomicReference<Any?>
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val entry: s1.t_2
                val outcome: Any?
                when (c) {
                    0, 1 -> {
                        if (c == 0) {
                            p9.b_2.E(result)
                            val scope = n as dn.x_2
                            entry = s1.t_2(dn.a0_2.p(scope.K()), ((d as kotlin.jvm.internal.t_2) as fk.k_2).invoke(scope))
                            // The swap is atomic: if entry A is in place and B swaps in, B gets A
                            // back and waits for A's job before its block runs.
                            val previous = current.getAndSet(entry) as s1.t_2?
                            if (previous != null) {
                                val job = previous.a
                                n = entry
                                c = 1
                                // The entry is saved in n before the wait so that label 1
                                // continues with it.
                                if (dn.a0_2.h(job, this) == suspended) {
                                    return suspended
                                }
                            }
                        } else {
                            entry = n as s1.t_2
                            p9.b_2.E(result)
                        }
                        outcome = try {
                            val block = p as fk.n_2
                            val value = entry.b
                            n = entry
                            c = 2
                            block.invoke(value, this)
                        } catch (e: Throwable) {
                            // Clear the slot only while it still holds this entry
                            while (!current.compareAndSet(entry, null) && current.get() === entry) {}
                            // Every exit runs the same clear loop: a failure in the block, a
                            // failure on resume, or a normal end. The loop retries compareAndSet
                            // only while the slot still holds this entry. Example: A runs and B
                            // replaces it; when A ends the slot holds B, so the loop stops at once
                            // and B stays.
                            throw e
                        }
                        if (outcome == suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        entry = n as s1.t_2
                        try {
                            p9.b_2.E(result)
                        } catch (e: Throwable) {
                            while (!current.compareAndSet(entry, null) && current.get() === entry) {}
                            throw e
                        }
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The same conditional clear as on the failure paths runs on normal completion,
                // before the block's result is returned.
                while (!current.compareAndSet(entry, null) && current.get() === entry) {}
                return outcome
            }
            // Kind 7 has two paths. If owner.d's value differs from target, it runs the transition
            // in owner.o through x.o0_2.a with owner.u, or returns at once when owner.o is null.
            // If the value already equals target, it calls x.d_2.e from speed.i() to 0.0f, using a
            // spec whose duration is scaled by that same value.
            7 -> {
                val target = o as r5.i_2
                val owner = d as x.a1_2
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val scope = n as dn.x_2
                        val current: k1_2 = owner.d
                        val speed: g1.g1_2 = owner.r
                        if (current.value != target) {
                            c = 1
                            val transition: t1_2? = owner.o
                            if (transition != null &&
                                x.o0_2.a(owner.u, x.t0_2(transition, owner, target, null), this) == suspended
                            ) {
                                return suspended
                            }
                            return rj.g0_2.a
                        }
                        // The value in p's l is divided by 1,000,000 to give durationMillis. For
                        // example, 300,000,000 gives 300, and with speed.i() at 0.5 the spec below
                        // gets (0.5 × 300).toInt() = 150.
                        val durationMillis = ((p as t1_2).l.value as Number).toLong() / 1000000
                        val fraction = speed.i()
                        val spec: x.x1_2 = x.d_2.q((speed.i() * durationMillis).toInt(), 6, null)
                        val update = b0.b0_2(scope, owner, target, 10)
                        c = 2
                        if (x.d_2.e(fraction, 0.0f, spec, update, this, 4) != suspended) {
                            return rj.g0_2.a
                        }
                        return suspended
                    }
                    1, 2 -> p9.b_2.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return rj.g0_2.a
            }
            // Kind 8 returns at once when the target in n already equals owner.e's value.
            // Otherwise it runs x.c_2.c toward target with the spec read from the state in o.
            // Afterwards it calls the callback read from the state in p with owner.d(), and skips
            // the call when that callback is null.
            8 -> {
                val target = n
                val owner = d as x.c_2
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        if (target == owner.e.value) {
                            return rj.g0_2.a
                        }
                        val specState: v2_2 = o as g1.c1_2
                        x.e_2.a
                        val spec = specState.value as x.j
                        c = 1
                        if (x.c_2.c(owner, target, spec, this, 12) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p9.b_2.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both the direct path and label 1 reach this point. The callback is read only
                // after the run, so a change to p's state during the run is seen here.
                val callbackState: v2_2 = p as g1.c1_2
                x.e_2.a
                val callback = callbackState.value as fk.k_2?
                callback?.invoke(owner.d())
                return rj.g0_2.a
            }
            // Kind 9 never returns normally. It keeps a scale holder that starts at 1.0f and
            // repeatedly runs a b0.x0_2 step through x.d_2.s. Whenever scale.a is 0.0f, it first
            // waits through gn.h0_2.j until the changes from g1.b_2.z meet x.f0_2. scope and scale
            // are written back to d and n before each call that may suspend.
            9 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val state = c
                val scale: kotlin.jvm.internal.a0_2
                val scope: dn.x_2
                when (state) {
                    0 -> {
                        p9.b_2.E(result)
                        scope = d as dn.x_2
                        scale = kotlin.jvm.internal.a0_2()
                        scale.a = 1.0f
                    }
                    // Labels 1 and 2 restore the same two values; they differ only in whether a
                    // step runs before the loop.
                    1, 2 -> {
                        scale = n as kotlin.jvm.internal.a0_2
                        scope = d as dn.x_2
                        p9.b_2.E(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A resume from state 1 goes straight to the check on the scale
                if (state != 1) {
                    // Labels 0 and 2 both run a step here: label 0 to start, and label 2 because
                    // the wait on changes has just ended.
                    val step = b0.x0_2(o as g1.c1_2, p as x.g0_2, scale, scope)
                    d = scope
                    n = scale
                    c = 1
                    if (x.d_2.s(step, this) == suspended) {
                        return suspended
                    }
                }
                while (true) {
                    // Example: if a step leaves scale.a at 0.0f, the next pass waits for the
                    // change condition before another step runs; any other value runs the step
                    // again at once.
                    if (scale.a == 0.0f) {
                        val changes: dj.h_2 = g1.b_2.z(n3.n_2(19, scope))
                        val condition = x.f0_2(2, null)
                        d = scope
                        n = scale
                        c = 2
                        if (gn.h0_2.j(changes, condition, this) == suspended) {
                            return suspended
                        }
                    }
                    val step = b0.x0_2(o as g1.c1_2, p as x.g0_2, scale, scope)
                    d = scope
                    n = scale
                    c = 1
                    if (x.d_2.s(step, this) == suspended) {
                        return suspended
                    }
                }
            }
            // Kind 20 runs a b0.g_2 task on the receiver scope from n through dn.a0_2.i. Once that
            // returns, it always throws ac.b_2(0), so it never finishes normally.
            20 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val scope = n as s2.s0_2
                        val task = b0.g_2(scope, d as fk.k_2, o as y0.b_2, p as y0.j, null, 11)
                        c = 1
                        if (dn.a0_2.i(task, this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> p9.b_2.E(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw ac.b_2(0)
            }
            // Kind 21 turns the Rect in o into an o3.k_2 from its left, top, right and bottom, and
            // passes that with the session in d to y2.d_2.a. It then hands z1.q_2.x of the
            // returned value to the Consumer in p, once, on either the direct or the resumed path.
            21 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val bounds: Any?
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        val capture = n as y2.d_2
                        val session = d as ScrollCaptureSession
                        val rect = o as Rect
                        val area = o3.k_2(rect.left, rect.top, rect.right, rect.bottom)
                        c = 1
                        bounds = y2.d_2.a(capture, session, area, this)
                        if (bounds == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        p9.b_2.E(result)
                        bounds = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val area = bounds as o3.k_2
                (p as Consumer<Any?>).accept(z1.q_2.x(area))
                return rj.g0_2.a
            }
            // Kind 22 builds a context from the caller scope's element at vj.e_2.a, a y5.y_2
            // wrapping that element, and an entry made from database.i. It runs the block in p
            // through dn.a0_2.F in that context, then resumes the continuation in o with whatever
            // the block produced.
            22 -> {
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val continuation: vj.d_2
                val outcome: Any?
                when (c) {
                    0 -> {
                        p9.b_2.E(result)
                        // The !! throws NullPointerException when the scope's context has no
                        // element at vj.e_2.a.
                        val dispatcher = (n as dn.x_2).K().d0(vj.e_2.a)!! as vj.f_2
                        val database = d as y5.s_2
                        val element = y5.y_2(dispatcher)
                        val context: vj.i_2 = a7.f_2.E(dispatcher as vj.a_2, element)
                        val threadLocal = database.i
                        val combined: vj.i_2 = context.Q(`in`.x_2(context, threadLocal))
                        continuation = o as dn.g_2
                        val block = p as ki.m_2
                        // The continuation is saved in n, and label 1 reads it back as vj.d_2 to
                        // resume it.
                        n = continuation
                        c = 1
                        outcome = dn.a0_2.F(combined, block, this)
                        if (outcome == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        continuation = n as vj.d_2
                        p9.b_2.E(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                continuation.resumeWith(outcome)
                return rj.g0_2.a
            }
            else -> {
                // Observes a set of tables. It raises each table's count in observer.b, syncs the
                // tracker when needed, then hands an emitter to tracker.i. The body only leaves by
                // an exception, and every exit, a failed or cancelled sync included, undoes the
                // counts in the catch block below.
                val tableIds = o as IntArray
                // Label 0 raises the counts and may start the sync. Label 1 resumes after e9.d_2.y
                // with the sync context, label 2 resumes after the sync has run on that context,
                // and label 3 resumes after the emitter was handed to tracker.i.
                val tracker = d as y5.j0_2
                val suspended = wj.a_2.COROUTINE_SUSPENDED
                val state = c
                lateinit var collector: gn.i_2
                try {
                    when (state) {
                        0 -> {
                            p9.b_2.E(result)
                            collector = n as gn.i_2
                            val observer = tracker.h
                            val lock = observer.a
                            lock.lock()
                            val shouldSync = try {
                                var added = false
                                for (tableId in tableIds) {
                                    // The postfix ++ yields the old count, so only a table going
                                    // from 0 to 1 sets observer.d and added. For example, ids [3,
                                    // 3] raise b[3] from 0 to 2 but mark table 3 only once.
                                    if (observer.b[tableId]++ == 0L) {
                                        observer.d = true
                                        added = true
                                    }
                                }
                                // A sync also runs when observer.d or observer.f was already set,
                                // even if no table is new here.
                                added || observer.d || observer.f
                            } finally {
                                // The lock is released in finally, so it is held only for the
                                // counting and never across the sync, which may suspend.
                                lock.unlock()
                            }
                            if (shouldSync) {
                                val database = tracker.a
                                n = collector
                                c = 1
                                // n and c are set before this call because it may suspend. On
                                // resume, label 1 gets the context as its result and goes on to
                                // the same sync step.
                                val context = e9.d_2.y(database, false, this)
                                if (context == suspended) {
                                    return suspended
                                }
                                val syncContext = context as vj.i_2
                                val sync = x.v0_2(tracker, null, 3)
                                n = collector
                                c = 2
                                if (dn.a0_2.F(syncContext, sync, this) == suspended) {
                                    return suspended
                                }
                            }
                        }
                        1 -> {
                            collector = n as gn.i_2
                            p9.b_2.E(result)
                            val syncContext = result as vj.i_2
                            val sync = x.v0_2(tracker, null, 3)
                            n = collector
                            c = 2
                            if (dn.a0_2.F(syncContext, sync, this) == suspended) {
                                return suspended
                            }
                        }
                        2 -> {
                            collector = n as gn.i_2
                            p9.b_2.E(result)
                        }
                        3 -> {}
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Label 3 only ever throws, through the result check or ac.b_2(0). Either way
                    // the catch below undoes the counts.
                    if (state == 3) {
                        p9.b_2.E(result)
                        throw ac.b_2(0)
                    }
                    val latest = kotlin.jvm.internal.d0_2()
                    val invalidations: b2_2 = tracker.i
                    val emitter = hn.j(latest, collector, p as Array<String>, tableIds)
                    // The emitter now holds the collector, so n is cleared before the final
                    // suspension.
                    n = null
                    c = 3
                    invalidations.f(emitter, this)
                    return suspended
                } catch (e: Throwable) {
                    val observer = tracker.h
                    val lock = observer.a
                    lock.lock()
                    try {
                        var removed = false
                        for (tableId in tableIds) {
                            // The decrement mirrors the increment: the postfix -- gives the old
                            // count, so only a drop from 1 to 0 marks observer.d. For ids [3, 3]
                            // with b[3] at 2, the first pass reads 2 and the second reads 1, so
                            // table 3 is marked once, as its count returns to 0.
                            if (observer.b[tableId]-- == 1L) {
                                observer.d = true
                                removed = true
                            }
                        }
                        if (!removed && !observer.d) {
                            observer.f
                        }
                    } finally {
                        lock.unlock()
                    }
                    throw e
                }
            }
        }
    }
}
