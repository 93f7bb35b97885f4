/*
 * Continuation frame for the suspending AuthRepository.isLoggedIn. invokeSuspend stores the
 * resumed value, flags the frame and calls isLoggedIn again with it so that the function continues
 * from where it suspended.
 */
package auth.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStepTwo extends ContinuationImpl {
    public final AuthRepository machine;
    public Object result;
    public int state;

    public ResumeStepTwo(AuthRepository authRepository, ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.machine = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets isLoggedIn tell a resumed frame from a fresh caller's continuation.
        this.state |= Integer.MIN_VALUE;
        return this.machine.isLoggedIn(this);
    }
}
