/*
 * Serializable paged query whose page fields are always encoded, while keyword and orderStatus are
 * left out at their null defaults unless encodeDefaults is on.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class OrderPageRequest(
    @EncodeDefault
    val pageNum: Int = 1,
    @EncodeDefault
    val pageSize: Int = 10,
    val keyword: String? = null,
    val orderStatus: Int? = null
)
