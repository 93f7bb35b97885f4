/*
 * Holds the arguments of a ProductScreens.SearchContent call and replays that call when invoked
 * with a composer. The three lists, nine callbacks and the collapsed flag are fixed at
 * construction. invoke forwards them unchanged in their stored order, followed by the composer and
 * two int flags.
 */
package app.inquiry.ui;

import java.util.List;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

public final class ListAction implements Function2 {
    public final List $items;
    public final List $history;
    public final List $categories;
    public final Function0 $onSelectSupplierClick;
    public final Function1 $onRemoveItem;
    public final Function1 $onOrderTypeChanged;
    public final Function1 $onItemClick;
    public final Function0 $onSelectAddressClick;
    public final boolean $collapsed;
    public final Function0 $showError;
    public final Function0 $showWarning;
    public final Function1 $onQueryChange;
    public final Function0 $onClickCancelClick;
    public final int $$changed;
    /**
     * $$changed goes out with bit 0 set ($$changed | 1, so 4 becomes 5), while $$default is passed
     * unchanged as the last argument.
     */
    public final int $$default;

    /**
     * Three List parameters and several Function0 and Function1 parameters share types. The order
     * here must mirror SearchContent's parameter order, or values land in the wrong slot without a
     * compile error.
     */
    public ListAction(List list, List list2, List list3, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function0 function02, boolean z, Function0 function03, Function0 function04, Function1 function14, Function0 function05, int i, int i2) {
        this.$items = list;
        this.$history = list2;
        this.$categories = list3;
        this.$onSelectSupplierClick = function0;
        this.$onRemoveItem = function1;
        this.$onOrderTypeChanged = function12;
        this.$onItemClick = function13;
        this.$onSelectAddressClick = function02;
        this.$collapsed = z;
        this.$showError = function03;
        this.$showWarning = function04;
        this.$onQueryChange = function14;
        this.$onClickCancelClick = function05;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        ProductScreens.SearchContent(this.$items, this.$history, this.$categories, this.$onSelectSupplierClick, this.$onRemoveItem, this.$onOrderTypeChanged, this.$onItemClick, this.$onSelectAddressClick, this.$collapsed, this.$showError, this.$showWarning, this.$onQueryChange, this.$onClickCancelClick, composer, g1.b_2.B(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
