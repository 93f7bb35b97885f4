/*
 * Serializable paging counts; each field is null when the payload omits it.
 */
package com.fenvedor.autopartsmall.core.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPageMeta (
    val total: Int? = null,
    val size: Int? = null,
    val page: Int? = null
)
