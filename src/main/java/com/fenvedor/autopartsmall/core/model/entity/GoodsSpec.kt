/*
 * Serializable record tied to a goods item by goodsId, carrying name, price, stock, sort order and
 * images.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a field is missing; images and both
 * timestamps may stay null.
 */
@Serializable
data class GoodsSpec(
    val id: Long = 0,
    val goodsId: Long = 0,
    val name: String = "",
    val price: Double = 0.0,
    val stock: Int = 0,
    val sortNum: Int = 0,
    val images: List<String>? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
