// Library switches of app.inquiry.DispatchFunction (Compose runtime, text input and animation internals),
// moved unchanged beside it; out of the build: they do not compile against the libraries' public API.
package app.inquiry

import app.coroutines.e2_2
import app.coroutines.x_2

import android.app.Dialog

import androidx.lifecycle.viewModelScope

import app.animation.g2_2
import app.animation.z1_2

import base.DialogViewModel

import app.render.b4_2
import app.render.l2_2
import app.render.m5_2
import app.render.p0_2
import app.render.p2_2
import app.render.y1_2

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse

import d1.i0_2

import g1.a2_2
import g1.g1_2
import g1.h1_2
import g1.i1_2
import g1.k1_2
import g1.w1_2

import g3.b0_2

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.editor.u0_2

import p2.y_2

import s2.o2_2
import s2.t1_2

import screens.ConfirmListViewModel
import screens.ConfirmViewModel
import screens.RefreshViewModel

import z1.m0_2


/**
 * Pairs a switch number with the object it acts on, and invoke dispatches on switchId. Each branch
 * casts target and argument to the types it expects, so a switchId paired with the wrong target or
 * argument throws ClassCastException. Branches run for their effect return Unit; the others return
 * what they compute, and one returns false.
 */
private class DispatchFunctionLibrary(
    val switchId: Int,
    val target: Any?
) {
    /**
     * Only the command is kept, bound to switch 28; owner is not stored.
     */
    constructor(command: h3.g_2, owner: a7.e_2) : this(28, command)

    fun invoke(argument: Any?): Any? {
        // Every switchId without a branch of its own, including 0, 1 and 12 to 14, reaches the
        // else branch, which needs an i0.v_2 target and an Int argument.
        when (switchId) {
            2 -> return (target as an.k_2).e(argument as Int)
            3 -> {
                val callback = target as u0_2
                callback.invoke()
                return Unit
            }
            4 -> {
                val node = target as z1_2
                val coordinates = argument as y_2
                // C receives the new coordinates before E is examined, so D0 and E0 run only after
                // the store.
                val handler = node.P
                handler.C = coordinates
                // The rect is checked only while E is set, and E is cleared afterwards in every
                // case, so one set of E yields at most one F0 call.
                if (handler.E) {
                    val rect = handler.D0()
                    if (rect != null && !handler.E0(rect, handler.F)) {
                        // D is set before F0 is called, so F0 already sees it set; a null rect, or
                        // one that E0 accepts, leaves D and F0 untouched.
                        handler.D = true
                        handler.F0()
                    }
                }
                handler.E = false
                return Unit
            }
            5 -> {
                val measured = target as g2_2
                val offset = argument as y1.b_2
                // The offset is unwrapped to its a field for c and the result is wrapped again, so
                // the caller always gets a fresh y1.b_2.
                val position = measured.c(measured.k, offset.a, measured.j)
                return y1.b_2(position)
            }
            6 -> {
                val slider = target as b4_2
                val delta = argument as Float
                val state = slider.k.getState()
                // The new value is the current one from c.i() plus delta; for example, 10.0 with a
                // delta of 0.5 passes 10.5 to b.
                state.b(state.c.i() + delta)
                return Unit
            }
            7 -> {
                val progress = target as x.c_2
                val layer = argument as m0_2
                // d() is read as a Number and narrowed to Float, so an Int or Double result also
                // works; anything else throws.
                val value = (progress.d() as Number).toFloat()
                val numerator = l2_2.d(layer, value)
                val denominator = l2_2.e(layer, value)
                // A zero denominator falls back to 1.0 instead of dividing to infinity or NaN; for
                // example, 3.0 over 2.0 gives 1.5.
                layer.i(if (denominator != 0.0f) numerator / denominator else 1.0f)
                // m runs after i, so the ratio is already set on layer when l2_2.c is applied.
                layer.m(l2_2.c)
                return Unit
            }
            8 -> {
                val dialog: Dialog = target as y1_2
                dialog.show()
                // show runs before the wrapper is built, so the dialog is already showing when the
                // p2_2 result reaches the caller.
                return p2_2(0, dialog)
            }
            9 -> {
                val scope = target as c3.j0_2
                // entry is a var so that the l_2 case can replace it before the shared return
                // below.
                var entry = argument as c3.e_2
                val key = entry.a as c3.b_2
                // A key whose b is already set is returned unchanged. Only unbound m_2 and l_2
                // keys are rebuilt with this scope.
                if (key is c3.m_2 && key.b == null) {
                    return c3.e_2.a(entry, c3.m_2(key.a, scope), 0, 14)
                }
                if (key is c3.l_2 && key.b == null) {
                    entry = c3.e_2.a(entry, c3.l_2(key.a, scope), 0, 14)
                }
                return entry
            }
            10 -> return p2_2(4, target as m5_2)
            11 -> {
                val scope = target as z2.k_2
                val node = argument as i0_2
                // y is set before x runs with the scope and before r2.f_2.o receives the node;
                // once both return, the branch yields false.
                node.y = true
                node.x.invoke(scope)
                r2.f_2.o(node)
                return false
            }
            15 -> {
                val indicator = target as p0_2
                val scope = argument as z2.k_2
                // Range info is published only for a positive a(). Zero or negative leaves scope
                // untouched.
                if (indicator.a() > 0.0f) {
                    val rangeInfo = z2.g_2(indicator.a(), kk.a_2(1.0f))
                    z2.u_2.c.a(scope, rangeInfo)
                }
                return Unit
            }
            16 -> {
                val vector = target as i1.e_2
                val content = vector.a
                // Each element below c must be a p2.u0_2; one that is not throws midway, after c()
                // has already run on the elements before it.
                val size = vector.c
                // Only indices below c are visited, whatever the length of a.
                for (index in 0 until size) {
                    (content[index] as p2.u0_2).c()
                }
                return Unit
            }
            17 -> {
                (target as g1.y_2).z(argument)
                return Unit
            }
            18 -> {
                val recomposer = target as a2_2
                val cause = argument as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The cause is attached so the job's failure can be seen through the cancellation.
                // All state changes below happen under the lock on b.
                cancellation.initCause(cause)
                // b is the lock object, and c is read inside it, so choosing a path and the writes
                // that follow happen as one step for every thread using the same lock.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    // With a job, the state moves to ShuttingDown and q is cleared before the
                    // completion handler is added. Without one, the exception is kept in d and the
                    // state goes straight to ShutDown.
                    if (job != null) {
                        // t moves to ShuttingDown before the job is cancelled, so anything
                        // observing t sees that state first.
                        recomposer.t.j(null, w1_2.ShuttingDown)
                        // The job is cancelled with the wrapped exception, so its cause is the
                        // original throwable, or null when none was passed.
                        job.e(cancellation)
                        recomposer.q = null
                        // The completion handler is built from the original cause, not from the
                        // cancellation wrapper.
                        job.R(e2_2(recomposer, 23, cause))
                    } else {
                        // On this path no completion handler is registered and q is left as it
                        // was.
                        recomposer.d = cancellation
                        recomposer.t.j(null, w1_2.ShutDown)
                    }
                }
                return Unit
            }
            // Switches 19 to 21 differ only in the boxed argument type, Float, Int and Long; a
            // value of another type, or null, throws.
            19 -> {
                (target as g1_2).j(argument as Float)
                return Unit
            }
            20 -> {
                (target as h1_2).j(argument as Int)
                return Unit
            }
            21 -> {
                (target as i1_2).j(argument as Long)
                return Unit
            }
            22 -> {
                (target as k1_2).setValue(argument)
                return Unit
            }
            23 -> {
                val set = target as u.j0_2
                if (argument is q1.u_2) {
                    // Only a q1.u_2 argument gets h(4) before being added; any other value, null
                    // included, goes to a unchanged.
                    argument.h(4)
                }
                set.a(argument)
                return Unit
            }
            24 -> {
                val resolver = target as g3.k_2
                val request = argument as b0_2
                // A copy of the request with its first field set to null is what gets resolved.
                return resolver.a(b0_2(null, request.b, request.c, request.d, request.e)).getValue()
            }
            25 -> {
                // target may be null, since it is cast to a nullable type. focusState, though, is
                // cast to x1.u_2 before the null check, so another kind of x1.t_2 throws even with
                // no controller.
                val controller = target as o2_2?
                val focusState = argument as x1.t_2
                // The controller is called only when b() is true; a null controller is skipped.
                if ((focusState as x1.u_2).b() && controller != null) {
                    (controller as t1_2).b()
                }
                return Unit
            }
            26 -> {
                val state = target as h0.n_2
                return state.B0(argument as Int, state.n)
            }
            27 -> {
                val state = target as h0.y_2
                // The argument is negated on the way in, and the consumed amount is negated on the
                // way out.
                var delta = -(argument as Float)
                var consumed = 0.0f
                // Only an allowed direction is handled: d() must hold for a negative delta and c()
                // for a positive one. Otherwise nothing is consumed and zero is returned.
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
                    // Any pending amount above 0.5 at the start of a drag is reported.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        e0.a_2.c("entered drag with non-zero pending scroll")
                    }
                    // d is set to true on every call that passes the direction check, before h
                    // changes.
                    state.d = true
                    state.h += delta
                    // Amounts within 0.5 only accumulate in h. Larger ones are rounded and
                    // applied; for example, 2.6 becomes 3.
                    if (Math.abs(state.h) > 0.5f) {
                        val pendingBefore = state.h
                        val rounded = Math.round(pendingBefore)
                        var result: h0.q_2? = null
                        // A null from a leaves result null and sends control to the fallback path
                        // below.
                        val remeasured: h0.q_2? = (state.f.getValue() as h0.q_2).a(rounded, !state.b)
                        if (remeasured != null) {
                            val premeasured = state.c
                            // When c is set it must shift by the same amount. If it cannot, the
                            // remeasured result is dropped and the fallback path runs.
                            if (premeasured != null) {
                                val shifted = premeasured.a(rounded, true)
                                if (shifted != null) {
                                    state.c = shifted
                                    result = remeasured
                                }
                            } else {
                                result = remeasured
                            }
                        }
                        if (result != null) {
                            state.g(result, state.b, true)
                            j0.a0_2.m(state.v)
                            // i gets the change in h since pendingBefore was taken, together with
                            // the new result.
                            state.i(pendingBefore - state.h, result)
                        } else {
                            // With no remeasured result, k() is called when k is present, and i
                            // gets h() in place of a result.
                            state.k?.k()
                            state.i(pendingBefore - state.h, state.h())
                        }
                    }
                    // A leftover above 0.5 is handed back as unconsumed and h is reset. For
                    // example, argument 3.0 with h ending at -1.0 returns 2.0.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    // When h ends within 0.5, the whole negated argument counts as consumed; for
                    // example, an argument of 1.0 returns 1.0.
                    consumed = delta
                }
                return -consumed
            }
            28 -> {
                val current = target as h3.g_2
                val command = argument as h3.g_2
                // " > " marks the entry identical to current. Other entries get three spaces so
                // the lines stay aligned.
                val builder = StringBuilder(if (current === command) " > " else "   ")
                val text: String
                if (command is h3.a_2) {
                    // Commit and composing commands log only the text length, never the text
                    // itself.
                    val line = StringBuilder("CommitTextCommand(text.length=")
                    line.append(command.a.b.length)
                    line.append(", newCursorPosition=")
                    line.append(command.b)
                    line.append(')')
                    text = line.toString()
                } else if (command !is h3.v_2) {
                    if (command is h3.u_2) {
                        text = command.toString()
                    } else if (command is h3.e_2) {
                        text = command.toString()
                    } else if (command is h3.f_2) {
                        text = command.toString()
                    } else if (command is h3.w_2) {
                        text = command.toString()
                    } else if (command is h3.h_2) {
                        text = "FinishComposingTextCommand()"
                    } else if (command is h3.d_2) {
                        text = "DeleteAllCommand()"
                    } else {
                        // Anonymous classes have no simpleName, so a placeholder is logged
                        // instead.
                        val name = command::class.simpleName
                        text = "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                } else {
                    val line = StringBuilder("SetComposingTextCommand(text.length=")
                    line.append(command.a.b.length)
                    line.append(", newCursorPosition=")
                    line.append(command.b)
                    line.append(')')
                    text = line.toString()
                }
                // For example, current itself as a commit command with text of length 5 and cursor
                // 1 yields " > CommitTextCommand(text.length=5, newCursorPosition=1)".
                return builder.append(text).toString()
            }
            else -> return (target as i0.v_2).d(argument as Int)
        }
    }
}
