/*
 * Adds one lazy-list item per category; each item is drawn by CategoryItemContent with the shared
 * selection and click callback.
 */
package ui.category

import androidx.compose.foundation.lazy.LazyListScope
import com.fenvedor.autopartsmall.core.model.v1.entity.Category

class CategoryRowContent(
    private val categories: List<Category>,
    private val selectedCategoryId: Long,
    private val onCategorySelected: (Category?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(rowScope: LazyListScope) {
        // Without a key, each item is identified by its position.
        rowScope.items(categories.size) { index ->
            CategoryItemContent(categories, selectedCategoryId, onCategorySelected, index)
        }
    }
}
