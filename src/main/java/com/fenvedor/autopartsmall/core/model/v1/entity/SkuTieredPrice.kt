/*
 * Serializable record pairing a SKU's quantity with a price and a symbol string; every field has a
 * default, so missing fields still decode.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class SkuTieredPrice(
    val priceId: Long = 0,
    val skuId: Long = 0,
    val quantity: Int = 0,
    val price: Double = 0.0,
    val symbol: String = ""
)
