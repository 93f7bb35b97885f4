package app.catalog

import com.fenvedor.autopartsmall.core.model.enums.RecommendedQuery

/**
 * The home screen's product lists that are not a category: [id] stands where a category id would
 * (negative, so no category has it), [query] is the list's sort.
 */
enum class ProductSortOption(val id: Long, val query: RecommendedQuery) {
    RECOMMEND(-1L, RecommendedQuery.RECOMMEND),
    NEW(-2L, RecommendedQuery.NEW),
    HOT(-3L, RecommendedQuery.SALES_DESC),
}
