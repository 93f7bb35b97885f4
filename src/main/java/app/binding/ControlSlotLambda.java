/*
 * Defers a call to one of three Horizontal pager-section composables until it is invoked with a
 * composer. The constructor captures the pager state, index, enabled flag, item-click callback,
 * title supplier and changed bits. invoke then picks the target by $mask and passes every captured
 * value through in the same order, followed by the composer and the changed bits ORed with 1 and
 * run through g1.b_2.B. Each call returns Unit.
 */
package app.binding;

import app.inquiry.ui2.InquiryScreenKt;
import app.order.ui2.OrderScreenComposables;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import l0.x_2;

import rj.Unit;

public final class ControlSlotLambda implements Function2 {
    // Selects which screen's pager section is rendered.
    public final int $mask;
    public final x_2 $pagerState;
    public final int $index;
    public final boolean $enabled;
    public final Function1 $onItemClick;
    public final Function0 $title;
    public final int $$changed;

    public ControlSlotLambda(x_2 pagerState, int index, boolean enabled, Function1 onItemClick, Function0 title, int changed, int mask) {
        super();
        this.$mask = mask;
        this.$pagerState = pagerState;
        this.$index = index;
        this.$enabled = enabled;
        this.$onItemClick = onItemClick;
        this.$title = title;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Mask 0 routes to the market section and 1 to the order screen; 2 or any other value,
        // negatives included, falls through to the inquiry screen.
        switch (this.$mask) {
            case 0: {
                g1.s_2 composer = (g1.s_2) composerArg;
                int flags = g1.b_2.B(this.$$changed | 1);
                MarketSectionKt.Horizontal(this.$pagerState, this.$index, this.$enabled, this.$onItemClick, this.$title, composer, flags);
                break;
            }
            case 1: {
                g1.s_2 composer = (g1.s_2) composerArg;
                int flags = g1.b_2.B(this.$$changed | 1);
                OrderScreenComposables.Horizontal(this.$pagerState, this.$index, this.$enabled, this.$onItemClick, this.$title, composer, flags);
                break;
            }
            default: {
                g1.s_2 composer = (g1.s_2) composerArg;
                int flags = g1.b_2.B(this.$$changed | 1);
                InquiryScreenKt.Horizontal(this.$pagerState, this.$index, this.$enabled, this.$onItemClick, this.$title, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
