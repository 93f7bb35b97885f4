/*
 * Builds lazy-list content from a list and two item callbacks. One row object is created per
 * invocation and asked to draw each index, so items are addressed by position and the list's size
 * sets the count.
 */
package app.coroutines

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.ui2.InquiryItemRow

/**
 * A lazy list's content built from [items] and two item callbacks (kind 7): one
 * [InquiryItemRow] row per item, the favourites' rows, which take [onItemClick] (the star) and
 * [onItemLongClick] (opening the product).
 */
class ListCallbackLambda(
    val items: List<*>,
    val onItemClick: Function1<*, *>,
    val onItemLongClick: Function1<*, *>,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val row = InquiryItemRow(items, onItemClick, onItemLongClick)
        scope.items(items.size) { index -> row.invoke(this, index, currentComposer, 0) }
    }
}
