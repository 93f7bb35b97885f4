/*
 * Lays out one page of a category pager as a full-width row of equally weighted slots. It emits
 * one `CategoryItem` per category and then blank spacers up to a total of five. The click handler
 * for each item is remembered through the passed-in `Composer` and rebuilt only when `itemContent`
 * or that category changes. Each loop is wrapped in its own replace group, because the number of
 * children varies from page to page.
 */
package app.shop.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope as SwiperScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.core.model.v1.entity.Category

class CategorySwiper(val itemContent: (Long, String) -> Unit) {

    @Composable
    operator fun invoke(scope: SwiperScope, page: Int, rowCategories: List<Category>, composer: Composer, changed: Int) {
        // This is the slot count used for padding. A page with 3 categories gets 2 spacers. A page
        // with 5 or more gets none, because `0 until` zero or a negative number is empty, while
        // every category still gets an item.
        val MAX_CATEGORY_ITEM_NUM = 5
        val spacedArrangement = Arrangement.spacedBy(4.dp)
        val fullWidth = Modifier.fillMaxWidth(1.0f)
        Row(fullWidth, spacedArrangement, Alignment.Top) {
            composer.startReplaceGroup(1224699876)
            for (category in rowCategories) {
                // Inlined weight validation of the layout modifier
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // A weight of 1 with `fill` true gives every item and spacer an equal share of the
                // row width.
                val itemModifier = Modifier.weight(
                    if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true
                )
                val onCategoryClick = itemContent
                // The remembered handler is rebuilt if either the callback or the category
                // instance differs from the previous composition.
                val changedClick = composer.changed(onCategoryClick) or composer.changedInstance(category)
                var rememberedClick = composer.rememberedValue()
                // `Composer.Empty` means nothing has been stored in this slot yet, as on first
                // composition.
                if (changedClick || rememberedClick === Composer.Empty) {
                    rememberedClick = CategorySelectAction(1, category, onCategoryClick)
                    composer.updateRememberedValue(rememberedClick)
                }
                @Suppress("UNCHECKED_CAST")
                CategoryItem(itemModifier, category, rememberedClick as () -> Unit)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1224713213)
            // Fills the rest of the row with empty weighted slots
            val emptySlots = MAX_CATEGORY_ITEM_NUM - rowCategories.size
            // Each spacer has the same weight as an item, so a short page keeps its items at the
            // width they would have on a full page.
            for (slot in 0 until emptySlots) {
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                Spacer(Modifier.weight(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
            }
            composer.endReplaceGroup()
        }
    }
}
