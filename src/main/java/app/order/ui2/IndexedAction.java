/*
 * Wraps three ints and, when invoked, passes them with the s_2 first argument to
 * OrderScreenComposables.showSuccessIndicator.
 */
package app.order.ui2;

import fk.n_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

public final class IndexedAction implements n_2 {
    public final int first;
    public final int second;
    public final int third;

    public IndexedAction(int first, int second, int third, int extra) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        // Uses the fixed value b_2.B(49) rather than the B(1) used by most wrappers here.
        int n = b_2.B(49);
        OrderScreenComposables.showSuccessIndicator(this.first, this.second, this.third, composer, n);
        return g0_2.a;
    }

}
