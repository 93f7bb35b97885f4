/*
 * Binds an Order to a one-argument callback so it can be run as a no-argument function returning
 * Unit.INSTANCE. The mode given to the constructor decides whether the callback receives the Order
 * itself or only its id.
 */
package app.order.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderActionWrapper implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final Order order;

    public OrderActionWrapper(Function1 callback, Order order, int m) {
        this.mode = m;
        this.callback = callback;
        this.order = order;
    }

    @Override
    public Object invoke() {
        // Modes 0 to 5 pass the whole Order. Mode 6 and every other value, including negatives,
        // pass the Long from order.getOrderId().
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.order);
                break;
            case 1:
                this.callback.invoke(this.order);
                break;
            case 2:
                this.callback.invoke(this.order);
                break;
            case 3:
                this.callback.invoke(this.order);
                break;
            case 4:
                this.callback.invoke(this.order);
                break;
            case 5:
                this.callback.invoke(this.order);
                break;
            case 6:
                Long id = this.order.getOrderId();
                this.callback.invoke(id);
                break;
            default:
                id = this.order.getOrderId();
                this.callback.invoke(id);
                break;
        }

        return Unit.INSTANCE;
    }

}
