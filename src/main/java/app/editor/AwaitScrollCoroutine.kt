/*
 * Runs a three-argument suspend lambda that hands an InquiryItemCoroutine to dn.a0_2.w, calls
 * await on the given SnapshotState, then hands a StateUpdateCoroutine built from the Boolean
 * result to dn.a0_2.w on the same scope. invoke must run before any resume, because it builds the
 * fresh instance whose state starts at 0.
 */
package app.editor

import app.animation.SnapshotState
import app.inquiry.InquiryItemCoroutine
import app.state.StateUpdateCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Launches a coroutine, awaits a result from the given value, then launches a follow-up coroutine with it
 */
class AwaitScrollCoroutine(
    val scope: CoroutineScope,
    val flow: g1.c1_2,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<SnapshotState, y1.b_2, Continuation<Unit>, Any?> {

    /**
     * Resume label: 0 on first entry and 1 once await has been called; any other value throws.
     */
    var state = 0
    var scrollValue: SnapshotState? = null
    var scrollState: Long = 0L

    override fun invoke(
        value: SnapshotState,
        offset: y1.b_2,
        completion: Continuation<Unit>
    ): Any? {
        // Each invoke builds a new instance, so the argument fields belong to that one call; only
        // offset.a is kept from the second argument.
        val coroutine = AwaitScrollCoroutine(scope, flow, completion as Continuation<Any?>)
        coroutine.scrollValue = value
        coroutine.scrollState = offset.a
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val scopeLocal = scope
        val flowLocal = flow
        val outcome: Any?

        when (state) {
            0 -> {
                result.getOrThrow()
                val scrollVal = scrollValue!!
                val scrollOffset = scrollState

                val nestedCoroutine = InquiryItemCoroutine(flowLocal, scrollOffset, null, 2)
                dn.a0_2.w(scopeLocal, null, nestedCoroutine, 3)

                // Set before calling await so that, if it suspends, the resume re-enters at branch
                // 1 with the awaited value in result.
                state = 1
                outcome = scrollVal.await(this)
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                outcome = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A result that is not a Boolean fails this cast with ClassCastException.
        val enabled = outcome as Boolean
        val launchCoroutine = StateUpdateCoroutine(flowLocal, enabled, null, 2)
        dn.a0_2.w(scopeLocal, null, launchCoroutine, 3)
        return Unit
    }
}
