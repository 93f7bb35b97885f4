/*
 * Bundles one goods record with its coupons and comments; either list decodes as empty when
 * absent.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class GoodsDetail(
    val goodsInfo: Goods,
    val coupon: List<Coupon> = emptyList(),
    val comment: List<Comment> = emptyList(),
)
