package app.chat;

import kotlin.jvm.functions.Function1;

public final class NegateFunction implements Function1 {

    public final boolean isFromMe;

    public NegateFunction(boolean isFromMe) {
        this.isFromMe = isFromMe;
    }

    @Override
    public final Object invoke(Object value) {
        // The slide-in offset of a chat message: from the right (+width) for the user's own, else
        // from the left. Fails for null or non-Integer input.
        int number = ((Integer) value).intValue();
        return Integer.valueOf(!isFromMe ? -number : number);
    }
}
