/*
 * Renders one tab entry per value of an entries list chosen by $mask: CheckoutForm for 0,
 * OrderStatus for 1 and InquiryStatus otherwise. Each branch walks its entries with a running
 * index, marks an entry selected when that index equals $selectedIndex, takes a click action from
 * the composer or creates an IndexClickAction that sends the index to $expandState, and hands the
 * selected flag, the click action and a title lambda built from ItemTitleLambda to r4_2.b. The
 * branches differ only in the list, the IndexClickAction and ItemTitleLambda variant numbers and
 * the key passed to o1.c_2.d.
 */
package app.binding;

import app.model.coupon.CheckoutForm;
import app.inquiry.InquiryStatus;
import app.order.OrderStatus;
import app.shop.ui.ItemTitleLambda;

import app.render.r4_2;

import fk.Function0;
import fk.Function1;
import fk.Function2;

import java.util.Iterator;

import rj.Unit;

public final class ListRowsLambda implements Function2 {
    // Selects which list of entries is rendered as tabs.
    public final int $mask;
    public final int $selectedIndex;
    public final Function1 $expandState;
    public final fk.o_2 $searchState;

    public ListRowsLambda(int selectedIndex, Function1 expandState, fk.o_2 searchState, int mask) {
        super();
        this.$mask = mask;
        this.$selectedIndex = selectedIndex;
        this.$expandState = expandState;
        this.$searchState = searchState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mask = this.$mask;
        g1.s_2 composer = (g1.s_2) composerArg;
        switch (mask) {
            case 0: {
                int flags = (Integer) changedArg;
                // The body runs only when composer.O returns true for the low changed bit and for
                // whether the two low bits differ from 2; otherwise composer.R() is called and
                // nothing is emitted.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    Iterator iterator = CheckoutForm.entries.iterator();
                    // The index starts at 0 and rises by one per entry, so with three entries and
                    // $selectedIndex 1 only the second entry is marked selected; a $selectedIndex
                    // outside 0 to size minus 1 marks none.
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        int nextIndex = index + 1;
                        // Guards against the counter wrapping past Integer.MAX_VALUE: o8.b_2.M()
                        // is called and, should it return, throw null raises a
                        // NullPointerException.
                        if (index < 0) {
                            o8.b_2.M();
                            throw null;
                        }
                        CheckoutForm entry = (CheckoutForm) element;
                        int selectedIndex = this.$selectedIndex;
                        boolean selected = selectedIndex == index;
                        Function1 expandState = this.$expandState;
                        // The non-short-circuit OR makes both composer.g and composer.e run for
                        // every entry, whatever the first one returns.
                        boolean invalid = composer.g(expandState) | composer.e(index);
                        Object onClick = composer.L();
                        // A new IndexClickAction is built and handed to composer.i0 only when that
                        // check is true or composer.L() returned the g1.n_2.a marker; otherwise
                        // the object from composer.L() is reused as the click action.
                        if (invalid || onClick == g1.n_2.a) {
                            onClick = new IndexClickAction(index, 0, expandState);
                            composer.i0(onClick);
                        }
                        // The title lambda receives both the selected index and this entry's own
                        // index, along with the entry and $searchState.
                        r4_2.b(selected, (Function0) onClick, null, false, o1.c_2.d(-1778841132, new ItemTitleLambda(selectedIndex, index, entry, this.$searchState, 3), composer),
                                0L, 0L, composer, 24576);
                        index = nextIndex;
                    }
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = (Integer) changedArg;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    Iterator iterator = OrderStatus.entries.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            o8.b_2.M();
                            throw null;
                        }
                        OrderStatus entry = (OrderStatus) element;
                        int selectedIndex = this.$selectedIndex;
                        boolean selected = selectedIndex == index;
                        Function1 expandState = this.$expandState;
                        boolean invalid = composer.g(expandState) | composer.e(index);
                        Object onClick = composer.L();
                        if (invalid || onClick == g1.n_2.a) {
                            onClick = new IndexClickAction(index, 1, expandState);
                            composer.i0(onClick);
                        }
                        r4_2.b(selected, (Function0) onClick, null, false, o1.c_2.d(1950379964, new ItemTitleLambda(selectedIndex, index, entry, this.$searchState, 4), composer),
                                0L, 0L, composer, 24576);
                        index = nextIndex;
                    }
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                int flags = (Integer) changedArg;
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    Iterator iterator = InquiryStatus.entries.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            o8.b_2.M();
                            throw null;
                        }
                        InquiryStatus entry = (InquiryStatus) element;
                        int selectedIndex = this.$selectedIndex;
                        boolean selected = selectedIndex == index;
                        Function1 expandState = this.$expandState;
                        boolean invalid = composer.g(expandState) | composer.e(index);
                        Object onClick = composer.L();
                        if (invalid || onClick == g1.n_2.a) {
                            // IndexClickAction variant 4 lands in its default branch, which
                            // behaves the same as variants 0 and 1.
                            onClick = new IndexClickAction(index, 4, expandState);
                            composer.i0(onClick);
                        }
                        r4_2.b(selected, (Function0) onClick, null, false, o1.c_2.d(-480216214, new ItemTitleLambda(selectedIndex, index, entry, this.$searchState, 5), composer),
                                0L, 0L, composer, 24576);
                        index = nextIndex;
                    }
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
