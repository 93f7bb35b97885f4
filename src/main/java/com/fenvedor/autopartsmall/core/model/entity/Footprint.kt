package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * A browsing-history footprint: the goods card's six fields and when the goods was viewed.
 */
@Serializable
data class Footprint(
    var goodsId: Long = 0L,
    var goodsName: String = "",
    var goodsSubTitle: String? = null,
    var goodsMainPic: String = "",
    var goodsPrice: Double = 0.0,
    var goodsSold: Int = 0,
    var viewTime: Long = 0L,
)
