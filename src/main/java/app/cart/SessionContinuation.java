/*
 * Continuation for a suspended MessageViewModel.handleSession call. When resumed it keeps the
 * value in result, sets label's top bit and calls handleSession again with a null argument and
 * itself.
 */
package app.cart;

import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public final MessageViewModel delegate;

    public Object result;

    public int label;

    public ImSession session;

    public SessionContinuation(MessageViewModel delegate, ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handleSession(null, this);
    }
}
