/*
 * Forwards a list, a flag, a LoadMoreState and three callbacks to
 * OrderScreenComposables.showOrderItems in one of two ways, fixed by the constructor used. The
 * six-argument constructor sets mode 0, where the call is guarded by composer.O on the int second
 * argument and passes 0. The seven-argument constructor sets mode 1, which always calls with
 * b_2.B(1).
 */
package app.order.ui2;

import app.result3.LoadMoreState;

import fk.a_2;
import fk.n_2;

import g1.b_2;
import g1.s_2;

import java.util.List;

import rj.g0_2;

public final class ListAction implements n_2 {
        public final int mode;
        public final List items;
        public final boolean enabled;
        public final LoadMoreState store;
        public final a_2 first;
        public final a_2 second;
        public final n_2 third;

        public ListAction(List items, boolean enabled, LoadMoreState store, a_2 first, a_2 second, n_2 button) {
            this.mode = 0;
            this.items = items;
            this.enabled = enabled;
            this.store = store;
            this.first = first;
            this.second = second;
            this.third = button;
        }

        public ListAction(List items, boolean enabled, LoadMoreState store, a_2 first, a_2 second, n_2 third, int extra) {
            this.mode = 1;
            this.items = items;
            this.enabled = enabled;
            this.store = store;
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public Object invoke(Object a, Object b) {
            s_2 composer;
            int x;
            int n;
            switch (this.mode) {
                case 0:
                    composer = (s_2) a;
                    x = (Integer) b;
                    // The guard reads only the two low bits of x. For example, x = 3 gives O(1,
                    // true), x = 2 gives O(0, false) and x = 0 gives O(0, true). When O returns
                    // false, R is called instead of showOrderItems.
                    if (composer.O(x & 1, (x & 3) != 2)) {
                        OrderScreenComposables.showOrderItems(this.items, this.enabled, this.store, this.first, this.second, this.third, composer, 0);
                    } else {
                        composer.R();
                    }

                    return g0_2.a;
                default:
                    composer = (s_2) a;
                    n = b_2.B(1);
                    OrderScreenComposables.showOrderItems(this.items, this.enabled, this.store, this.first, this.second, this.third, composer, n);
                    return g0_2.a;
            }

        }

    }
