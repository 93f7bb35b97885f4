/*
 * Serializable cart entry for one goods item, grouping its specs; the default values let decoding
 * skip absent fields.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
class Cart {
    var goodsId: Long = 0
    var goodsName: String = ""
    var goodsMainPic: String = ""
    var spec: List<CartGoodsSpec> = emptyList()
}
