/*
 * Holds optional DictItem lists for order cancel and refund reasons; a key missing from decoded
 * input leaves that list null.
 */
package com.fenvedor.autopartsmall.core.model.response

import com.fenvedor.autopartsmall.core.model.entity.DictItem
import kotlinx.serialization.Serializable

@Serializable
data class DictDataResponse(
    val orderCancelReason: List<DictItem>? = null,
    val orderRefundReason: List<DictItem>? = null,
)
