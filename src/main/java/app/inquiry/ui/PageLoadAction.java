/*
 * Wraps one ProductScreens.ProductListContent call, with thirteen captured arguments, in a
 * two-argument function that takes a composer and an int. The constructor used decides the
 * behaviour. The 13-argument one sets variant 0, where the int is inspected before the call is
 * made. The 14-argument one sets variant 1, which always makes the call. Both store the same
 * thirteen values and never change them afterwards.
 */
package app.inquiry.ui;

import java.util.List;

import app.result3.LoadMoreState;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import rj.Unit;

import vi.FilterSpec;

public final class PageLoadAction implements Function2 {
    // 0: content lambda that may skip; 1: recompose-scope update
    public final int variant;
    public final List $items;
    public final boolean $enabled;
    public final LoadMoreState $event;
    public final Function0 $lastVisibleItemIndex;
    public final Function0 $loadingState;
    public final Function2 $itemContent;
    public final Function1 $filterOnChange;
    public final List $options;
    public final FilterSpec $filterState;
    public final Function1 $itemOnClick;
    public final List $filters;
    public final long $itemCount;
    public final Function1 $onLoadMore;

    public PageLoadAction(List list, boolean z, LoadMoreState loadMoreState, Function0 function0, Function0 function02, Function2 function2, Function1 function1, List list2, FilterSpec filterSpec, Function1 function12, List list3, long j, Function1 function13) {
        this.variant = 0;
        this.$items = list;
        this.$enabled = z;
        this.$event = loadMoreState;
        this.$lastVisibleItemIndex = function0;
        this.$loadingState = function02;
        this.$itemContent = function2;
        this.$filterOnChange = function1;
        this.$options = list2;
        this.$filterState = filterSpec;
        this.$itemOnClick = function12;
        this.$filters = list3;
        this.$itemCount = j;
        this.$onLoadMore = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                g1.s_2 composer = (g1.s_2) obj;
                int changed = (Integer) obj2;
                // Variant 0 splits the int: bit 0 goes to O as it is, and the second argument is
                // true unless the low two bits equal 2. For changed = 2 that gives (0, false); for
                // changed = 3 it gives (1, true). ProductListContent runs only when O returns
                // true; otherwise R is called.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // In variant 0 the flag passed on is the literal 0, not derived from changed.
                    ProductScreens.ProductListContent(this.$items, this.$enabled, this.$event, this.$lastVisibleItemIndex, this.$loadingState, this.$itemContent, this.$filterOnChange, this.$options, this.$filterState, this.$itemOnClick, this.$filters, this.$itemCount, this.$onLoadMore, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                g1.s_2 composer = (g1.s_2) obj;
                ((Integer) obj2).intValue();
                // Variant 1 does not look at the incoming int's value and passes B(1) as the flag.
                ProductScreens.ProductListContent(this.$items, this.$enabled, this.$event, this.$lastVisibleItemIndex, this.$loadingState, this.$itemContent, this.$filterOnChange, this.$options, this.$filterState, this.$itemOnClick, this.$filters, this.$itemCount, this.$onLoadMore, composer, g1.b_2.B(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Differs from the first constructor only by the trailing int and by setting variant 1.
     */
    public PageLoadAction(List list, boolean z, LoadMoreState loadMoreState, Function0 function0, Function0 function02, Function2 function2, Function1 function1, List list2, FilterSpec filterSpec, Function1 function12, List list3, long j, Function1 function13, int $changed) {
        this.variant = 1;
        this.$items = list;
        this.$enabled = z;
        this.$event = loadMoreState;
        this.$lastVisibleItemIndex = function0;
        this.$loadingState = function02;
        this.$itemContent = function2;
        this.$filterOnChange = function1;
        this.$options = list2;
        this.$filterState = filterSpec;
        this.$itemOnClick = function12;
        this.$filters = list3;
        this.$itemCount = j;
        this.$onLoadMore = function13;
    }
}
