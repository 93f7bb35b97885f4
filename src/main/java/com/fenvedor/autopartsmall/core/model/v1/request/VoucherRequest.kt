/*
 * Paging plus an order id defaulting to 0, without @Serializable.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

data class VoucherRequest(
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val orderId: Long = 0
)
