/*
 * Back-gesture handler for a sheet. Pressing back, starting a gesture and each gesture progress
 * step launch a coroutine on the supplied scope, each with a task that receives this callback and,
 * for gesture steps, the event. Dismissal calls onDismiss directly on the calling thread without
 * launching anything.
 */
package app.render;

import backpress.BackCallback;
import backpress.BackEvent;
import app.coroutine.DispatchingThunk;
import app.coroutines.BackgroundTask;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import app.dispatch2.ValueHolder;

/**
 * Обработка жестов «назад» для шторки: события передаются в корутины на scope.
 */
public final class SheetCallbacks
  extends BackCallback {

    /**
     * Public, and it stays reachable from the launched tasks, since each task is given this
     * callback.
     */
    public final ValueHolder sheetState;

    public final CoroutineScope scope;

    /**
     * Run synchronously from onDismissed.
     */
    public final DispatchingThunk onDismiss;

    public SheetCallbacks(
      boolean enabled, CoroutineScope _scope, ValueHolder _sheetStateRef, DispatchingThunk _onDismiss) {
        super(enabled);
        scope = _scope;
        sheetState = _sheetStateRef;
        onDismiss = _onDismiss;
    }

    @Override
    public final void onBackPressed() {
        // Back-press work runs on scope, so this method returns at once without waiting for the
        // task.
        CoroutineLauncher.launch(scope, null, new BackgroundTask(this, null, 6), 3);
    }

    @Override
    public final void onDismissed() {
        onDismiss.invoke();
    }

    @Override
    public final void onBackStarted(BackEvent event) {
        // The trailing int given to BackEventTask is 0 here and 1 in onBackProgressed, which
        // separates the start of a gesture from its progress.
        CoroutineLauncher.launch(scope, null, new BackEventTask(this, event, null, 0), 3);
    }

    @Override
    public final void onBackProgressed(BackEvent event) {
        // Each progress event launches its own coroutine on scope.
        CoroutineLauncher.launch(scope, null, new BackEventTask(this, event, null, 1), 3);
    }
}
