/*
 * Defers a call to one of two coupon-market composables in MarketSectionKt until it is invoked
 * with a composer. The constructor taking a Function0 slot sets variant 0 and leads to
 * CouponMarketPage; the one taking an s1.r modifier sets variant 1 and leads to
 * CouponMarketContent. Both share the other captured values, and $slot holds whichever object its
 * constructor received, so invoke casts it back to match.
 */
package app.binding;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

public final class ItemSlotLambda implements Function2 {
    public final int $variant;
    public final int $index;
    public final boolean $selected;
    public final Function1 $onSelect;
    public final Function1 $onClick;
    public final Function0 $onDismiss;
    // A Function0 for variant 0, a modifier for variant 1.
    public final Object $slot;
    public final fk.o_2 $content;
    public final boolean $loading;
    public final Function1 $onItemClick;

    public ItemSlotLambda(int index, boolean selected, Function1 onSelect, Function1 onClick, Function0 onDismiss, Function0 slot, fk.o_2 content, boolean loading, Function1 onItemClick, int changed) {
        super();
        this.$variant = 0;
        this.$index = index;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$slot = slot;
        this.$content = content;
        this.$loading = loading;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$variant) {
            case 0: {
                // This cast holds only because variant 0 is set solely by the constructor that
                // stores a Function0 here.
                Function0 slot = (Function0) this.$slot;
                g1.s_2 composer = (g1.s_2) composerArg;
                // Both branches pass g1.b_2.B(1) as the flags value.
                int flags = g1.b_2.B(1);
                MarketSectionKt.CouponMarketPage(this.$index, this.$selected, this.$onSelect, this.$onClick, this.$onDismiss, slot, this.$content, this.$loading, this.$onItemClick, composer, flags);
                break;
            }
            default: {
                // Variant 1 passes the modifier first and has no slot argument, so its argument
                // order differs from the page call.
                s1.r modifier = (s1.r) this.$slot;
                g1.s_2 composer = (g1.s_2) composerArg;
                int flags = g1.b_2.B(1);
                MarketSectionKt.CouponMarketContent(modifier, this.$index, this.$selected, this.$onSelect, this.$onClick, this.$onDismiss, this.$content, this.$loading, this.$onItemClick, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ItemSlotLambda(s1.r modifier, int index, boolean selected, Function1 onSelect, Function1 onClick, Function0 onDismiss, fk.o_2 content, boolean loading, Function1 onItemClick, int changed) {
        super();
        this.$variant = 1;
        this.$slot = modifier;
        this.$index = index;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$loading = loading;
        this.$onItemClick = onItemClick;
    }
}
