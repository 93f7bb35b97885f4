/*
 * Stores the eleven arguments of a ProductScreens.ProductDetailPanel call and repeats that call
 * each time it is invoked with a composer. Nothing is recomputed between invocations: the product,
 * $state, two booleans and seven callbacks are final fields, passed on in their stored order.
 */
package app.inquiry.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import f0.d1_2;

import fk.Function0;
import fk.Function2;

import rj.Unit;

public final class ProductAction implements Function2 {
    public final Product $product;
    public final Function0 $onItemClick;
    public final Function0 $onClickRecentClick;
    public final d1_2 $state;
    public final Function0 $showError;
    public final boolean $filterState;
    public final Function0 $showWarning;
    public final boolean $enabled;
    public final Function0 $onClickResetClick;
    public final Function0 $validate;
    public final Function0 $onCleanedPhone;
    public final int $$changed;

    /**
     * Seven of the parameters are Function0, so swapping two of them compiles silently; the order
     * must match ProductDetailPanel's.
     */
    public ProductAction(Product product, Function0 function0, Function0 function02, d1_2 state, Function0 function03, boolean z, Function0 function04, boolean z2, Function0 function05, Function0 function06, Function0 function07, int i) {
        this.$product = product;
        this.$onItemClick = function0;
        this.$onClickRecentClick = function02;
        this.$state = state;
        this.$showError = function03;
        this.$filterState = z;
        this.$showWarning = function04;
        this.$enabled = z2;
        this.$onClickResetClick = function05;
        this.$validate = function06;
        this.$onCleanedPhone = function07;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // $$changed is sent with bit 0 forced on, so 8 becomes 9; no second mask is passed.
        ProductScreens.ProductDetailPanel(this.$product, this.$onItemClick, this.$onClickRecentClick, this.$state, this.$showError, this.$filterState, this.$showWarning, this.$enabled, this.$onClickResetClick, this.$validate, this.$onCleanedPhone, composer, g1.b_2.B(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
