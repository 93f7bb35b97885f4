/*
 * Defers a call to OrderScreenComposables.showUnpaidAmount with two strings, two floats, a c_2 and
 * an r. It adds the s_2 from invoke's first argument and b_2.B(1).
 */
package app.order.ui2;

import fk.n_2;

import g1.b_2;
import g1.s_2;

import o3.c_2;

import rj.g0_2;

import s1.r;

public final class FloatLabelAction implements n_2 {
    public final String title;
    public final String subtitle;
    /**
     * ratio and scale are both float, so type checking cannot catch them being swapped in the
     * constructor or the call.
     */
    public final float ratio;
    public final float scale;
    public final c_2 geometry;
    public final r layout;

    public FloatLabelAction(String title, String subtitle, float ratio, float scale, c_2 geometry, r layout, int depth) {
        this.title = title;
        this.subtitle = subtitle;
        this.ratio = ratio;
        this.scale = scale;
        this.geometry = geometry;
        this.layout = layout;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(1);
        OrderScreenComposables.showUnpaidAmount(this.title, this.subtitle, this.ratio, this.scale, this.geometry, this.layout, composer, n);
        return g0_2.a;
    }

}
