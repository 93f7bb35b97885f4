/*
 * Forwards a stored list, Function1 and Function0 to one of two screens on each invoke, each time
 * with the s_2 argument and b_2.B(1). Variant 0 goes to HomeScreenKt.SuperDealsSection; any other
 * variant goes to ProductScreens.ProductBottomBar.
 */
package app.shop.ui;

import app.inquiry.ui.ProductScreens;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import java.util.List;

import rj.Unit;

public final class SwitchContentLambda implements Function2 {
    public final int variant;
    public final List list;
    public final Function1 handler;
    public final Function0 action;

    /**
     * Parameters arrive as action, handler, list, but invoke passes them as list, handler, action.
     */
    public SwitchContentLambda(int changed, int variant, Function0 action, Function1 handler, List list) {
        this.variant = variant;
        this.action = action;
        this.handler = handler;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                s_2 composer = (s_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = b_2.B(1);
                HomeScreenKt.SuperDealsSection(this.list, this.handler, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any variant other than 0, including negatives, takes this branch.
            default:
                s_2 composer2 = (s_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = b_2.B(1);
                ProductScreens.ProductBottomBar(this.list, this.handler, this.action, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
