/*
 * Supplies one integer position from a ListState each time it is invoked, with index choosing
 * which. Index 0 gives the first visible index, 1 and 2 give the last visible index, and 3 gives
 * the anchor index while scrolling is enabled, otherwise the first visible index. Any other index
 * computes a target item and passes it through offsetFor. The result is always returned boxed as
 * an Integer.
 */
package app.privacy;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import app.pager.ListState;
import kotlin.jvm.functions.Function0;

public final class IndexedValueProvider implements Function0 {
    public final int index;
    public final ListState owner;

    public IndexedValueProvider(ListState listState, int i) {
        this.index = i;
        this.owner = listState;
    }

    @Override
    public final Object invoke() {
        int value;
        switch (this.index) {
            case 0:
                value = this.owner.firstVisibleIndex();
                break;
            case 1:
                value = this.owner.lastVisibleIndex();
                break;
            case 2:
                value = this.owner.lastVisibleIndex();
                break;
            case 3:
                // Returns directly and skips the shared boxing below.
                return this.owner.scrollable.isEnabled() ? this.owner.anchor.index() : this.owner.firstVisibleIndex();
            default:
                ListState listState = this.owner;
                MutableIntState state = listState.focus;
                // The code picks an item index, then calls offsetFor on it. If scrolling is
                // disabled, it uses the first visible index. Otherwise a focus value other than -1
                // wins. Failing that, it compares the layout fraction against min(resolved MIN,
                // viewport/2) divided by the viewport. For example, with viewport 800 and MIN of
                // 100, the threshold is 100/800 = 0.125. A fraction of 0.2 then selects current,
                // or current + 1 when pendingFlag is true. A fraction of 0.1 falls back to the
                // first visible index.
                value = listState.offsetFor(!listState.scrollable.isEnabled() ? listState.firstVisibleIndex()
                        : state.getIntValue() != -1 ? state.getIntValue()
                        : Math.abs(((MutableFloatState) listState.layout.items).getFloatValue()) >= Math.abs(Math.min(listState.measure.resolveDp(app.pager.LayoutDefaults.MIN), listState.viewportHeight() / 2.0f) / listState.viewportHeight())
                        ? ((Boolean) listState.pendingFlag.getValue()).booleanValue() ? listState.current + 1 : listState.current : listState.firstVisibleIndex());
                break;
        }
        return Integer.valueOf(value);
    }
}
