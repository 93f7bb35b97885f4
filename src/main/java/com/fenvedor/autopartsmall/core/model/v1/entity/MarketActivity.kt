package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to zero, empty text or an empty list.
 */
@Serializable
data class MarketActivity(
    val activityId: Long = 0L,
    val activityTitle: String = "",
    val activityType: Long = 0L,
    val skuList: List<MarketActivitySku> = emptyList()
)
