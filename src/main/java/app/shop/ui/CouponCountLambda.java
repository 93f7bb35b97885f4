/*
 * Binds a CouponCount and a click callback into a two-argument composable lambda that calls
 * ProfilePageKt.CouponCard with them. The incoming change flags are only null-checked and are
 * replaced by updateChangedFlags(1).
 */
package app.shop.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount;
import fk.Function0;
import fk.Function2;
import g1.Composer;
import rj.Unit;

public final class CouponCountLambda implements Function2 {
    public final int kind;

    public final CouponCount coupon;

    public final Function0 onClick;

    public CouponCountLambda(CouponCount coupon, Function0 onClick, int unused, int kind) {
        this.kind = kind;
        this.coupon = coupon;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Every kind value takes the same path, so kind does not change what is drawn.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i = g1.b_2.updateChangedFlags(1);
                ProfilePageKt.CouponCard(this.coupon, this.onClick, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i3 = g1.b_2.updateChangedFlags(1);
                ProfilePageKt.CouponCard(this.coupon, this.onClick, composer3, i3);
                return Unit.INSTANCE;
        }
    }
}
