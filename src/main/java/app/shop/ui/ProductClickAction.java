/*
 * Calls the stored Function1 with the product id of the stored MarketActivitySku each time invoke
 * runs, then returns Unit.INSTANCE.
 */
package app.shop.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ProductClickAction implements Function0 {
    public final int variant;
    public final Function1 handler;
    public final MarketActivitySku sku;

    public ProductClickAction(Function1 handler, MarketActivitySku sku, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.sku = sku;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so any variant value, 0 or otherwise, gives the same
        // call. The handler's return value is dropped.
        switch (this.variant) {
            case 0:
                MarketActivitySku marketActivitySku = this.sku;
                this.handler.invoke(marketActivitySku.getProductId());
                return Unit.INSTANCE;
            default:
                MarketActivitySku marketActivitySku2 = this.sku;
                this.handler.invoke(marketActivitySku2.getProductId());
                return Unit.INSTANCE;
        }
    }
}
