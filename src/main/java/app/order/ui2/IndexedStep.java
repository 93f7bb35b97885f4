/*
 * Invoke calls OrderScreenComposables.showStepLabel with first, then b_2.B(second | 1), then the
 * s_2.
 */
package app.order.ui2;

import fk.n_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

public final class IndexedStep implements n_2 {
    public final int first;
    public final int second;

    public IndexedStep(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(this.second | 1);
        // The int comes before the s_2 in this call, unlike the other calls in this package.
        OrderScreenComposables.showStepLabel(this.first, n, composer);
        return g0_2.a;
    }

}
