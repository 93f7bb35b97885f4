/*
 * Exposes a MutableStateFlow as a StateFlow. Its collect wraps the first argument in a
 * TransformCollector tagged 4 in mode 0 or 5 in any other mode, and collects the shared flow with
 * it.
 */
package app.cart;

import app.profile.TransformCollector;

import app.flow.Continuation;
import app.flow.MutableStateFlow;
import app.flow.StateFlow;

import app.continuation.ContinuationCallback;

import app.intrinsics.CoroutineSingletons;

public final class FlowCollectorFactory implements StateFlow {
    public final MutableStateFlow sharedFlow;

    public final int mode;

    public FlowCollectorFactory(MutableStateFlow mutableStateFlow, int m) {
        this.mode = m;
        this.sharedFlow = mutableStateFlow;
    }

    @Override
    public final Object collect(Continuation continuation, ContinuationCallback continuationCallback) {
        switch (mode) {
            case 0:
                this.sharedFlow.collect(new TransformCollector(continuation, 4), continuationCallback);
                // The suspended marker is returned whatever sharedFlow.collect returned.
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            default:
                this.sharedFlow.collect(new TransformCollector(continuation, 5), continuationCallback);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

        }
    }
}
