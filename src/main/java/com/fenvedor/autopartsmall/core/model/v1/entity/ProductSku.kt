/*
 * Serializable SKU record whose absent keys decode to the declared defaults, so a missing activity
 * list stays null rather than empty.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class ProductSku(
    val skuId: Long = 0,

    val skuCode: String = "",

    val imgUrl: String = "",

    val specName: String = "",

    val activityList: List<MarketActivitySku>? = null,
)
