/*
 * Adds one slot per entry of items to a lazy Compose container, and kind chooses the container
 * type. invoke receives a staggered-grid, list or grid scope and reads the current size of items.
 * Each slot's content is a ListItemContent built from itemContent and items, wrapped as a
 * composable lambda instance. Kind 0 calls the staggered-grid items API directly, while the list
 * and grid kinds go through the AppUtils listItems and gridItems helpers.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.util3.AppUtils

class LazyItemsContent(
    @JvmField val kind: Int,
    @JvmField val itemContent: Function1<Any?, Unit>,
    @JvmField val items: List<Any?>,
) : Function1<Any?, Unit> {

    /**
     * arg must match the kind: 0 takes LazyStaggeredGridScope, 2 to 4 take LazyGridScope, and 1 or
     * any other value takes LazyListScope. A mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Unit = when (kind) {
        0 -> {
            // arg = LazyStaggeredGridScope
            val scope = arg as LazyStaggeredGridScope
            val ic = itemContent
            val listRef = items
            // The size is read on each call, so a list of 3 yields 3 slots for that call.
            val count = listRef.size

            // The cast gives the lambda the item-scope receiver that the staggered-grid items
            // overload expects.
            scope.items(
                count = count,
                itemContent = composableLambdaInstance(1892322299, true, ListItemContent(0, ic, listRef))
                    as @Composable LazyStaggeredGridItemScope.(Int) -> Unit,
            )

            Unit
        }

        1 -> {
            // arg = LazyListScope
            val scope = arg as LazyListScope
            val ic = itemContent
            val listRef = items
            val count = listRef.size

            AppUtils.listItems(
                scope,
                count,
                composableLambdaInstance(-1311461180, true, ListItemContent(3, ic, listRef)),
            )

            Unit
        }

        2 -> {
            // arg = LazyGridScope
            val scope = arg as LazyGridScope
            val ic = itemContent
            val listRef = items

            // Only kind 2 skips an empty list and adds nothing, while the other kinds pass a count
            // of 0 on to their helper.
            if (listRef.isEmpty()) {
                Unit
            } else {
                val count = listRef.size

                AppUtils.gridItems(
                    scope,
                    count,
                    composableLambdaInstance(729802549, true, ListItemContent(5, ic, listRef)),
                )

                Unit
            }
        }

        3 -> {
            // arg = LazyGridScope
            val scope = arg as LazyGridScope
            val ic = itemContent
            val listRef = items
            val count = listRef.size

            // Kind 3 builds ListItemContent with the two-argument constructor, which takes no kind
            // number.
            AppUtils.gridItems(
                scope,
                count,
                composableLambdaInstance(1857449601, true, ListItemContent(ic, listRef)),
            )

            Unit
        }

        4 -> {
            // arg = LazyGridScope
            val scope = arg as LazyGridScope
            val ic = itemContent
            val listRef = items
            val count = listRef.size

            AppUtils.gridItems(
                scope,
                count,
                composableLambdaInstance(1129689845, true, ListItemContent(8, ic, listRef)),
            )

            Unit
        }

        else -> {
            // arg = LazyListScope
            val scope = arg as LazyListScope
            val ic = itemContent
            val listRef = items
            val count = listRef.size

            // Every kind not matched above lands here with a list scope.
            AppUtils.listItems(
                scope,
                count,
                composableLambdaInstance(1472808061, true, ListItemContent(9, ic, listRef)),
            )

            Unit
        }
    }
}
