/*
 * Continuation for a suspended TransformCollector.emit call. On resume it stores the resumed value
 * in result, sets the top bit of label and calls emit again with a null value and itself.
 */
package app.cart;

import app.profile.TransformCollector;

import coroutines.InterceptedContinuation;

import app.continuation.ContinuationCallback;

public final class FlowContinuation extends InterceptedContinuation {
    public final TransformCollector flow;

    public int label;

    public Object result;

    public FlowContinuation(TransformCollector transformCollector, ContinuationCallback continuationCallback) {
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
