/*
 * Redraws a paged list as a two-argument Compose function by forwarding its eleven captured
 * values, in constructor order, to CommerceScreensKt.PagedList.
 */
package app.ui2;

import app.result3.LoadMoreState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListContent implements Function2 {

    public final List items;
    public final boolean enabled;
    public final LoadMoreState modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onRefresh;
    public final Function2 content;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final boolean loading;
    public final Function1 onLoadMore;

    /**
     * The trailing int p1 is not stored. b maps to enabled and b2 to loading, so swapping the two
     * booleans at a call site would compile without complaint.
     */
    public ListContent(List list,boolean b,LoadMoreState modifier,
                       Function0 onClick, Function0 onLongClick, Function0 onRefresh,
                       Function2 content,
                       Function1 onSelect, Function1 onDelete, boolean b2, Function1 onLoadMore, int p1){

        this.items = list;
        this.enabled = b;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRefresh = onRefresh;
        this.content = content;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.loading = b2;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = ((Composer )p1);
        int $changed = (Integer) p2;
        // The caller's p2 flags are replaced by updateChangedFlags(1), and the final default mask
        // is a fixed 0. SelectableListContent, by contrast, checks the incoming flags before
        // drawing.
        int scan = RecomposeScopeImplKt.updateChangedFlags(1);
        $changed = scan;
        CommerceScreensKt.PagedList(items, enabled, modifier, onClick, onLongClick, onRefresh, content,  onSelect,onDelete, loading, onLoadMore, $composer, $changed, 0);
        return Unit.INSTANCE;
    }

}
