/*
 * Holds one order line item linking an order to goods, with its prices, count and optional goods
 * and spec details.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent.
 */
@Serializable
data class OrderGoods(
    val id: Long = 0L,
    val orderId: Long = 0L,
    val goodsId: Long = 0L,
    val price: Double = 0.0,
    val discountPrice: Double = 0.0,
    val count: Int = 0,
    val remark: String? = null,
    val goodsInfo: Goods? = null,
    val spec: GoodsSpec? = null,
    val isComment: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null
)
