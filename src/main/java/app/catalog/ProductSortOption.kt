/*
 * Each entry bundles what one quick list needs: an id that can sit among category ids, a string
 * resource for its title, and the query that loads its products.
 */
package app.catalog

import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.enums.RecommendedQuery

/**
 * The home screen's quick product lists, shown before the level-1 categories: [id] stands where a
 * category id would (negative, so no category has it), [query] is the list's sort.
 */
enum class ProductSortOption(val id: Long, val titleRes: Int, val query: RecommendedQuery) {
    RECOMMEND(-1L, R.string.quick_category_recommend, RecommendedQuery.RECOMMEND),
    NEW(-2L, R.string.quick_category_new, RecommendedQuery.NEW),
    /**
     * HOT uses the sales-descending query; unlike the other two entries, its name and its query
     * differ.
     */
    HOT(-3L, R.string.quick_category_hot, RecommendedQuery.SALES_DESC),
}
