/*
 * Runs four flow bodies from one suspend-lambda class, where each body makes one network call and
 * emits the response to a FlowCollector. A constructor stores the kind code in b and the captured
 * arguments in o and p. invoke calls create to get a fresh instance with the collector in d, then
 * starts that instance through invokeSuspend. invokeSuspend is a state machine keyed on c: state 0
 * makes the call, state 1 resumes with the call's result, and state 2 resumes after the emit.
 * Across the call the collector is kept in n rather than d, so each instance runs one call
 * followed by one emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.lifecycle

import com.fenvedor.autopartsmall.core.model.v1.entity.Address
import account.AccountRepository
import app.address.remote.AddressNetworkDataSource
import app.dispatch2.LoginApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutBoundsAdapter

/** Several suspend lambda bodies in one class; [b] picks the body and [c] holds its resume state. */
class n0_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 before the first run, 1 while the API call is pending, 2 while the emit is
     * pending; any other value makes invokeSuspend throw IllegalStateException.
     */
    @JvmField var c: Int = 0
    /**
     * Chooses the body in create, invoke and invokeSuspend. create passes it to the copy, so the
     * copy runs the same body; only kinds 10 to 13 have bodies here.
     */
    @JvmField val b: Int
    /**
     * Object whose view (kinds 10 to 12) or value (kind 13) is cast to the repository the call
     * goes through.
     */
    @JvmField val o: Any?
    @JvmField val p: Any?
    @JvmField var d: Any? = null
    /**
     * Holds the collector while the API call is suspended, then is set back to null before the
     * emit.
     */
    @JvmField var n: Any? = null

    /**
     * Also fills n and d, unlike the other constructors; create for kinds 10 to 13 uses the
     * two-argument form instead.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        b = kind
        n = first
        d = second
        o = third
        p = fourth
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        b = kind
        d = first
        o = second
        p = third
    }

    /**
     * Leaves d and n null; create sets d to the collector right after calling this.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        b = kind
        o = first
        p = second
    }

    /**
     * Builds a new instance instead of reusing this, so every run starts with c at 0. The incoming
     * value goes into d, where state 0 reads it as the collector. For example, kind 12 with o an
     * adapter and p an id string gives a copy whose d holds the collector.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (b) {
            10 -> {
                val copy = n0_2(o as LayoutBoundsAdapter, p as Address, completion as Continuation<Any?>, 10)
                copy.d = value
                return copy as Continuation<Unit>
            }
            11 -> {
                val copy = n0_2(o as LayoutBoundsAdapter, p as HashMap<*, *>, completion as Continuation<Any?>, 11)
                copy.d = value
                return copy as Continuation<Unit>
            }
            12 -> {
                val copy = n0_2(o as LayoutBoundsAdapter, p as String, completion as Continuation<Any?>, 12)
                copy.d = value
                return copy as Continuation<Unit>
            }
            13 -> {
                val copy = n0_2(o as LoginApi, p as HashMap<*, *>, completion as Continuation<Any?>, 13)
                copy.d = value
                return copy as Continuation<Unit>
            }
            // The other kinds wait in n0_2Areas.kt.
            else -> throw IllegalArgumentException("kind $b")
        }
    }

    /**
     * Casts value to a FlowCollector and completion to a Continuation, builds a copy through
     * create, and starts it with a successful Unit result. It returns either Unit or
     * COROUTINE_SUSPENDED from the copy's first step.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (b) {
            10, 11, 12, 13, 14, 15, 16, 17, 18, 19 ->
                (create(value as FlowCollector<*>?, completion as Continuation<*>) as n0_2).invokeSuspend(Result.success(Unit))
            // The other kinds wait in n0_2Areas.kt.
            else -> throw IllegalArgumentException("kind $b")
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when a step suspends, and Unit once the emit has finished. When
     * a step suspends, the same method is called again later with that step's result, and c picks
     * where to continue.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (b) {
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as FlowCollector<Any?>
                        // On the first start the result is Unit. A failed result passed in here is
                        // thrown before any call is made.
                        result.throwOnFailure()
                        val repository = (o as LayoutBoundsAdapter).view as AddressNetworkDataSource
                        val address = p as Address
                        // c is set to 1 before the call, so a later resume with the call's result
                        // goes to state 1. The collector is moved from d to n so that it survives
                        // the suspension.
                        d = null
                        n = collector
                        c = 1
                        // The call runs with this as its continuation. If it finishes without
                        // suspending, its value is returned directly, and control falls through to
                        // the emit below with response already set.
                        response = suspend { repository.api.addOrUpdateAddress(address) }.startCoroutineUninterceptedOrReturn(this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as FlowCollector<Any?>
                        // A failed API call is thrown here, so the emit never runs on error.
                        result.throwOnFailure()
                        // Only reached on success, so this is the call's value, which may itself
                        // be null.
                        response = result.getOrNull()
                    }
                    // The emit has finished, so the body is done. A failure raised by the emit is
                    // thrown here instead.
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both fields are cleared before the emit, and c becomes 2 so that resuming after
                // a suspended emit ends in state 2.
                d = null
                n = null
                c = 2
                // Sends the API response, exactly as it arrived, to the collector.
                if (suspend { collector.emit(response) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
                return Unit
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as FlowCollector<Any?>
                        result.throwOnFailure()
                        val repository = (o as LayoutBoundsAdapter).view as AddressNetworkDataSource
                        // The map is passed to addressList as the request parameters, unchanged.
                        val params = p as HashMap<String, Any>
                        d = null
                        n = collector
                        c = 1
                        response = suspend { repository.api.addressList(params) }.startCoroutineUninterceptedOrReturn(this)
                        // Same rule as kind 10: only a suspended call returns early, and a direct
                        // result falls through to the emit.
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as FlowCollector<Any?>
                        result.throwOnFailure()
                        response = result.getOrNull()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                if (suspend { collector.emit(response) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
                return Unit
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as FlowCollector<Any?>
                        result.throwOnFailure()
                        val repository = (o as LayoutBoundsAdapter).view as AddressNetworkDataSource
                        // The id string is passed unchanged to deleteAddress.
                        val id = p as String
                        d = null
                        n = collector
                        c = 1
                        // c is already 1 here, so the deleteAddress result resumes into state 1
                        // below.
                        response = suspend { repository.api.deleteAddress(id) }.startCoroutineUninterceptedOrReturn(this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as FlowCollector<Any?>
                        result.throwOnFailure()
                        response = result.getOrNull()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                // Marks the emit stage, so a resumed emit returns Unit from state 2.
                c = 2
                if (suspend { collector.emit(response) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
                return Unit
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val response: Any?
                when (c) {
                    0 -> {
                        collector = d as FlowCollector<Any?>
                        result.throwOnFailure()
                        // Unlike kinds 10 to 12, this kind gets its repository from
                        // LoginApi.value. A wrong type in o or p fails with ClassCastException at
                        // these casts.
                        val repository = (o as LoginApi).value as AccountRepository
                        val params = p as HashMap<String, Any>
                        d = null
                        n = collector
                        c = 1
                        // registerStatus goes through the repository's handler and receives the
                        // parameter map.
                        response = suspend { repository.handler.registerStatus(params) }.startCoroutineUninterceptedOrReturn(this)
                        if (response == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = n as FlowCollector<Any?>
                        result.throwOnFailure()
                        // The registerStatus response, which may be null, becomes the value
                        // emitted below.
                        response = result.getOrNull()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                d = null
                n = null
                c = 2
                // Emits the registerStatus response. As with the other kinds, c is 2 before this
                // point, so a later resume finishes in state 2.
                if (suspend { collector.emit(response) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
                return Unit
            }
            // The other kinds wait in n0_2Areas.kt.
            else -> throw IllegalArgumentException("kind $b")
        }
    }
}
