/*
 * Captures the twelve arguments of showTabContent together with its changed flags and repeats that
 * call whenever it is invoked.
 */
package app.shop.ui;

import fk.Function0;
import fk.Function1;
import fk.Function2;
import g1.b_2;
import g1.s_2;
import rj.Unit;

public final class PriceSectionLambda implements Function2<s_2, Integer, Unit> {
    public final String title;
    public final int selectedIndex;
    public final boolean expanded;
    public final Function1 onSelect;
    public final Function1 onIncrease;
    public final Function1 onDecrease;
    public final Function0 onClick;
    public final r5.y_2 navController;
    public final int count;
    public final boolean enabled;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * The caller's changed flags. invoke ORs in the low bit before passing them through
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int changed;

    /**
     * Constructor order matches the argument order of showTabContent, and invoke relies on that
     * when forwarding the fields.
     */
    public PriceSectionLambda(String title, int selectedIndex, boolean expanded, Function1 onSelect, Function1 onIncrease, Function1 onDecrease, Function0 onClick, r5.y_2 navController, int count, boolean enabled, Function0 onConfirm, Function0 onCancel, int changed) {
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.onIncrease = onIncrease;
        this.onDecrease = onDecrease;
        this.onClick = onClick;
        this.navController = navController;
        this.count = count;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        // The Integer argument is read but not used, and only the stored flags shape the call.
        num.intValue();
        ShopComposables.showTabContent(this.title, this.selectedIndex, this.expanded, this.onSelect, this.onIncrease, this.onDecrease, this.onClick, this.navController, this.count, this.enabled, this.onConfirm, this.onCancel, composer, b_2.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
