package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * 订单的支付凭证
 */
@Serializable
data class PayVoucher(
    val orderId: Long = 0,
    val imgPath: String = "",
    val createTime: String = "",
)
