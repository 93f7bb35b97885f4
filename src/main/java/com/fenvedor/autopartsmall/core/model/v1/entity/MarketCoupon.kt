/*
 * Holds one coupon's details as an immutable value for kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a key still succeeds with zero or
 * empty values.
 */
@Serializable
data class MarketCoupon(
    val couponId: Long = 0,
    val couponName: String = "",
    val couponUseType: Long = 0,
    val useCondition: Double = 0.0,
    val decrease: Double = 0.0,
    val timeType: Long = 0,
    val beginTime: String = "",
    val endTime: String = "",
    val canUse: Int = 0,
    val couponLogId: Long = 0,
    val symbol: String = ""
)
