package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 已选商品
 * @property goodsId Long
 * @property goodsInfo Goods?
 * @property spec GoodsSpec?
 * @property count Int
 */
@Serializable
class SelectedGoods {
    /**
     * Defaults let kotlinx.serialization decode payloads that omit these fields.
     */
    var goodsId: Long = 0
    var goodsInfo: Goods? = null
    var spec: GoodsSpec? = null
    var count: Int = 0
}
