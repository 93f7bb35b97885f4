/*
 * Redraws the product list screen as a two-argument Compose function. The constructor stores an
 * InquiryUiState, the product list and the remaining flags and callbacks. invoke casts the first
 * argument to s_2, replaces the incoming flags with b_2.B(1) and forwards every field in
 * constructor order to CommerceScreensKt.ProductList, with flags as the last argument.
 */
package app.ui2;

import app.result3.InquiryUiState;
import app.result3.LoadMoreState;
import g1.b_2;
import g1.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ProductListContent implements Function2 {

    public final InquiryUiState source;
    public final List items;
    public final boolean enabled;
    public final LoadMoreState modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function2 footer;
    public final Function0 onRefresh;
    public final Function1 onLoadMore;
    public final Function0 header;
    public final Function0 emptyContent;
    public final Function1 onSelect;
    public final boolean selectable;
    public final Function1 onDelete;
    public final Function0 onEdit;
    public final boolean loading;
    public final Function0 onRetry;
    public final Function0 onCancel;
    /**
     * Copied from the constructor's last argument i3 and passed unchanged as ProductList's final
     * int.
     */
    public final int flags;


    /**
     * i2 is not stored. Positions matter: function4, a Function0, becomes onEdit, and the three
     * booleans b, b2 and b3 become enabled, selectable and loading in that order.
     */
    public ProductListContent(InquiryUiState state, List list, boolean b, LoadMoreState modifier,
                               Function0 action0, Function0 action1, Function2 function3,
                               Function0 action2, Function1 function, Function0 action3, Function0 action4, Function1 function1, boolean b2, Function1 function2, Function0 function4,
                               boolean b3, Function0 action5, Function0 action6, int i2, int i3
    ) {

        this.source = state;
        this.items = list;
        this.enabled = b;
        this.modifier = modifier;
        this.onClick = action0;
        this.onLongClick = action1;
        this.footer = function3;
        this.onRefresh = action2;
        this.onLoadMore = function;
        this.header = action3;
        this.emptyContent = action4;
        this.onSelect = function1 ;
        this.selectable = b2;
        this.onDelete = function2 ;
        this.onEdit = function4 ;
        this.loading = b3;
        this.onRetry = action5;
        this.onCancel = action6;
        this.flags = i3;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        s_2 composer = ((s_2)p1);
        int changed = (Integer) p2;
        // The value unboxed from p2 is overwritten, so the caller's flags never reach ProductList.
        changed = b_2.B(1);
        CommerceScreensKt.ProductList(this.source, this.items, this.enabled, this.modifier, this.onClick, this.onLongClick, this.footer, this.onRefresh, this.onLoadMore, this.header, this.emptyContent, this.onSelect, this.selectable, this.onDelete, this.onEdit, this.loading, this.onRetry, this.onCancel, composer, changed, this.flags);
        return Unit.INSTANCE;
    }


}
