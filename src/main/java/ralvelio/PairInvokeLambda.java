package ralvelio;

import rj.g0_2;

public final class PairInvokeLambda implements fk.a_2 {
    public final fk.a_2 first;
    public final fk.a_2 second;
    public final int kind;

    public PairInvokeLambda(fk.a_2 first, fk.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Every kind runs first and then second, in that order, so kind does not change the
        // result.
        switch (kind) {
            case 0:

                this.first.invoke();
                second.invoke();
                return g0_2.a;
            default:
                this.first.invoke();
                second.invoke();
                return g0_2.a;
        }
    }
}
