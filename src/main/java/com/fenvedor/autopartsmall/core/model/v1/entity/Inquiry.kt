package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * 询价单
 */
@Serializable
data class Inquiry(
    val inquiryOrderId: Long = 0,        // 询价订单ID
    val inquiryOrderNo: String = "",          // 询价订单号
    val addressId: Long = 0,             // 地址ID
    val address: Address? = null,         // 收货地址
    val orderStatus: Int = 0,            // 订单状态
    val remark: String = "",             // 客户备注
    val createTime: String? = null,      // 下单时间
    val processTime: String? = null,     // 报价时间
    val payTime: String? = null,         // 付款时间
    val inquiryOrderItemList: List<InquiryProduct>? = null,  // 商品列表
    val exiProdList: List<InquiryProduct> = emptyList(),  // 商品列表
    val cusProdList: List<InquiryProduct> = emptyList(),  // 商品列表
    val orderId:Long = 0,
    val productTitle: String = "",
    val image: String = "",
    val specName: String = "",
    val price:Double = 0.0,
    val quantity:Int = 0,
    val totalQuantity:Int = 0,
    val totalAmount:Double = 0.0,
    val symbol:String = ""
)
