/*
 * Zero-argument action that calls its Function1 with the captured long, boxed to Long for the
 * call, and returns Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongCallbackAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final long value;


    public LongCallbackAction(Function1 callback, long value,int i) {
        this.kind = i;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All branches are identical, so kind does not affect behaviour; values other than 0 and 1
        // take the default branch.
        switch (kind) {
            case 0: {
                this.callback.invoke(this.value);
                break;
            }

            case 1: {
                this.callback.invoke(this.value);
                break;

            }

            default: {
                this.callback.invoke(this.value);
            }
        }

        return Unit.INSTANCE;
    }
}
