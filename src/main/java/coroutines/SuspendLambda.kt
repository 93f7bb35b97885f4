/*
 * Suspending lambda base that adds a fixed arity to the intercepted continuation; it prints
 * through Reflection.renderLambdaToString while no completion is attached and through the
 * continuation's own toString once it has one.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(final override val arity: Int, completion: Continuation<Any?>?) :
    InterceptedContinuation(completion), FunctionBase<Any?> {

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
