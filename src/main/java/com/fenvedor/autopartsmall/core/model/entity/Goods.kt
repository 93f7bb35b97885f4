/*
 * Holds one goods row for kotlinx.serialization; every field has a default, so a missing key
 * decodes as zero, empty or null.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * A goods row as the goods cards show it; the same six fields as a browsing-history footprint.
 */
@Serializable
data class Goods(
    val goodsId: Long = 0L,
    val goodsName: String = "",
    val goodsSubTitle: String? = null,
    val goodsMainPic: String = "",
    val goodsPrice: Double = 0.0,
    val goodsSold: Int = 0,
) {
    /**
     * Same value as goodsId.
     */
    val id: Long
        get() = goodsId
}
