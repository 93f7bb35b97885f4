/*
 * Serializable category query; EncodeDefault makes page 1 and size 1000 get written even when
 * unchanged, while both filters default to null.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CategorySearchRequest(
    val levelQuery: Int? = null,
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 1000,
    val queryType: Int? = null,
)
