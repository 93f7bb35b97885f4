/*
 * Replays showToggle with the stored checked flag each time it is invoked, using flags built from
 * the constant 1. The constructor's int argument is not kept.
 */
package app.shop.ui;

import fk.Function2;
import g1.b_2;
import g1.s_2;
import rj.Unit;

public final class ToggleLambda implements Function2<s_2, Integer, Unit> {
    public final boolean checked;

    public ToggleLambda(int i, boolean z) {
        this.checked = z;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        num.intValue();
        boolean z = this.checked;
        ShopComposables.showToggle(z, composer, b_2.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
