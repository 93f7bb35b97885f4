/*
 * Redraws a search field with its results as a two-argument Compose function. Mode 0 calls
 * CommerceScreensKt.SearchableList and any other mode SearchableSection. Both receive the same
 * query, change callback, search action and item list.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SearchableListContent implements Function2 {

    public final int mode;
    public final String query;
    public final Function1 onQueryChange;
    public final Function0 onSearch;
    public final List items;


    /**
     * The constructor takes mode last; the i2 before it is not stored.
     */
    public SearchableListContent(String String, Function1 function1, Function0 func, List List, int i2,int mode) {
        this.mode = mode;
        this.query = String;
        this.onQueryChange = function1 ;
        this.onSearch = func;
        this.items = List;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = ((Composer)p1);
                int integer = (Integer) p2;
                int scan;
                // Both branches ignore the int from p2 and pass updateChangedFlags(1), so the mode
                // decides only which composable is drawn.
                scan = RecomposeScopeImplKt.updateChangedFlags(1);
                CommerceScreensKt.SearchableList(this.query, this.onQueryChange, this.onSearch, this.items, composer, scan);
                break;
            }
            default: {
                Composer composer = ((Composer)p1);
                int integer = (Integer) p2;
                int scan;
                scan = RecomposeScopeImplKt.updateChangedFlags(1);
                CommerceScreensKt.SearchableSection(this.query, this.onQueryChange, this.onSearch, this.items, composer, scan);
                break;

            }
        }
        return Unit.INSTANCE;
    }
}
