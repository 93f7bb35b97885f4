/*
 * Serializable record linking an activity SKU to its product, with original and activity prices
 * plus product title and pictures.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits fields,
 * leaving zero or empty values.
 */
@Serializable
data class MarketActivitySku(
    val activityId: Long = 0L,
    val activitySkuId: Long = 0L,
    val productId: Long = 0L,
    val skuId: Long = 0L,

    val originPrice: Double = 0.0,
    val activityPrice: Double = 0.0,

    val productTitle: String = "",
    val productPicList: String = "",

    val symbol: String = "",
)
