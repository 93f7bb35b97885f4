/*
 * Captures an id, a text and two two-argument callbacks. When invoked, it passes them in that
 * order to InquiryScreenKt.productImageRow, together with the first argument cast to g1.s_2 and a
 * changed value from g1.b_2.B(1).
 */
package app.inquiry.ui2;

import rj.g0_2;

public final class SectionLambda implements fk.n_2 {
    public final fk.n_2 firstBiCallback;
    public final fk.n_2 secondBiCallback;
    public final String text;
    public final long id;

    public SectionLambda(long id, String text, fk.n_2 firstBiCallback, fk.n_2 secondBiCallback, int i) {
        this.id = id;
        this.text = text;
        this.firstBiCallback = firstBiCallback;
        this.secondBiCallback = secondBiCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        int changed = g1.b_2.B(1);
        InquiryScreenKt.productImageRow(this.id, this.text, this.firstBiCallback, this.secondBiCallback, composer, changed);
        return g0_2.a;
    }
}
