package app.action;

import g1.c1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both index values take the same path.
 */
public final class ActionHandler implements Function0 {

    public final int index;
    public final Function1 callback;
    public final x1.k_2 state;
    public final c1_2 valueHolder;

    public ActionHandler(Function1 callback, x1.k_2 callbackState, c1_2 params, int index) {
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

    /**
     * The value is read when invoked, not when built, so the latest held string reaches the
     * callback before state is passed on.
     */
    private Object doInvoke() {
        String value = (String) valueHolder.getValue();
        callback.invoke(value);
        w.a_2.d(state);
        return Unit.INSTANCE;
    }
}
