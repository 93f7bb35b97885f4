/*
 * Serializable paging request for activity SKUs, optionally narrowed by first-level category,
 * activity ID and keyword; the filters default to null, while the page fields are always encoded.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ActivitySkuRequest(
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 10,
    val oneLevelCategoryId: Long? = null, // 一级分类ID
    val activityId: Long? = null,         // 活动ID
    val keyword: String? = null           // 关键字
)
