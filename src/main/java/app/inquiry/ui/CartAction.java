/*
 * Captures the arguments of one ProductScreens.ProductDetailScaffold call so the call can be
 * replayed later as a two-argument function. The constructor copies each argument into a final
 * field. invoke casts its first argument to the composer type and calls ProductDetailScaffold with
 * the saved fields in their original order. Nothing changes after construction, so every
 * invocation repeats the same call with the same values.
 */
package app.inquiry.ui;

import app.result3.CartLine;

import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

public final class CartAction implements Function2 {
    public final CartLine $cartLine;
    public final Function0 $selectedItems;
    public final Function0 $onUpdateQuantity;
    public final Function0 $onClickRemoveItem;
    public final boolean $selectAll;
    public final Function0 $onDescriptionClick;
    public final Function0 $onDelete;
    public final Function1 $onClickCancel;
    public final boolean $showError;
    public final Function0 $onClickDiscard;
    public final boolean $hasChanges;
    public final Function0 $onClickToggleSelectAll;
    public final Function0 $onClickApplyChanges;
    public final SelectedProduct $selectedProduct;
    public final Function1 $onItemClick;
    public final Function2 $clearSelection;
    public final boolean $canLoadMore;
    public final Function0 $onLoadMore;
    public final Function0 $onClickEdit;
    public final Function0 $onSelectionClick;
    /**
     * $$changed is passed on with its lowest bit forced on, while $$changed1 is passed unchanged;
     * for example, a stored 0x10 reaches B as 0x11.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * Arguments are stored by position, and many share a type: eleven are Function0 and four are
     * booleans. Swapping two of them at a call site still compiles but routes the wrong callback
     * or flag into the scaffold.
     */
    public CartAction(CartLine cartLine, Function0 function0, Function0 function02, Function0 function03, boolean z, Function0 function04, Function0 function05, Function1 function1, boolean z2, Function0 function06, boolean z3, Function0 function07, Function0 function08, SelectedProduct selectedProduct, Function1 function12, Function2 function2, boolean z4, Function0 function09, Function0 function010, Function0 function011, int i, int i2) {
        this.$cartLine = cartLine;
        this.$selectedItems = function0;
        this.$onUpdateQuantity = function02;
        this.$onClickRemoveItem = function03;
        this.$selectAll = z;
        this.$onDescriptionClick = function04;
        this.$onDelete = function05;
        this.$onClickCancel = function1;
        this.$showError = z2;
        this.$onClickDiscard = function06;
        this.$hasChanges = z3;
        this.$onClickToggleSelectAll = function07;
        this.$onClickApplyChanges = function08;
        this.$selectedProduct = selectedProduct;
        this.$onItemClick = function12;
        this.$clearSelection = function2;
        this.$canLoadMore = z4;
        this.$onLoadMore = function09;
        this.$onClickEdit = function010;
        this.$onSelectionClick = function011;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        // The first argument must be the composer type or the cast throws ClassCastException. The
        // int flags sent here come from the fields, not from the second argument.
        ProductScreens.ProductDetailScaffold(this.$cartLine, this.$selectedItems, this.$onUpdateQuantity, this.$onClickRemoveItem, this.$selectAll, this.$onDescriptionClick, this.$onDelete, this.$onClickCancel, this.$showError, this.$onClickDiscard, this.$hasChanges, this.$onClickToggleSelectAll, this.$onClickApplyChanges, this.$selectedProduct, this.$onItemClick, this.$clearSelection, this.$canLoadMore, this.$onLoadMore, this.$onClickEdit, this.$onSelectionClick, composer, g1.b_2.B(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
