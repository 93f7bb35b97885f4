/*
 * Holds the resume state of AnimateLoopAction.animateLoop between suspensions. When resumed,
 * invokeSuspend stores the incoming result, marks label, and calls animateLoop again with this
 * same continuation, returning what it returns.
 */
package app.chat;

import app.privacy.AnimateLoopAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    /**
     * label records the point where animateLoop suspended; animateLoop reads and updates it along
     * with result.
     */
    public int label;
    public final AnimateLoopAction delegate;

    public SuspendContinuation(AnimateLoopAction delegate, Continuation interceptorCallback) {
        super(interceptorCallback);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit tells the suspend function that it is being resumed
        int result = label | 0x80000000;
        label = result;
        Object output = delegate.animateLoop(this);
        return output;
    }
}
