/*
 * Renders one of two search bars as an n_2, chosen by mode. The first constructor takes the mode
 * as its last argument; the three-argument constructor fixes mode 1 and the other four-argument
 * one fixes mode 2. Mode 0 and any value other than 1 and 2 use SearchComponents.SearchTopBar;
 * modes 1 and 2 use InquiryScreenKt.searchBar.
 */
package app.order.ui2;

import app.action.SearchComponents;
import app.inquiry.ui2.InquiryScreenKt;

import com.fenvedor.autopartsmall.R;

import fk.a_2;
import fk.k_2;
import fk.n_2;

import g1.b_2;
import g1.s_2;

import o6.i_2;

import rj.g0_2;

public final class SearchAction implements n_2 {
    public final int mode;
    public final a_2 action;
    public final String query;
    public final k_2 callback;

    public SearchAction(a_2 deep, k_2 callback, String str, int m) {
        this.mode = m;
        this.action = deep;
        this.callback = callback;
        this.query = str;
    }

    /**
     * The argument order differs from the first constructor: here the String comes before the k_2.
     */
    public SearchAction(a_2 deep, String text, k_2 onBack) {
        this.mode = 1;
        this.action = deep;
        this.query = text;
        this.callback = onBack;
    }

    public SearchAction(a_2 deep, String text, k_2 onBack, int n) {
        this.mode = 2;
        this.action = deep;
        this.query = text;
        this.callback = onBack;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer;
        int x;
        String title;
        int n;
        switch (this.mode) {
            case 0:
                composer = (s_2) a;
                x = (Integer) b;
                // Mode 0 passes a null title and 56 as the last int. The default branch passes a
                // title loaded from R.string.search_inquires and 48, with the same 0x180000 before
                // it.
                if (composer.O(x & 1, (x & 3) != 2)) {
                    SearchComponents.SearchTopBar(this.action, this.callback, this.query, null, null, 1, composer, 0x180000, 56);
                } else {
                    composer.R();
                }

                return g0_2.a;
            case 1:
                composer = (s_2) a;
                x = (Integer) b;
                if (composer.O(x & 1, (x & 3) != 2)) {
                    InquiryScreenKt.searchBar(this.action, this.query, this.callback, composer, 0);
                } else {
                    composer.R();
                }

                return g0_2.a;
            case 2:
                composer = (s_2) a;
                // Mode 2 calls searchBar with no guard and b_2.B(1). Mode 1 instead checks
                // composer.O on the int argument and passes 0.
                n = b_2.B(1);
                InquiryScreenKt.searchBar(this.action, this.query, this.callback, composer, n);
                return g0_2.a;
            default:
                composer = (s_2) a;
                x = (Integer) b;
                if (composer.O(x & 1, (x & 3) != 2)) {
                    title = i_2.J(R.string.search_inquires, composer);
                    SearchComponents.SearchTopBar(this.action, this.callback, this.query, title, null, 1, composer, 0x180000, 48);
                } else {
                    composer.R();
                }

                return g0_2.a;
        }
    }

}
