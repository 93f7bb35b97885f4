package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * 各状态下的订单数量。
 */
@Serializable
data class OrderCount(
    val pendingCount: Int = 0,
    val beingProcessedCount: Int = 0,
    val processedCount: Int = 0,
    val waitPayCount: Int = 0,
    val waitFinalPayCount: Int = 0,
    val waitDeliverCount: Int = 0,
    val inTransitCount: Int = 0,
)
