/*
 * Carries an order id and a free-text reason as a kotlinx-serializable data value.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class RefundOrderRequest(
    val orderId: Long,
    val reason: String,
)
