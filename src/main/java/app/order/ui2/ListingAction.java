/*
 * Holds nineteen values. When invoked with an s_2 as its first argument, it passes them unchanged
 * and in constructor order to OrderScreenComposables.showOrderTabsContent, followed by the s_2 and
 * b_2.B(1).
 */
package app.order.ui2;

import fk.a_2;
import fk.k_2;
import fk.n_2;
import fk.o_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

public final class ListingAction implements n_2 {
    public final k_2 first;
    public final k_2 second;
    /**
     * count and count2 are separate ints, kept at the third and eighteenth positions in both the
     * constructor and the call.
     */
    public final int count;
    public final boolean enabled;
    public final k_2 third;
    public final k_2 fourth;
    public final a_2 fifth;
    public final a_2 sixth;
    public final k_2 seventh;
    public final String title;
    /**
     * option is the only o_2 and title the only String, so moving either breaks type checking.
     * Swapping two k_2 or two a_2 values would not, so their order must be kept by hand.
     */
    public final o_2 option;
    public final a_2 eighth;
    public final k_2 ninth;
    public final boolean flag;
    public final a_2 tenth;
    public final a_2 eleventh;
    public final k_2 twelfth;
    public final int count2;
    public final a_2 last;

    public ListingAction(k_2 first, k_2 second, int count, boolean enabled, k_2 third, k_2 fourth, a_2 fifth, a_2 sixth, k_2 seventh, String title, o_2 option, a_2 eighth, k_2 ninth, boolean flag, a_2 tenth, a_2 eleventh, k_2 twelfth, int count2, a_2 last, int extra) {
        this.first = first;
        this.second = second;
        this.count = count;
        this.enabled = enabled;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.title = title;
        this.option = option;
        this.eighth = eighth;
        this.ninth = ninth;
        this.flag = flag;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.count2 = count2;
        this.last = last;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(1);
        // The second invoke argument is ignored.
        OrderScreenComposables.showOrderTabsContent(this.first, this.second, this.count, this.enabled, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.title, this.option, this.eighth, this.ninth, this.flag, this.tenth, this.eleventh, this.twelfth, this.count2, this.last, composer, n);
        return g0_2.a;
    }

}
