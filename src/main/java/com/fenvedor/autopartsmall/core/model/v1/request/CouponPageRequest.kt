/*
 * Serializable coupon page query; page and size always get written (defaults 1 and 10), while
 * query type and amount stay null unless set.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CouponPageRequest(
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 10,
    val queryType: Int? = null,
    val amount: Double? = null,
)
