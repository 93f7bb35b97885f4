/*
 * Packs a CartLine and sixteen more values and replays them into
 * OrderScreenComposables.showPaymentContent when invoked. Invoke casts its first argument to s_2,
 * appends it and b_2.B(1) after the stored values, and returns g0_2.a. The second argument is not
 * read.
 */
package app.order.ui2;

import app.result3.CartLine;

import fk.a_2;
import fk.k_2;
import fk.n_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

public final class ComplexAction implements n_2 {
    public final CartLine model;
    public final a_2 first;
    public final a_2 second;
    public final a_2 third;
    public final a_2 fourth;
    public final boolean flag;
    public final a_2 fifth;
    public final a_2 sixth;
    public final k_2 onFirst;
    public final k_2 onSecond;
    public final k_2 onThird;
    public final boolean enabled;
    public final a_2 seventh;
    public final a_2 eighth;
    public final int index;
    public final a_2 ninth;
    public final a_2 tenth;

    public ComplexAction(CartLine model, a_2 first, a_2 second, a_2 third, a_2 fourth, boolean flag, a_2 fifth, a_2 sixth, k_2 onFirst, k_2 onSecond, k_2 onThird, boolean enabled, a_2 seventh, a_2 eighth, int index, a_2 ninth, a_2 tenth, int extra) {
        this.model = model;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.fifth = fifth;
        this.sixth = sixth;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.seventh = seventh;
        this.eighth = eighth;
        // index is the only int stored, and the call passes it between eighth and ninth, matching
        // its place in the constructor.
        this.index = index;
        this.ninth = ninth;
        this.tenth = tenth;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(1);
        // This argument order must stay in step with showPaymentContent's parameter list. Many
        // neighbouring parameters share the type a_2 or k_2, so a swap would still type-check.
        OrderScreenComposables.showPaymentContent(this.model, this.first, this.second, this.third, this.fourth, this.flag, this.fifth, this.sixth, this.onFirst, this.onSecond, this.onThird, this.enabled, this.seventh, this.eighth, this.index, this.ninth, this.tenth, composer, n);
        return g0_2.a;
    }

}
