/*
 * Passes the stored lists, refresh state and callbacks, together with the PaddingValues handed to
 * invoke, to ProfileScreen.ProfileContent. It derives the flag bits for the padding argument from
 * changed before drawing.
 */
package app.shop.ui

import app.shop.refresh.RefreshState
import androidx.compose.foundation.layout.PaddingValues
import java.util.ArrayList

class ScaffoldContent(
    val items: List<*>,
    val menuItems: List<*>,
    val tabItems: List<*>,
    val selectedItems: ArrayList<*>,
    val extraItems: List<*>,
    val refreshing: Boolean,
    val refreshState: RefreshState,
    val onRefresh: Function0<*>,
    val onLoadMore: Function0<*>,
    val onItemAction: Function2<*, *, *>,
    val onItemClick: Function1<*, *>,
    val onItemLongAction: Function2<*, *, *>,
    val onBack: Function0<*>,
    val timestamp: Long,
    val onTabClick: Function1<*, *>,
    val onMenuClick: Function1<*, *>,
) : Function3<PaddingValues, g1.s_2, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: g1.s_2, changed: Int) {
        var flags = changed
        // When bits 1 and 2 of changed are both clear, the padding bits are set here: 4 if
        // composer.g(paddingValues) is true, else 2.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(paddingValues)) 4 else 2
        }
        // The test is false only when flags masked with 0x13 equals 18. With changed 16 and g
        // false, flags becomes 18, so R runs. With g true, flags is 20, 20 and 0x13 is 16, and
        // ProfileContent runs.
        if (composer.O(flags and 1, (flags and 0x13) != 18)) {
            // (flags shl 15) and 0x70000 moves bits 1 to 3 of flags into bits 16 to 18. Flags 20
            // shifts to 655360, and the mask keeps only 0x20000.
            ProfileScreen.ProfileContent(
                items, menuItems, tabItems, selectedItems, extraItems, refreshing, refreshState,
                onRefresh, onLoadMore, onItemAction, onItemClick, onItemLongAction, onBack, timestamp,
                onTabClick, paddingValues, onMenuClick, composer, 0, (flags shl 15) and 0x70000,
            )
        } else {
            composer.R()
        }
    }
}
