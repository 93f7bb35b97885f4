package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * 地址
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Address(

    val id: Long = 0,

    val userId: Long = 0, //用户ID

    val contact: String = "", //联系人

    val phone: String = "", //手机号

    val province: String = "", //省

    val city: String = "", //市

    val district: String = "", //区

    val address: String = "", //详细地址

    @EncodeDefault
    val isDefault: Boolean = false, //是否默认地址

    val createTime: String? = null,

    val updateTime: String? = null,
)
