/*
 * Click action with two behaviours, chosen by which constructor built it: one hands a coupon to a
 * selection callback only when a flag is set, the other hides the soft keyboard and reports the
 * flag inverted. Each constructor fixes $variant, and invoke casts the shared $selectedCoupon
 * field back to the type that constructor stored there.
 */
package app.binding;

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class CouponToggleAction implements Function0 {
    public final int $variant;
    // Holds the coupon for variant 0 and the controller for variant 1.
    public final Object $selectedCoupon;
    public final Function1 $onCouponSelect;
    public final boolean $coupon;

    public CouponToggleAction(SoftwareKeyboardController controller, Function1 onCouponSelect, boolean coupon) {
        super();
        this.$variant = 1;
        this.$selectedCoupon = controller;
        this.$onCouponSelect = onCouponSelect;
        this.$coupon = coupon;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                MarketCoupon coupon = (MarketCoupon) this.$selectedCoupon;
                // When $coupon is false the callback is skipped and the call does nothing.
                if (this.$coupon) {
                    this.$onCouponSelect.invoke(coupon);
                }
                return Unit.INSTANCE;
            }
            default: {
                SoftwareKeyboardController controller = (SoftwareKeyboardController) this.$selectedCoupon;
                if (controller != null) {
                    controller.hide();
                }
                // The captured flag is negated, so a true field sends false; the field never
                // changes, so repeated invokes send the same value each time.
                Boolean toggled = !this.$coupon;
                this.$onCouponSelect.invoke(toggled);
                return Unit.INSTANCE;
            }
        }
    }

    public CouponToggleAction(boolean coupon, Function1 onCouponSelect, MarketCoupon selectedCoupon) {
        super();
        this.$variant = 0;
        this.$coupon = coupon;
        this.$onCouponSelect = onCouponSelect;
        this.$selectedCoupon = selectedCoupon;
    }
}
