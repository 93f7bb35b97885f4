/*
 * Restart lambda for three composables, chosen by kind. Each constructor fixes one kind:
 * Order-first sets 2 (OrderPanelsKt.PriceSummary), Function1-first sets 0
 * (PrivacyComposables.PrivacyScreenContent), and boolean-first sets 1
 * (ScreenComposables.showScreen). The fields first, second, third and enabled keep the same
 * meaning across kinds. Only the order field changes type.
 */
package app.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.order.ui.OrderPanelsKt;
import app.screen.ScreenComposables;
import com.fenvedor.autopartsmall.core.model.v1.entity.Order;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionM implements Function2 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    /**
     * Holds a Function1 for kind 0, a Function0 for kind 1 and an Order for kind 2. invoke casts
     * it to that type before passing it on.
     */
    public final Object order;
    public final boolean enabled;

    public DispatchFunctionM(Function0 first, Function0 second, Order order, boolean enabled, Function0 third, int i) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.order = order;
        this.enabled = enabled;
        this.third = third;
    }

    public DispatchFunctionM(Function1 order, Function0 first, Function0 second, boolean enabled, Function0 third, int i) {
        this.kind = 0;
        this.order = order;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function1 order = (Function1) this.order;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every kind passes just the force bit 1 as its changed flags.
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                PrivacyComposables.PrivacyScreenContent(order, this.first, this.second, this.enabled, this.third, composer, i);
                break;
            case 1:
                Function0 order2 = (Function0) this.order;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                // showScreen takes enabled first and the callback stored in order last, unlike the
                // other two targets.
                ScreenComposables.showScreen(this.enabled, this.first, this.second, this.third, order2, composer2, i2);
                break;
            default:
                Order order3 = (Order) this.order;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(1);
                // PriceSummary receives the first two callbacks before the order, then enabled and
                // the third callback.
                OrderPanelsKt.PriceSummary(this.first, this.second, order3, this.enabled, this.third, composer3, i3);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionM(boolean enabled, Function0 first, Function0 second, Function0 third, Function0 order, int i) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.order = order;
    }
}
