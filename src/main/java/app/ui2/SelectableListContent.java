/*
 * Redraws a paged list through CommerceScreensKt.PagedList like ListContent. It differs in two
 * ways: it honours the caller's flags and skips when nothing changed, and it passes null in the
 * sixth callback slot.
 */
package app.ui2;

import app.result3.LoadMoreState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SelectableListContent implements Function2 {

    public final List items;
    public final boolean enabled;
    public final LoadMoreState modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function2 content;
    public final Function1 onSelect;
    public final Function1 onDeselect;
    public final boolean multiSelect;
    public final Function1 onAction;


    public SelectableListContent(List list, boolean b, LoadMoreState modifier, Function0 action0, Function0 action1, Function2 function3, Function1 function1, Function1 function2, boolean b2, Function1 function) {

        this.items = list;
        this.enabled = b;
        this.modifier = modifier;
        this.onClick = action0;
        this.onLongClick = action1;
        this.content = function3;
        this.onSelect = function1 ;
        this.onDeselect = function2 ;
        this.multiSelect = b2;
        this.onAction = function;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = ((Composer)p1);
        int $changed = (Integer) p2;
        // shouldExecute gets true unless the low two bits equal 2. Example: a changed value of 2
        // reports no change, so the composer may skip; a value of 0 or 3 forces the draw.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // The sixth argument is a null Function0 and both trailing ints are 0, so PagedList
            // gets neither incoming flags nor a default mask from this caller.
            CommerceScreensKt.PagedList(this.items, this.enabled, this.modifier, this.onClick, this.onLongClick, (Function0)null, this.content, this.onSelect, this.onDeselect, this.multiSelect, this.onAction, $composer, 0, 0);
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }


}
