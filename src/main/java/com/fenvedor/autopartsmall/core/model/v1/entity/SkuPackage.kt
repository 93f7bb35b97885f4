/*
 * Serializable entry linking a package name and price to a SKU; the defaults let fields missing
 * from the input still decode.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class SkuPackage(
    val skuPackageId: Long = 0,
    val skuId: Long = 0,
    val packageName: String = "",
    val price: Double = 0.0
)
