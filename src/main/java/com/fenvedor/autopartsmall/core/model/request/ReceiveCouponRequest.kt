/*
 * Serializable request body holding one required Long coupon id.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ReceiveCouponRequest(
    val couponId: Long
)
