/*
 * Reads the current text from a MutableState, passes it to the callback, then clears focus through
 * the FocusManager and returns Unit. Every index value takes the same path.
 */
package app.action;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionHandler implements Function0 {

    public final int index;
    public final Function1 callback;
    public final FocusManager state;
    public final MutableState<String> valueHolder;

    public ActionHandler(Function1 callback, FocusManager callbackState, MutableState<String> params, int index) {
        this.index = index;
        this.callback = callback;
        this.state = callbackState;
        this.valueHolder = params;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                return doInvoke();
            }
            default: {
                return doInvoke();
            }
        }
    }

    private Object doInvoke() {
        // The value is read at call time, so the callback gets the text as it stands when the
        // action fires, not when the handler was built.
        String value = valueHolder.getValue();
        callback.invoke(value);
        // Focus is cleared only after the callback has the value; clearFocus(false) does not force
        // focus off a component that has captured it.
        state.clearFocus(false);
        return Unit.INSTANCE;
    }
}
