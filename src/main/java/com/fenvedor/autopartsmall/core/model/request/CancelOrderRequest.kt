/*
 * Carries an order id and remark, encodable with kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding requires both.
 */
@Serializable
data class CancelOrderRequest(
    val orderId: Long,
    val remark:String
)
