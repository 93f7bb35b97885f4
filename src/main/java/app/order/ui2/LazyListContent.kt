/*
 * Adds keyed items for a list to a `LazyListScope`. The `kind` picks which `ListItemsLambda`
 * variant renders each entry. Every branch passes the list size as the item count and wraps the
 * renderer in a `ComposableLambda` with a fixed key and `true` flag.
 */
package app.order.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.privacy.ListItemsLambda
import app.util3.AppUtils
import app.util3.ComposableLambda

class LazyListContent(
    val items: List<Any>,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Kind 0 uses renderer variant 2 and kind 1 uses variant 3. Any other kind uses variant 4,
        // so there is no failing branch.
        when (kind) {
            0 -> {
                val size = items.size
                AppUtils.addKeyedContent(
                    lazyList = scope,
                    size = size,
                    content = ComposableLambda(
                        1474248932,
                        ListItemsLambda(items, 2),
                        true,
                    ),
                )
            }
            1 -> {
                val size = items.size
                AppUtils.addKeyedContent(
                    lazyList = scope,
                    size = size,
                    content = ComposableLambda(
                        1952056524,
                        ListItemsLambda(items, 3),
                        true,
                    ),
                )
            }
            else -> {
                val size = items.size
                AppUtils.addKeyedContent(
                    lazyList = scope,
                    size = size,
                    content = ComposableLambda(
                        17209138,
                        ListItemsLambda(items, 4),
                        true,
                    ),
                )
            }
        }
    }
}
