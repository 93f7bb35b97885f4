/*
 * Captures thirteen values for InquiryScreenKt.customProductContent plus a defaultsMask. On invoke
 * it forwards them with the first argument cast to g1.s_2 and a changed value from g1.b_2.B(1).
 * The fields are final, so changing any value needs a new instance.
 */
package app.inquiry.ui2;

import java.util.List;

import rj.g0_2;

public final class FormLambda implements fk.n_2 {
    public final fk.a_2 firstAction;
    public final List items;
    public final fk.n_2 firstBiCallback;
    public final fk.n_2 secondBiCallback;
    public final fk.n_2 thirdBiCallback;
    public final fk.k_2 callback;
    public final fk.n_2 fourthBiCallback;
    public final fk.n_2 fifthBiCallback;
    public final fk.a_2 secondAction;
    public final boolean readOnly;
    public final fk.a_2 thirdAction;
    public final fk.a_2 fourthAction;
    public final boolean enabled;
    /**
     * Passed as the very last argument of customProductContent, after the composer and changed
     * values, rather than in its constructor position.
     */
    public final int defaultsMask;

    public FormLambda(fk.a_2 firstAction, List items, fk.n_2 firstBiCallback, fk.n_2 secondBiCallback, fk.n_2 thirdBiCallback, fk.k_2 callback, fk.n_2 fourthBiCallback, fk.n_2 fifthBiCallback, fk.a_2 secondAction, boolean readOnly, fk.a_2 thirdAction, fk.a_2 fourthAction, boolean enabled, int i, int defaultsMask) {
        this.firstAction = firstAction;
        this.items = items;
        this.firstBiCallback = firstBiCallback;
        this.secondBiCallback = secondBiCallback;
        this.thirdBiCallback = thirdBiCallback;
        this.callback = callback;
        this.fourthBiCallback = fourthBiCallback;
        this.fifthBiCallback = fifthBiCallback;
        this.secondAction = secondAction;
        this.readOnly = readOnly;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.enabled = enabled;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        int changed = g1.b_2.B(1);
        // The argument order matches the constructor. The integer second argument of invoke is
        // only cast and does not reach this call.
        InquiryScreenKt.customProductContent(this.firstAction, this.items, this.firstBiCallback, this.secondBiCallback, this.thirdBiCallback, this.callback, this.fourthBiCallback, this.fifthBiCallback, this.secondAction, this.readOnly, this.thirdAction, this.fourthAction, this.enabled, composer, changed, this.defaultsMask);
        return g0_2.a;
    }
}
