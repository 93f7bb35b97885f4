/*
 * Describes one serializable shop-car entry linking a product, SKU and package to a quantity,
 * prices and display text.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * skuPackageId is always encoded, even when 0. When tempQuantityStr is not supplied, it is built
 * from quantity, so a quantity of 3 gives "3".
 */
@Serializable
data class ShopCar(
    val shopCarId: Long = 0,
    val productId: Long = 0,
    val skuId: Long = 0,
    @EncodeDefault
    val skuPackageId: Long = 0,
    val quantity: Int = 0,
    val tempQuantityStr: String = quantity.toString(),
    val productTitle: String = "",
    val productPicList: String = "",
    val specName: String = "",
    val price: Double = 0.0,
    val packageName: String = "",
    val packagePrice: Double = 0.0,
    val minOrderQuantity: Int = 0,
    val activityId: Long = 0,
    val symbol: String = ""
)
