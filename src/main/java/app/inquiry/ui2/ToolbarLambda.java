/*
 * Captures a modifier, an index, a flag, an action, a content value and six callbacks. On invoke
 * it forwards them to InquiryScreenKt.inquiryTabsContent with the first argument cast to g1.s_2
 * and a changed value from g1.b_2.B(1).
 */
package app.inquiry.ui2;

import rj.g0_2;

public final class ToolbarLambda implements fk.n_2 {
    public final fk.k_2 thirdCallback;
    public final fk.k_2 fourthCallback;
    public final fk.k_2 fifthCallback;
    public final s1.r modifier;
    public final int index;
    public final fk.k_2 firstCallback;
    public final fk.k_2 secondCallback;
    public final fk.o_2 content;
    public final fk.a_2 action;
    public final fk.k_2 sixthCallback;
    public final boolean flag;

    /**
     * The call in invoke uses this parameter order, not the field declaration order. The six
     * fk.k_2 callbacks share a type, so mixing them up still compiles.
     */
    public ToolbarLambda(s1.r modifier, int index, boolean flag, fk.k_2 firstCallback, fk.k_2 secondCallback, fk.a_2 action, fk.o_2 content, fk.k_2 thirdCallback, fk.k_2 fourthCallback, fk.k_2 fifthCallback, fk.k_2 sixthCallback, int i) {
        this.modifier = modifier;
        this.index = index;
        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.content = content;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        int changed = g1.b_2.B(1);
        InquiryScreenKt.inquiryTabsContent(modifier, index, flag, firstCallback, secondCallback, action, content, thirdCallback, fourthCallback, fifthCallback, sixthCallback, composer, changed);
        return g0_2.a;
    }
}
