/*
 * Maps each product-list sort choice to the integer code the request carries.
 */
package com.fenvedor.autopartsmall.core.model.enums

/**
 * Sort order of the product list, sent as recommendedQuery [type].
 */
enum class RecommendedQuery(val type: Int) {
    RECOMMEND(1),
    SALES_DESC(2),
    PRICE_ASC(3),
    PRICE_DESC(4),
    NEW(5),
    SALES_ASC(6),
}
