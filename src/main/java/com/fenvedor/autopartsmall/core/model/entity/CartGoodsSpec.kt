/*
 * Immutable serializable spec line within a cart entry, carrying price, stock and count; every
 * field has a default, and images may be null rather than empty.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsSpec(
    val id: Long = 0,
    val goodsId: Long = 0,
    val name: String = "",
    val price: Double = 0.toDouble(),
    val stock: Int = 0,
    val count: Int = 0,
    val images: List<String>? = null,
)
