/*
 * A serializable comment record linking a user, goods item and order to text, a star rating and
 * optional pictures and author details.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts missing fields; an absent starCount
 * becomes 5.
 */
@Serializable
data class Comment(
    val id: Long = 0,
    val userId: Long = 0,
    val goodsId: Long = 0,
    val orderId: Long = 0,
    val content: String = "",
    val starCount: Int = 5,
    val pics: List<String>? = null,
    val nickName: String? = null,
    val avatarUrl: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
)
