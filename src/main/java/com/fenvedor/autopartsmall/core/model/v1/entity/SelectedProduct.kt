/*
 * Serializable product and SKU selection holding quantity as both text and an integer; every field
 * defaults to zero or empty.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class SelectedProduct(
    val productId:Long = 0,
    val skuId:Long = 0,
    val quantityStr:String = "",
    val quantity:Int = 0,
    val packageId:Long = 0,
    val activityId:Long = 0
)
