/*
 * Defers a call to one of three StatusTabs composables until it is invoked with a composer: $mask
 * 0 picks the market section, 1 the order screen and any other value the inquiry screen. Each
 * branch passes the captured index, tabs callback and content, then the composer and the captured
 * changed bits ORed with 1 through g1.b_2.B, and returns Unit.
 */
package app.binding;

import app.inquiry.ui2.InquiryScreenKt;
import app.order.ui2.OrderScreenComposables;

import fk.Function1;
import fk.Function2;

import rj.Unit;

public final class SectionLambda implements Function2 {
    // Selects which screen's status tabs are rendered.
    public final int $mask;
    public final int $index;
    public final Function1 $tabs;
    public final fk.o_2 $content;
    public final int $$changed;

    public SectionLambda(int index, Function1 tabs, fk.o_2 content, int changed, int mask) {
        super();
        this.$mask = mask;
        this.$index = index;
        this.$tabs = tabs;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mask = this.$mask;
        g1.s_2 composer = (g1.s_2) composerArg;
        switch (mask) {
            case 0: {
                // ORing with 1 sets the lowest bit of $$changed before conversion, so 6 becomes 7
                // and 7 stays 7.
                int flags = g1.b_2.B(this.$$changed | 1);
                MarketSectionKt.StatusTabs(this.$index, this.$tabs, this.$content, composer, flags);
                break;
            }
            case 1: {
                int flags = g1.b_2.B(this.$$changed | 1);
                OrderScreenComposables.StatusTabs(this.$index, this.$tabs, this.$content, composer, flags);
                break;
            }
            default: {
                int flags = g1.b_2.B(this.$$changed | 1);
                InquiryScreenKt.StatusTabs(this.$index, this.$tabs, this.$content, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
