/*
 * Holds one product entry's identifiers, SKU, package and price fields as an immutable value for
 * kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; all defaults are zero or empty
 * except activityType, which is -1.
 */
@Serializable
data class OrderProduct(
    val shopCarId: Long = 0,
    val productId: Long = 0,
    val productTitle: String = "",
    val skuImgUrl: String = "",
    val specName: String = "",
    val activityType: Long = -1,
    val skuId: Long = 0,
    val price: Double = 0.0,
    val quantity: Int = 0,
    val tempQuantityStr: String = "",
    val skuPackageId: Long = 0,
    val packageName: String = "",
    val packagePrice: Double = 0.0,
    val subTotal: Double =0.0,
    val productPicList: String = "",
    val symbol:String = ""
)
