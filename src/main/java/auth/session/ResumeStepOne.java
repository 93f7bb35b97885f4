/*
 * Continuation frame for the suspending AuthRepository.fetchToken. When resumed, it saves the
 * result, marks itself as resumed and calls fetchToken again with itself, so that fetchToken
 * continues from its stored state instead of starting over.
 */
package auth.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStepOne extends ContinuationImpl {
    public final AuthRepository machine;
    public Object result;
    public int state;

    public ResumeStepOne(AuthRepository authRepository, ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.machine = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchToken that this frame is being resumed, not passed in by
        // a new caller.
        this.state |= Integer.MIN_VALUE;
        return this.machine.fetchToken(this);
    }
}
