/*
 * Holds the order-creation request body for kotlinx.serialization, where omitted Long fields
 * default to 0 and nullable fields to null.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is experimental; other defaulted fields are dropped
 * when encoding unless the format encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CreateOrderRequest(
    val carIds: List<Long>? = null,
    // Always written, even when it holds the default value
    @EncodeDefault
    val preType: Long = 0L,
    val addressId: Long = 0L,
    val exchangeRate: Double? = null,
    val settleCurr: String? = null,
    val remark: String? = null,
    val orderId: Long = 0L,
    val couponLogId: Long = 0L
)
