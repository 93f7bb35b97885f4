/*
 * Serializable order-creation request body that nests all its fields under a single data property.
 */
package com.fenvedor.autopartsmall.core.model.request

import com.fenvedor.autopartsmall.core.model.entity.SelectedGoods
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequest(
    val `data`: CreateOrder
) {
    /**
     * Only addressId and goodsList must be supplied; couponId defaults to null, and remark and
     * title default to empty strings.
     */
    @Serializable
    data class CreateOrder(
        var remark: String = "",
        var addressId: Long,
        var goodsList: List<SelectedGoods>,
        var couponId: Long? = null,
        var title: String = ""
    )
}
