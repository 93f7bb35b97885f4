/*
 * Serializable holder of three coupon counts, each defaulting to zero when absent.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class CouponCount(
    val readyUsed: Int = 0,
    val haveUsed: Int = 0,
    val loseEfficacy: Int = 0
)
