/*
 * Holds one product line of an inquiry as a serializable record; every field has a default, so
 * kotlinx.serialization can decode a payload that omits any of them.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Only quantity is nullable, so an unset count stays distinct from zero.
 */
@Serializable
data class InquiryProduct(
    val inquiryOrderItemId: Long = 0L,
    val inquiryId: Long = 0,
    val productId: Long = 0,
    val productName: String = "",
    val image: String = "",
    val skuId: Long = 0,
    val packageName: String = "",
    val packagePrice: Double = 0.0, // 包装单价
    val price: Double = 0.0, //价格
    val quantity: Int? = null, //数量
    val tempQuantityStr: String = "", //数量的临时文本
    val oeCode: String = "",
    val remark: String = "",
    val productType: Long = 0L,
    val symbol: String = ""
)
