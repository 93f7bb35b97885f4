/*
 * Holds sixteen values given at construction and, when invoked with two arguments, passes them
 * unchanged and in constructor order to InquiryScreenKt.inquiryTabsBody. The call also gets the
 * first argument cast to g1.s_2 and a changed value from g1.b_2.B(1). The fields are final, so
 * each invoke renders from the same captured references.
 */
package app.inquiry.ui2;

import rj.g0_2;

public final class DetailLambda implements fk.n_2 {
    public final fk.k_2 firstCallback;
    public final int index;
    public final boolean flag;
    public final fk.k_2 secondCallback;
    public final fk.k_2 thirdCallback;
    public final fk.a_2 firstAction;
    public final fk.a_2 secondAction;
    public final fk.k_2 fourthCallback;
    public final String text;
    public final fk.o_2 content;
    public final fk.k_2 fifthCallback;
    public final fk.k_2 sixthCallback;
    public final fk.k_2 seventhCallback;
    public final boolean visible;
    public final fk.a_2 thirdAction;
    public final fk.a_2 fourthAction;

    /**
     * Each argument goes into the field of the same name. Seven fk.k_2 callbacks share one type,
     * so swapping them here or in the call below still compiles but mixes them up.
     */
    public DetailLambda(fk.k_2 firstCallback, int index, boolean flag, fk.k_2 secondCallback, fk.k_2 thirdCallback, fk.a_2 firstAction, fk.a_2 secondAction, fk.k_2 fourthCallback, String text, fk.o_2 content, fk.k_2 fifthCallback, fk.k_2 sixthCallback, fk.k_2 seventhCallback, boolean visible, fk.a_2 thirdAction, fk.a_2 fourthAction, int i) {
        this.firstCallback = firstCallback;
        this.index = index;
        this.flag = flag;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.fourthCallback = fourthCallback;
        this.text = text;
        this.content = content;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.seventhCallback = seventhCallback;
        this.visible = visible;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // The second argument must still be an Integer for the cast above, but its value is not
        // forwarded; changed comes from g1.b_2.B(1) instead.
        int changed = g1.b_2.B(1);
        InquiryScreenKt.inquiryTabsBody(firstCallback, index, flag, secondCallback, thirdCallback, firstAction, secondAction, fourthCallback, text, content, fifthCallback, sixthCallback, seventhCallback, visible, thirdAction, fourthAction, composer, changed);
        return g0_2.a;
    }
}
