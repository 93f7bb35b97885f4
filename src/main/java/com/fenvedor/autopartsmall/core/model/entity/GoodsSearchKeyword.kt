/*
 * Search keyword record where every field has a default, so any may be missing from decoded input;
 * both timestamps are nullable.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class GoodsSearchKeyword(
    val id: Long = 0,
    val name: String = "",
    val sortNum: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null,
)
