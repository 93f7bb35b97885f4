package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * @description 分类实体
 * @title Category
 */
@Serializable
data class Category(
    val id: Long = 0,
    val name: String = "",
    val parentId: Long? = null,
    val sortNum: Int = 0,
    val pic: String? = null,
    val status: Int = 1,
    val createTime: String? = null,
    val updateTime: String? = null
)
