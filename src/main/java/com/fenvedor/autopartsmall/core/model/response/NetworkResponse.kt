/*
 * Serializable envelope wrapping one data value or a rows list, with a status code and message.
 */
package com.fenvedor.autopartsmall.core.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NetworkResponse<T>(
    var data: T? = null,
    val code: Int = 200,
    val msg: String? = null,
    val total: Long? = null,
    val rows: List<T>? = null,
    val token: String? = null,
    val symbol: String? = null,
) {
    /**
     * True only for code 200, which is also the default when code is omitted.
     */
    val isSucceeded: Boolean
        get() = code == 200
}
