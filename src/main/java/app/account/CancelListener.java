/*
 * Cancels the stored animated task and then runs the stored runnable when the cancel callback
 * fires.
 */
package app.account;

import androidx.fragment.app.d_2;

import app.signal.CancelCallback;

import app.motion.AnimatedTask;

public final class CancelListener implements CancelCallback {
    public final Object cancellable;

    public final Object runnable;

    public CancelListener(Object cancellable, Object runnable) {
        this.cancellable = cancellable;
        this.runnable = runnable;
    }

    @Override
    public void onCancel() {
        // Both fields are cast only here, so a wrong type shows up as a ClassCastException on
        // cancel, not at construction.
        AnimatedTask animTask = (AnimatedTask) cancellable;
        d_2 fragmentRunnable = (d_2) runnable;
        animTask.cancel();
        fragmentRunnable.run();
    }
}
