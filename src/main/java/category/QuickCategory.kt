/*
 * Names app.catalog.ProductSortOption QuickCategory within the category package.
 */
package category

typealias QuickCategory = app.catalog.ProductSortOption
