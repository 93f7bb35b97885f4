/*
 * Models one order as a serializable value that combines order-level totals and payment amounts,
 * the fields of a single product, and two lists of OrderProduct items.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any key:
 * absent nullable fields become null and absent numbers become zero.
 */
@Serializable
data class Order(
    val orderId: Long = 0,
    val address: Address? = null,
    val orderItems: List<OrderProduct>? = null,
    val totalAmount: Double = 0.0,
    val totalQuantity: Int = 0,
    val totalPackagePrice: Double = 0.0,
    val addressId: Long = 0,
    val productId: Long = 0,
    val productTitle: String? = null,
    val productPicList: String? = null,
    val specName: String? = null,
    val price: Double = 0.0,
    val quantity: Int = 0,
    val actualPay: Double = 0.0,
    val payTime: String? = null,
    val orderNo: String = "",
    val orderStatus: Int = 0,
    val remark: String? = null,
    val createTime: String? = null,
    val receiveTime: String? = null,
    val caOrderShopItemList: List<OrderProduct>? = null,
    val goodsAmount: Double = 0.0,
    val packageAmount: Double = 0.0,
    val freight: Double = 0.0,
    val couponFee: Double = 0.0,
    val finalPayment: Double = 0.0,
    val payAmount: Double = 0.0,
    val symbol: String = ""
)
