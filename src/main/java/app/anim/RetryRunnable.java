/*
 * Runs a deferred retry: both modes call the owner's attemptRetry with the same context and the
 * attempt number plus one, so attempt 2 retries as 3.
 */
package app.anim;

import android.content.Context;

public final class RetryRunnable implements Runnable {

    public final ItemContentLambda2 owner;
    public final Context context;
    /**
     * The attempt already made, not the one run will start.
     */
    public final int attempt;
    public final int mode;

    public RetryRunnable(ItemContentLambda2 owner, Context context, int attempt, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int nextAttempt = attempt + 1;
                owner.attemptRetry(context, nextAttempt);
                break;
            default:
                nextAttempt = attempt + 1;
                owner.attemptRetry(context, nextAttempt);
                break;
        }
    }
}
