/*
 * Continuation used when TransformCollector.emit suspends. Resuming saves the value into result,
 * sets label's sign bit and re-enters emit, passing null as the value and this continuation.
 */
package app.cart;

import app.profile.TransformCollector;

import coroutines.InterceptedContinuation;

import app.continuation.ContinuationCallback;

public final class FlowContinuationAlt extends InterceptedContinuation {
    public final TransformCollector flow;

    public Object result;

    public int label;

    public FlowContinuationAlt(TransformCollector transformCollector, ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.flow = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
