/*
 * Runs two no-argument functions one after the other, first then second, and returns
 * Unit.INSTANCE.
 */
package ralvelio;

import kotlin.Unit;

public final class PairInvokeLambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    public final int kind;

    public PairInvokeLambda(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default branch run the same steps, so kind does not change the outcome.
        // If first throws, second is not run.
        switch (kind) {
            case 0:

                this.first.invoke();
                second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                second.invoke();
                return Unit.INSTANCE;
        }
    }
}
