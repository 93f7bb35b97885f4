/*
 * Product search filters with paging, serialized by kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ProductSearchRequest(
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 10,
    val categoryId: Long? = null,
    val levelOneCategoryId: Long? = null,
    val keyword: String? = null,
    val recommendedQuery: Int? = null,
    val productId:Long ?= null
)
