/*
 * Serializable bundle of carousel, category and product lists, each defaulting to null when
 * absent.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val banner: List<MarketCarousel>? = null,
    val lv1Category: List<Category>? = null,
    val superDeals: List<Product>? = null,
    val recommendCategory: List<Category>? = null
)
