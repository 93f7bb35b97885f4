/*
 * Runs a single SuspendLambda state machine as the body for many different two-argument suspend
 * lambdas. These include loading and saving an inquiry draft through InquiryDataSource, watching
 * and updating pagers, running animations, rebuilding image requests and handing values to
 * collectors. Each instance holds two captured values in payload and argument, plus a fixed state
 * code that chooses the body. invoke asks create for a fresh instance bound to the caller's
 * continuation, then starts it with a Unit result. Inside a body, label marks the resume point,
 * and payload is often reused to carry a value across a suspension. An unknown label or state code
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import android.view.textclassifier.TextClassifier
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import inquiry.InquiryDraftViewModel
import app.inquiry.InquiryViewModel
import repository.InquiryDataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several suspend lambda bodies share this class; [state] picks the one that runs.
class ActionContinuation(
    var payload: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val state: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. Every state starts at 0 and moves it to 1, 2 or 3 before
     * each call that may suspend, so the resumed call takes the matching branch. State 28 never
     * suspends and uses this field to carry the page number from its constructor instead.
     */
    var label = 0

    /**
     * Builds a state 0 body with the classifier in payload and the block in argument, which is the
     * order state 0 casts them back in.
     */
    constructor(
        classifier: TextClassifier?,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : this(classifier, block, completion, 0)

    /**
     * Builds a state 9 body; state 9 reads payload back as b0.j and argument as c1_2.
     */
    constructor(
        drag: b0.j,
        target: c1_2,
        completion: Continuation<Any?>?,
    ) : this(drag, target, completion, 9)

    // The third argument is kept in [label] and read as a value by state 28.
    constructor(
        scope: dn.x_2,
        pager: l0.x_2,
        page: Int,
        completion: Continuation<Any?>?,
    ) : this(scope, pager, completion, 28) {
        // Set after delegation. create copies it into the next state 28 instance, and
        // invokeSuspend passes it on as the page without ever comparing it against a resume point.
        label = page
    }

    /**
     * Builds a state 3 body. The block arrives first but is stored in argument, and the source is
     * stored in payload, matching the casts in state 3.
     */
    constructor(
        block: Function2<Any?, Any?, Any?>,
        source: a6.q_2,
        completion: Continuation<Any?>?,
    ) : this(source, block, completion, 3)

    /**
     * Leaves payload null. create then fills it with the incoming value for the states that need
     * one.
     */
    constructor(
        argument: Any?,
        completion: Continuation<Any?>?,
        state: Int,
    ) : this(null, argument, completion, state)

    /**
     * p1 is handed to create as the value and p2 must be the caller's continuation. The work runs
     * on a fresh instance, so this instance's label and payload are not changed by the run.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Decides what the new instance keeps. States 4 and 5 keep only argument, because their
     * payload is scratch space. The listed states keep argument and take the incoming value as
     * payload. State 28 keeps its page. All other states copy both fields and ignore value.
     * Example: state 27 invoked with item X yields an instance whose payload is X.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val argument = this.argument
        val continuation = completion as Continuation<Any?>
        return when (state) {
            4, 5 -> ActionContinuation(argument, continuation, state)

            7, 8, 10, 11, 14, 22, 24, 25, 26, 27 ->
                ActionContinuation(argument, continuation, state).also { it.payload = value }

            // Only this branch carries label over into the new instance; every other branch starts
            // it at 0.
            28 -> ActionContinuation(payload as dn.x_2, argument as l0.x_2, label, continuation)

            else -> ActionContinuation(payload, argument, continuation, state)
        } as Continuation<Unit>
    }

    /**
     * On a fresh start each branch calls result.getOrThrow() first, so a failed start result is
     * rethrown before any work. On resume the same call either returns the suspended call's value
     * or rethrows its failure.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                // With a null classifier the body finishes with null and never calls the block.
                if (label == 0) {
                    result.getOrThrow()
                    val classifier = payload as TextClassifier?
                    if (classifier != null) {
                        label = 1
                        // Returns whatever the block returns. If that is COROUTINE_SUSPENDED, the
                        // later resume takes the label 1 branch and returns the block's eventual
                        // result unchanged.
                        return (argument as Function2<Any?, Any?, Any?>)(classifier, this)
                    }
                    return null
                } else if (label == 1) return result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            1 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val block = payload as Function2<Any?, Any?, Any?>
                    val source = argument as a6.c0_2
                    label = 1
                    // Same pattern as state 0, except payload holds the block and argument holds
                    // the source, and there is no null check.
                    return block(source, this)
                } else if (label == 1) return result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            2 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val block = payload as Function2<Any?, Any?, Any?>
                    // Only field a of the captured holder is passed on, and it is read when the
                    // body starts rather than when the instance was built.
                    val element = (argument as kotlin.jvm.internal.d0_2).a
                    label = 1
                    return block(element, this)
                } else if (label == 1) return result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            3 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val block = argument as Function2<Any?, Any?, Any?>
                    val source = payload as a6.q_2
                    label = 1
                    return block(source, this)
                } else if (label == 1) return result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            4 -> {
                // Read on every entry, including resume, because create drops payload for this
                // state and argument is the only place the view model lives.
                val viewModel = argument as InquiryViewModel
                val inquiryFlow = viewModel.inquiry
                val target: gn.q0_2
                val info: Any?

                if (label == 0) {
                    result.getOrThrow()
                    val repository = viewModel.inquiryRepository
                    val userInfo = viewModel.userRepository.userStore.user.value as User?
                    val consumerId = userInfo?.consumerId ?: 0L

                    // Parked in payload because the label 1 branch needs the flow after resuming
                    // and reads it back from there.
                    payload = inquiryFlow

                    label = 1

                    info = (repository.source as InquiryDataSource).fetchTempInfo(consumerId, this)
                    if (info === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    target = inquiryFlow
                } else if (label == 1) {
                    target = payload as gn.q0_2
                    info = result.getOrThrow()
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                // Reached on both paths: info is either the immediate return of fetchTempInfo or
                // the resumed result.
                target.i(info)

                // Reads inquiryFlow.value only after target.i(info) has run, so the product list
                // gets cusProdList from whatever the flow holds at that point.
                viewModel.productList.i((inquiryFlow.value as Inquiry).cusProdList)

                return Unit
            }

            5 -> {
                val target: gn.q0_2
                val info: Any?

                if (label == 0) {
                    result.getOrThrow()
                    val viewModel = argument as InquiryDraftViewModel
                    target = viewModel.inquiry
                    val repository = viewModel.inquiryRepository

                    // Unlike state 4, the consumer id comes from the view model's helper rather
                    // than from the user store.
                    val consumerId = InquiryDraftViewModel.getCurrentConsumerId(viewModel)

                    // Saved for the same reason as in state 4. State 5 then stops after
                    // target.i(info) and touches no product list.
                    payload = target

                    label = 1

                    info = (repository.source as InquiryDataSource).fetchTempInfo(consumerId, this)
                    if (info === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    target = payload as gn.q0_2
                    info = result.getOrThrow()
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                target.i(info)

                return Unit
            }

            6 -> {
                if (label == 0) {
                    result.getOrThrow()
                    // Here payload is the view model and argument is the inquiry to store; the
                    // else branch of create copies both.
                    val viewModel = payload as InquiryDraftViewModel
                    val repository = viewModel.inquiryRepository

                    val consumerId = InquiryDraftViewModel.getCurrentConsumerId(viewModel)
                    val inquiry = argument as Inquiry

                    label = 1

                    // The save's return value is used only to detect suspension; on either path
                    // the body then returns Unit.
                    if ((repository.source as InquiryDataSource).saveTempInfo(consumerId, inquiry, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            7 -> {
                val liveData = argument as androidx.lifecycle.h0_2
                val observer: androidx.lifecycle.i0_2

                // Label 0 builds the observer from the captured payload, and labels 1 and 2 read
                // it back from payload. Label 3 means the detach step finished: the saved failure
                // is rethrown, unless the detach call itself failed, in which case that failure
                // surfaces instead.
                if (label == 0) {
                    result.getOrThrow()
                    observer = androidx.lifecycle.j(payload as fn.s_2)
                } else if (label == 1 || label == 2) {
                    observer = payload as androidx.lifecycle.i0_2
                } else if (label == 3) {
                    val pending = payload as Throwable
                    result.getOrThrow()
                    throw pending
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                // Stays subscribed until cancelled; the observer is removed on the way out.
                val failure = try {
                    if (label == 0) {
                        // The attach block goes to dn.a0_2.F. If F returns without suspending,
                        // control falls through to the wait below at once.
                        val attach = a6.e0_2(liveData, observer, null, 2)
                        payload = observer
                        label = 1
                        if (dn.a0_2.F(`in`.n_2.a.o, attach, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                        if (label == 2) {
                            // A successful resume at label 2 is turned into an exception, which
                            // the catch turns into failure, so the detach step below still runs.
                            throw ac.b_2(0)
                        }
                    }
                    payload = observer
                    label = 2
                    // The body always returns COROUTINE_SUSPENDED here. It leaves this try only
                    // through an exception, which the catch captures as failure.
                    dn.a0_2.d(this)
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    e
                }

                val context = a7.f_2.E(`in`.n_2.a.o, dn.o1_2.b)
                val detach = a6.e0_2(liveData, observer, null, 3)
                // payload and label change before F is called, so the same failure is thrown
                // whether F finishes at once or resumes later at label 3. State 7 never returns a
                // normal value.
                payload = failure
                label = 3
                if (dn.a0_2.F(context, detach, this) !== COROUTINE_SUSPENDED) {
                    throw failure
                }
                return COROUTINE_SUSPENDED
            }

            8 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val scope = payload as dn.x_2

                    label = 1

                    // The block's result is checked only for suspension; the body always ends with
                    // Unit.
                    if ((argument as Function2<Any?, Any?, Any?>)(scope, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            9 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val drag = payload as b0.j

                    // Both drag fields are read once at start, so this run does not see later
                    // changes to them.
                    val scrollState = drag.c

                    val dragBlock = drag.b

                    val priority = z.q0_2.UserInput
                    val target = argument as c1_2

                    label = 1

                    // Builds a z.s0_2 from UserInput priority, the two drag fields, the target and
                    // null, and passes it to dn.a0_2.i. The result matters only for suspension.
                    if (dn.a0_2.i(z.s0_2(priority, scrollState, target, dragBlock, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            10 -> {
                val job: dn.c1_2
                val received: Any?

                if (label == 0) {
                    result.getOrThrow()
                    // The job is created before the receive, so it exists for the whole wait.
                    job = dn.a0_2.w(payload as dn.x_2, null, b0.z0_2(2, null, 0), 3)

                    received = try {
                        val channel = argument as fn.i_2
                        // Parked so the resumed call can reach the job through payload.
                        payload = job
                        label = 1
                        channel.b(this)
                    } catch (e: Throwable) {
                        // job.e(null) runs on every exit: when b throws at once, when the resumed
                        // result is a failure, and after a successful receive.
                        job.e(null)
                        throw e
                    }

                    if (received === COROUTINE_SUSPENDED) {
                        return received
                    }
                } else if (label == 1) {
                    job = payload as dn.c1_2

                    received = try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        job.e(null)
                        throw e
                    }
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                job.e(null)

                // The received value itself becomes the body's result, not Unit.
                return received
            }

            11 -> {
                // Kept by create, so it is valid on every entry. payload holds the scope and is
                // rewritten before each suspension.
                val gestures = argument as b0.f1_2
                val scope: dn.x_2

                if (label == 0) {
                    result.getOrThrow()
                    scope = payload as dn.x_2
                } else if (label == 1 || label == 2) {
                    scope = payload as dn.x_2
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                try {
                    var event: Any? = null
                    var hasEvent = false
                    // A resume at label 1 delivers a new event that still needs handling. A resume
                    // at label 2 means the previous handler finished, so hasEvent stays false and
                    // the loop fetches the next event.
                    if (label != 0) {
                        event = result.getOrThrow()
                        hasEvent = label == 1
                    }

                    // Handle events from the channel while the scope is active.
                    while (true) {
                        if (!hasEvent) {
                            // The loop ends normally only when the check on scope.K() fails; any
                            // other exit is by exception.
                            if (!dn.a0_2.u(scope.K())) {
                                break
                            }
                            payload = scope
                            label = 1
                            event = (gestures.f as fn.e_2).b(this)
                            if (event === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        hasEvent = false

                        val dragEvent = event as b0.y0_2
                        // Both thresholds are converted through gestures.e for every event rather
                        // than once before the loop.
                        val slopPx = (gestures.e as o3.c_2).R(b0.w0_2.a)
                        val limitPx = (gestures.e as o3.c_2).R(b0.w0_2.b)
                        val scrollable = gestures.b as b0.g2_2
                        payload = scope
                        label = 2
                        if (b0.f1_2.a(gestures, scrollable, dragEvent, slopPx, limitPx, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // gestures.g is cleared on the exceptional exit as well as the normal one
                    // below, so the body never ends with it set.
                    gestures.g = null
                    throw e
                }

                gestures.g = null

                return Unit
            }

            12 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val scrollable = payload as b0.g2_2
                    val priority = z.q0_2.UserInput
                    val block = argument as Function2<Any?, Any?, Any?>

                    label = 1

                    // The block runs through the scrollable's f with UserInput priority, and the
                    // body ends with Unit when that does.
                    if (scrollable.f(priority, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            13 -> {
                if (label == 0) {
                    result.getOrThrow()

                    label = 1

                    // Two steps run in order: first U on the job in payload, then e on the target
                    // in argument. Label 1 resumes between the steps and label 2 after the second.
                    if ((payload as dn.c1_2).U(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else if (label == 2) {
                    result.getOrThrow()

                    return Unit
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                val target = argument as b0.j1_2

                label = 2

                if (target.e(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }

                return Unit
            }

            14 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val scope = payload as dn.x_2
                    val animator = argument as b1.a_2
                    // Collection starts from animator.x.a with a collector built from the
                    // animator, 1 and the scope. A resume at label 1 ends the body with Unit.
                    val source = animator.x.a
                    val collector = b1_2(animator, 1, scope)

                    label = 1

                    gn.g0_2.k(source, collector, this)

                    return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    result.getOrThrow()

                    return Unit
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            15 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val animatable = (payload as b1.h_2).c as x.c_2
                    val spec = argument as x.j

                    label = 1

                    // Animates toward 0.0f with the captured spec, passing 12 as the last
                    // argument.
                    if (x.c_2.c(animatable, 0.0f, spec, this, 12) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            16 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val animatable = payload as x.c_2
                    val spec = argument as x.d1_2

                    label = 1

                    // Same call as state 15 but toward 1.0f. Here payload is the animatable
                    // itself, not field c of a b1.h_2.
                    if (x.c_2.c(animatable, 1.0f, spec, this, 12) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            17 -> {
                val source = payload as x1.t_2
                val tooltip = argument as c1.m5_2

                if (label == 0) {
                    result.getOrThrow()
                    // The body waits on the tooltip's c with PreventUserInput only when source.b()
                    // is true; otherwise it goes straight to the final check.
                    if ((source as x1.u_2).b()) {
                        label = 1

                        if (tooltip.c(z.q0_2.PreventUserInput, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                // source.b() is read again after the wait. Example: b() true at start and false
                // afterwards, while the tooltip's b() holds, leads to tooltip.a().
                if (tooltip.b() && !(source as x1.u_2).b()) {
                    tooltip.a()
                }

                return Unit
            }

            18 -> {
                val source = payload as y5.s_2

                if (label == 0) {
                    result.getOrThrow()
                    // True unless both p() and q() are true; for example, p() true and q() false
                    // gives true.
                    val changed = !source.p() || !source.q()
                    val onChanged = argument as v0.f_2
                    val action = d6.a_2(changed, source, null, onChanged)

                    label = 1

                    // Returns v's result directly, so either a suspension or a value from v passes
                    // through unchanged.
                    return source.v(false, action, this)
                } else if (label == 1) return result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            19 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val pagerHost = payload as ei.a_2
                    val current = pagerHost.q

                    val next = (current.value as Number).toInt() + 1
                    // Moves one page forward but never past the last index. With 3 pages and
                    // current 1 the target is 2. With current 2, next is 3, which is >= 3, so the
                    // page stays at 2.
                    val page = if (next >= pagerHost.p.size) (current.value as Number).toInt() else next
                    val pager = argument as l0.x_2

                    label = 1

                    if (l0.x_2.g(page, pager, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            20 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val pager = payload as l0.x_2
                    // The pager is wrapped with 0 in di.k_2 and passed through g1.b_2.z. The
                    // result is collected by a di.l_2 built from 0 and the captured fk.k_2.
                    val pageFlow = g1.b_2.z(di.k_2(pager, 0))
                    val collector = di.l_2(0, argument as fk.k_2)

                    label = 1

                    if (pageFlow.c(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            21 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val loader = payload as f7.g_2
                    val request = argument as q7.i_2

                    label = 1

                    // Passes 1 as the third argument and returns the loader's result as is. State
                    // 22 runs this state as a nested body.
                    return f7.g_2.a(loader, request, 1, this)
                } else if (label == 1) return result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            22 -> {
                // A var because the resumed call must reload the painter from payload. On a fresh
                // start it comes from argument.
                var painter = argument as g7.l_2
                val imageResult: Any?

                if (label == 0) {
                    result.getOrThrow()
                    val request = payload as q7.i_2
                    val loader = painter.A.value as f7.g_2
                    // The builder starts as a copy of the captured request, and the fields below
                    // then override it.
                    val builder = q7.i_2.a(request)
                    builder.d = vb.g_2(painter)
                    builder.o = null
                    builder.p = null
                    builder.q = null

                    val defined = request.y
                    // Parts left undefined in request.y are filled from the painter. A null a sets
                    // builder.m. A null b picks FIT when contentScale is p2.j.b or p2.j.d and FILL
                    // otherwise. Any d other than EXACT becomes INEXACT.
                    if (defined.a == null) {
                        builder.m = a7.l_2(painter)
                        builder.o = null
                        builder.p = null
                        builder.q = null
                    }
                    if (defined.b == null) {
                        val contentScale = painter.v
                        builder.n = if (contentScale != p2.j.b && contentScale != p2.j.d) r7.g_2.FILL else r7.g_2.FIT
                    }
                    if (defined.d != r7.d_2.EXACT) {
                        builder.e = r7.d_2.INEXACT
                    }
                    val newRequest = builder.a()

                    // Saved so that host below is the same painter on both the direct and the
                    // resumed path.
                    payload = painter

                    label = 1

                    // Runs a state 21 body with the loader and the rebuilt request through
                    // dn.a0_2.F. That body gets no completion of its own.
                    imageResult = dn.a0_2.F(`in`.n_2.a.o, ActionContinuation(loader, newRequest, null, 21), this)
                    if (imageResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    painter = payload as g7.l_2
                    imageResult = result.getOrThrow()
                } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                val host = painter
                // A q7.o_2 result maps its field a through host.j. For q7.e_2, a null a stays null
                // instead of going through host.j.
                return when (imageResult) {
                    is q7.o_2 -> g7.g_2(host.j(imageResult.a), imageResult)
                    is q7.e_2 -> g7.e_2(imageResult.a?.let { host.j(it) }, imageResult)
                    else -> throw ac.b_2(0)
                }
            }

            23 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val events = (payload as gj.a_2).b
                    // The r5.y_2 is wrapped with null and 13 in a6.e0_2, and the result is applied
                    // to field b of the captured holder.
                    val action = a6.e0_2(argument as r5.y_2, null, 13)

                    label = 1

                    if (gn.h0_2.g(events, action, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            24 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val pointerScope = payload as b0.n1_2
                    val owner = argument as h0.y_2
                    val action = h0.u_2(pointerScope, owner, 0)
                    // The density comes from the value held by owner.f. It is passed with the
                    // action and 100 to j0.m0_2.a.
                    val density = (owner.f.value as h0.q_2).i

                    label = 1

                    if (j0.m0_2.a(action, 100, density, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            25 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val producer = payload as fn.s_2
                    val source = argument as hn.e_2

                    label = 1

                    // payload came from the value given to create, so each invocation hands its
                    // own producer to source.d.
                    if (source.d(producer, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            26 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val collector = payload as gn.i_2
                    val source = argument as hn.f_2

                    label = 1

                    // Like state 25: the collector is the value passed to create, and source.h
                    // runs with it.
                    if (source.h(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            27 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val item = payload
                    val collector = argument as gn.i_2

                    label = 1

                    // Emits this invocation's value through the collector in argument. Each invoke
                    // builds its own instance, so every call emits its own item.
                    if (collector.b(item, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) result.getOrThrow()
                else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

                return Unit
            }

            28 -> {
                result.getOrThrow()

                // Launches through dn.a0_2.w with the scope in payload and a ji.t0_2 built from
                // the pager and the page held in label. The body then returns Unit without waiting
                // or suspending.
                dn.a0_2.w(payload as dn.x_2, null, ji.t0_2(argument as l0.x_2, label, null, 0), 3)

                return Unit
            }

            else -> {
                // The login completion (state 29) is app.login.TokenLoginCoroutine.
                throw IllegalStateException("state $state")
            }
        }
    }
}
