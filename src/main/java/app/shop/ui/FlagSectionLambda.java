/*
 * Forwards the stored title, the selected, enabled, loading and visible flags, and the click
 * callback to showTabIndicator each time it is invoked.
 */
package app.shop.ui;

import fk.Function0;
import fk.Function2;
import g1.b_2;
import g1.s_2;
import rj.Unit;

public final class FlagSectionLambda implements Function2<s_2, Integer, Unit> {
    public final String title;
    public final boolean selected;
    public final boolean enabled;
    public final boolean loading;
    public final boolean visible;
    public final Function0 onClick;

    /**
     * The trailing int argument is not kept, and invoke always builds its flags from the constant
     * 1.
     */
    public FlagSectionLambda(String title, boolean selected, boolean enabled, boolean loading, boolean visible, Function0 onClick, int i) {
        this.title = title;
        this.selected = selected;
        this.enabled = enabled;
        this.loading = loading;
        this.visible = visible;
        this.onClick = onClick;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        // The Integer argument is read, but its value does not affect the call.
        num.intValue();
        ShopComposables.showTabIndicator(this.title, this.selected, this.enabled, this.loading, this.visible, this.onClick, composer, b_2.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
