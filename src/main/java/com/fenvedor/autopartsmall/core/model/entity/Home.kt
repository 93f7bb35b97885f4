/*
 * Groups eight optional lists of banners, categories, goods and coupons into one serializable
 * record, with each list null until supplied.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decoding tolerates absent keys, which
 * become null rather than empty lists.
 */
@Serializable
data class Home(
    val banner: List<Banner>? = null,
    val category: List<Category>? = null,
    val categoryAll: List<Category>? = null,
    val flashSale: List<Goods>? = null,
    val recommend: List<Goods>? = null,
    val coupon: List<Coupon>? = null,
    val goods: List<Goods>? = null,
    val recommendCategory: List<Category>? = null
)
