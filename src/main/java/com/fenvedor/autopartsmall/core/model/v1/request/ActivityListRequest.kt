/*
 * Serializable paging request for an activity list; pageNum and pageSize are always encoded, even
 * at their defaults, while isValid follows the serializer's default-encoding setting.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ActivityListRequest(
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 10,
    val isValid: Int = 1
)
