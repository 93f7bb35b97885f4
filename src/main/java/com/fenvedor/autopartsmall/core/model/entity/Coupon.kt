/*
 * Describes a coupon as a serializable data class, where every property has a default so decoding
 * fills in any keys missing from the input.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * The condition property is read and written through ConditionSerializer instead of the generated
 * serializer.
 */
@Serializable
data class Coupon(
    val id: Long = 0,
    val title: String = "",
    val description: String = "",
    val type: Int = 0,
    val amount: Double = 0.0,
    val num: Int = 0,
    val receivedNum: Int = 0,
    val startTime: String? = null,
    val endTime: String? = null,
    val status: Int = 0,
    @Serializable(with = ConditionSerializer::class)
    val condition: Condition? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val useStatus: Int? = null
)
