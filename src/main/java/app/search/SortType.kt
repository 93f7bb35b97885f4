/*
 * The product list's sort key and its direction, as two enums used together.
 */
package app.search

/** What the product list is sorted by. */
enum class SortType {
    RECOMMEND,
    SALES,
    PRICE,
}

/** The direction of the sort; NONE falls back to the recommended order. */
enum class FilterState {
    ASC,
    DESC,
    NONE,
}
