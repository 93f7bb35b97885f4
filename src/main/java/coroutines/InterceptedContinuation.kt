/*
 * Continuation base that holds a coroutine context and caches the continuation produced by that
 * context's dispatcher. intercepted() asks the dispatcher once, stores the result and falls back
 * to the object itself. releaseIntercepted() hands that result back to the interceptor and
 * replaces it with CompletedContinuation, so later intercepted() calls return that marker instead
 * of intercepting again.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

abstract class InterceptedContinuation : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    /**
     * Takes the context from completion; with a null completion the context stays null and reading
     * context throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> = intercepted
        ?: ((context[ContinuationInterceptor] as CoroutineDispatcher?)?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Skips the release when nothing was intercepted or when the dispatcher returned this same
        // object.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
