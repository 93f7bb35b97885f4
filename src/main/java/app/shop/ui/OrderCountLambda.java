/*
 * Binds an OrderCount, a click callback and a one-argument filter callback into a two-argument
 * composable lambda. Kind 0 renders ProfilePageKt.InquiryHeader and any other kind renders
 * OrderHeader, and both receive the same three values.
 */
package app.shop.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount;
import fk.Function0;
import fk.Function1;
import fk.Function2;
import g1.Composer;
import rj.Unit;

public final class OrderCountLambda implements Function2 {
    public final int kind;

    public final OrderCount orderCount;

    public final Function0 onClick;

    public final Function1 onFilter;

    public OrderCountLambda(OrderCount orderCount, Function0 onClick, Function1 function1, int unused, int kind) {
        this.kind = kind;
        this.orderCount = orderCount;
        this.onClick = onClick;
        this.onFilter = function1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // The flags argument is only checked for null. A new value from
                // updateChangedFlags(1) is passed on, so the caller's change bits do not reach the
                // header.
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i = g1.b_2.updateChangedFlags(1);
                ProfilePageKt.InquiryHeader(this.orderCount, this.onClick, this.onFilter, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i2 = g1.b_2.updateChangedFlags(1);
                ProfilePageKt.OrderHeader(this.orderCount, this.onClick, this.onFilter, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
