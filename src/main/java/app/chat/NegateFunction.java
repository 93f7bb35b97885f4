package app.chat;

import kotlin.jvm.functions.Function1;

public final class NegateFunction implements Function1 {

    public final boolean negate;

    public NegateFunction(boolean negate) {
        this.negate = negate;
    }

    @Override
    public final Object invoke(Object value) {
        // Fails for null or non-Integer input; Integer.MIN_VALUE negated stays Integer.MIN_VALUE.
        int number = ((Integer) value).intValue();
        return Integer.valueOf(!negate ? -number : number);
    }
}
