/*
 * Models the category tab's state as a sealed hierarchy in which every case exposes a categories
 * list, empty before loading.
 */
package category

import com.fenvedor.autopartsmall.core.model.v1.entity.Category

/**
 * The category tab's state: nothing loaded yet, or the category tree.
 */
sealed class CategoryState {
    abstract val categories: List<Category>

    object Initial : CategoryState() {
        override val categories: List<Category> = emptyList()
    }
}

/**
 * Declared outside the sealed body but in the same package, so it still subclasses CategoryState;
 * categories returns list itself.
 */
data class CategoryListState(val list: List<Category>) : CategoryState() {
    override val categories: List<Category>
        get() = list
}
