/*
 * Holds an order id and country id, defaulting to zero and empty.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

data class BankAccountRequest(
    val orderId: Long = 0L,
    val countryId: String = ""
)
