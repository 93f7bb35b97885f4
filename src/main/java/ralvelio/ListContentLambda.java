/*
 * Provides two composable bodies, chosen by the constructor. The two-argument constructor sets
 * value to 0, which draws a clickable panel when items is non-empty. The three-argument one sets
 * value to 1, which forwards items and onClick to InquiryScreenKt.inquiryProductList.
 */
package ralvelio;

import app.ui.chat.ClickHandler;

import app.task.AppUtils;

import g1.s_2;

import app.inquiry.ui2.InquiryScreenKt;

import java.util.List;

import rj.g0_2;

import s1.o_2;

public final class ListContentLambda implements fk.n_2 {
    public final fk.a_2 onClick;
    public final List items;
    public final int value;

    public ListContentLambda(List items, fk.a_2 action) {
        this.value = 0;
        this.items = items;
        this.onClick = action;
    }

    public ListContentLambda(List items, fk.a_2 action, int i) {
        this.value = 1;
        this.items = items;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (this.value) {
            case 1:
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int changed = g1.b_2.B(1);
                InquiryScreenKt.inquiryProductList(items, onClick, composer, changed);
                return g0_2.a;
            default:
                s_2 composer2 = (s_2) obj;
                int flags = (Integer) obj2;
                // The int argument feeds both checks. For example, flags 3 gives O(1, true), while
                // flags 2 gives O(0, false) and leads to composer2.R() instead.
                if (composer2.O(flags & 1, (flags & 3) != 2)) {
                    // The clickable panel is only shown while the list has items.
                    if (!items.isEmpty()) {
                        composer2.X(992011469);
                        fk.a_2 action = this.onClick;
                        boolean actionChanged = composer2.g(action);
                        Object remembered = composer2.L();
                        // A new ClickHandler is built only when composer2.g reports true for the
                        // action or composer2.L() yields g1.n_2.a; otherwise the value from
                        // composer2.L() is reused.
                        if (actionChanged || remembered == g1.n_2.a) {
                            remembered = new ClickHandler(24, action);
                            composer2.i0(remembered);
                        }
                        // The remembered handler is passed into androidx.compose.foundation.a_2.d
                        // on o_2.a, and RalveLioContent.lambda2 is given as the panel content.
                        AppUtils.DefaultContentPanel(androidx.compose.foundation.a_2.d(o_2.a, false, null, (fk.a_2) remembered, 15), false, 0.0f, RalveLioContent.lambda2, composer2, 3072, 6);
                    } else {
                        composer2.X(987746923);
                    }
                    composer2.q(false);
                } else {
                    composer2.R();
                }
                return g0_2.a;
        }
    }
}
