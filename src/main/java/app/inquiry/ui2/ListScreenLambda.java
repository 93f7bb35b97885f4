/*
 * Captures twenty-five values for InquiryScreenKt.cartContent, among them three lists, a
 * LoadMoreState, an id and an index, plus a defaultsMask. Invoking it with two arguments casts the
 * first to g1.s_2 and takes changed from g1.b_2.B(1). It then forwards everything in one call,
 * with defaultsMask last. The fields are final, so each invoke passes the same references.
 */
package app.inquiry.ui2;

import java.util.List;

import rj.g0_2;

import app.result3.LoadMoreState;

public final class ListScreenLambda implements fk.n_2 {
    /**
     * Fields are declared in a different order from the constructor. The call in invoke follows
     * the constructor order, and that is the order that must match cartContent.
     */
    public final fk.a_2 secondAction;
    public final fk.o_2 content;
    public final boolean needsVo;
    public final fk.a_2 thirdAction;
    public final fk.k_2 firstCallback;
    public final fk.a_2 fourthAction;
    public final fk.k_2 secondCallback;
    public final boolean loading;
    public final LoadMoreState loadMoreState;
    public final fk.a_2 fifthAction;
    public final fk.a_2 sixthAction;
    public final boolean inLegacyMode;
    public final fk.k_2 thirdCallback;
    public final List firstList;
    public final long id;
    public final fk.k_2 fourthCallback;
    public final fk.a_2 seventhAction;
    public final int index;
    public final fk.a_2 eighthAction;
    /**
     * Not one of the captured UI values; it is appended after composer and changed in the
     * cartContent call.
     */
    public final int defaultsMask;
    public final List secondList;
    public final List thirdList;
    public final fk.n_2 biCallback;
    public final fk.a_2 ninthAction;
    public final String text;
    public final fk.a_2 firstAction;

    /**
     * Parameters of the same type sit side by side, such as the fk.a_2 actions and the three List
     * values. A reordering here or in cartContent compiles but silently swaps them.
     */
    public ListScreenLambda(List firstList, List secondList, fk.a_2 firstAction, String text, fk.k_2 firstCallback, boolean needsVo, fk.a_2 secondAction, fk.a_2 thirdAction, fk.o_2 content, fk.a_2 fourthAction, fk.k_2 secondCallback, fk.a_2 fifthAction, fk.k_2 thirdCallback, boolean loading,
                            LoadMoreState loadMoreState, fk.a_2 sixthAction, fk.a_2 seventhAction, fk.n_2 biCallback, List thirdList, long id, fk.k_2 fourthCallback, boolean inLegacyMode, fk.a_2 eighthAction,
                            int index, fk.a_2 ninthAction, int i, int defaultsMask) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstAction = firstAction;
        this.text = text;
        this.firstCallback = firstCallback;
        this.needsVo = needsVo;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.content = content;
        this.fourthAction = fourthAction;
        this.secondCallback = secondCallback;
        this.fifthAction = fifthAction;
        this.thirdCallback = thirdCallback;
        this.loading = loading;
        this.loadMoreState = loadMoreState;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.biCallback = biCallback;
        this.thirdList = thirdList;
        this.id = id;
        this.fourthCallback = fourthCallback;
        this.inLegacyMode = inLegacyMode;
        this.eighthAction = eighthAction;
        this.index = index;
        this.ninthAction = ninthAction;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // The cast only checks the type of the second argument; the value handed on as changed
        // comes from g1.b_2.B(1).
        int changed = g1.b_2.B(1);
        InquiryScreenKt.cartContent(firstList, secondList, firstAction, text, firstCallback, needsVo, secondAction, thirdAction, content, fourthAction, secondCallback, fifthAction, thirdCallback, loading, loadMoreState, sixthAction, seventhAction, biCallback, thirdList,
                id, fourthCallback, inLegacyMode, eighthAction, index, ninthAction, composer, changed, defaultsMask);
        return g0_2.a;
    }
}
