/*
 * Defers a call to PriceText.Content with a String, two longs and an r. It passes the s_2 from
 * invoke's first argument and the fixed b_2.B(7).
 */
package sched;

import app.text.PriceText;

import fk.n_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

import s1.r;

public final class DelayedCallback implements n_2 {
    public final String tag;
    /**
     * startTime and endTime are both long, so swapping them at construction still type-checks.
     */
    public final long startTime;
    public final r target;
    public final long endTime;

    public DelayedCallback(String tag, long startTime, r target, long endTime, int extra) {
        this.tag = tag;
        this.startTime = startTime;
        this.target = target;
        this.endTime = endTime;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(7);
        PriceText.Content(this.tag, this.startTime, this.target, this.endTime, composer, n);
        return g0_2.a;
    }

}
