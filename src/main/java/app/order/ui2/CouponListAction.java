/*
 * Stores an InquiryUiState, a list, a flag, a LoadMoreState and five callbacks. When invoked with
 * an s_2 as its first argument, it forwards them in the same order to
 * OrderScreenComposables.showVoucherSection.
 */
package app.order.ui2;

import app.result3.InquiryUiState;
import app.result3.LoadMoreState;

import fk.a_2;
import fk.n_2;

import g1.b_2;
import g1.s_2;

import java.util.List;

import rj.g0_2;

public final class CouponListAction implements n_2 {
    public final InquiryUiState source;
    public final List items;
    public final boolean enabled;
    public final LoadMoreState store;
    public final a_2 first;
    public final a_2 second;
    /**
     * third is the only n_2 among the callbacks while the rest are a_2. Moving third would fail
     * type checking, but swapping two a_2 fields would not.
     */
    public final n_2 third;
    public final a_2 fourth;
    public final a_2 fifth;

    public CouponListAction(InquiryUiState source, List items, boolean enabled, LoadMoreState store, a_2 first, a_2 second, n_2 third, a_2 fourth, a_2 fifth, int depth) {
        this.source = source;
        this.items = items;
        this.enabled = enabled;
        this.store = store;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(1);
        OrderScreenComposables.showVoucherSection(this.source, this.items, this.enabled, this.store, this.first, this.second, this.third, this.fourth, this.fifth, composer, n);
        return g0_2.a;
    }

}
