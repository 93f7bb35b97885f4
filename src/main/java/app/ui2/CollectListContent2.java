/*
 * Replays one of two inquiry list screens as a two-argument Compose function, chosen by mode. The
 * InquiryUiState constructor sets mode 0 and draws CommerceScreensKt.InquiryList; the List
 * constructor sets mode 1 and draws InquiryScreenKt.inquiryListContent. Both constructors fill the
 * same fields, but extra, block and onDelete hold different argument types in each mode, and
 * invoke casts them back to match. In both modes the incoming flags are replaced by b_2.B(1).
 */
package app.ui2;

import app.inquiry.ui2.InquiryScreenKt;
import app.result3.InquiryUiState;
import app.result3.LoadMoreState;
import g1.b_2;
import g1.s_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CollectListContent2 implements Function2 {

    public final List collects;
    public final boolean enabled;
    public final LoadMoreState loadMoreState;
    public final Function0 onAdd;
    public final Function0 onRemove;
    public final Function2 itemContent;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final int mode;
    /**
     * extra holds the InquiryUiState in mode 0 and a Function1 in mode 1; block holds a Function0
     * in mode 0 and a Function1 in mode 1. invoke casts by mode, so a value of the other type
     * would throw ClassCastException.
     */
    public final Object extra;
    public final Function block;


    /**
     * Sets mode 1 and stores arguments under their own names; the trailing int i2 is not stored.
     */
    public CollectListContent2(List collects, boolean b, LoadMoreState modifier, Function0 action0,
                                Function0 action1, Function2 function3,
                                Function1 function1, Function1 function, Function1 extra,Function1 block, int i2) {
        this.mode = 1;
        this.collects = collects;
        this.enabled = b;
        this.loadMoreState = modifier;
        this.onAdd = action0;
        this.onRemove = action1;
        this.itemContent = function3;
        this.onSelect = function1 ;
        this.onDelete = function;
        this.extra = extra;
        this.block = block;
    }

    /**
     * Sets mode 0: the UI state goes to extra, the Function0 named function goes to block, and the
     * last Function1, named block, becomes onDelete. i2 is not stored.
     */
    public CollectListContent2(InquiryUiState uiState, boolean b, LoadMoreState modifier, Function0 action0,
                                Function0 action1, Function2 function3,
                                Function1 function1, Function0 function, List collects,Function1 block, int i2) {
        this.mode = 0;
        this.extra = uiState;
        this.enabled = b;
        this.loadMoreState = modifier;
        this.onAdd = action0;
        this.onRemove = action1;
        this.itemContent = function3;
        this.onSelect = function1 ;
        this.block = function;
        this.collects = collects;
        this.onDelete = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // mode is final and set only by the constructors, so 0 selects the InquiryUiState screen
        // and every other value the list screen.
        switch (mode) {
            case 0: {
                InquiryUiState uiState = ((InquiryUiState) this.extra);
                Function0 onBlock = (Function0) this.block;
                s_2 $composer = ((s_2)p1);
                int $changed = (Integer) p2;
                // The int from p2 is overwritten, so InquiryList always receives b_2.B(1) whatever
                // the caller passed.
                $changed = b_2.B(1);
                CommerceScreensKt.InquiryList(uiState, this.enabled, this.loadMoreState, this.onAdd, this.onRemove, this.itemContent, this.onSelect, onBlock, this.collects, this.onDelete, $composer, $changed);
            }
            break;

            default: {
                Function1 onExtra = ((Function1) this.extra);
                Function1 onBlock = (Function1) this.block;
                s_2 $composer = ((s_2)p1);

                int $changed = (Integer) p2;
                // Same replacement as in mode 0: the caller's flags are dropped in favour of
                // b_2.B(1).
                $changed = b_2.B(1);
                InquiryScreenKt.inquiryListContent(collects,enabled,loadMoreState,onAdd,onRemove,itemContent, onSelect,onDelete,onExtra,onBlock, $composer, $changed);
            }
            break;
        }


        return Unit.INSTANCE;
    }

}
