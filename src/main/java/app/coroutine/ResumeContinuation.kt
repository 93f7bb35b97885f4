package app.coroutine

import app.context.ContextElement
import coroutines.InterceptedContinuation
import app.io.paths.PathSupport
import kotlin.jvm.internal.Ref

/** Continuation of [LoginFragment.execute]: stores the result and calls back into it. */
class ResumeContinuation(
  @JvmField val outer: LoginFragment,
  c: InterceptedContinuation,
) : InterceptedContinuation(c) {
  @JvmField var SourceFailedIteration: Any? = null
  @JvmField var firstRef: Ref.ObjectRef<*>? = null
  @JvmField var secondRef: Ref.ObjectRef<*>? = null
  @JvmField var tokenInfo: Any? = null
  @JvmField var path: Any? = null
  @JvmField var pathSupport: PathSupport? = null
  @JvmField var contextElement: ContextElement? = null
  @JvmField var DESCRIPTOR: Boolean = false
  @JvmField var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    // Stored before re-entering execute so it can read the value this continuation was resumed
    // with.
    SourceFailedIteration = result
    // The sign bit marks this call as a resumption.
    label = label or Int.MIN_VALUE
    // Passes this continuation so execute continues from label instead of starting a new call.
    return outer.execute(false, null, this)
  }
}
