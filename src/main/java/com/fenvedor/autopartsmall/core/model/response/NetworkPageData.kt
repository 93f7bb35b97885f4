/*
 * Generic serializable page of items plus NetworkPageMeta; both fields are mutable and null when
 * absent.
 */
package com.fenvedor.autopartsmall.core.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPageData<T>(
    var list: List<T>? = null,
    var pagination: NetworkPageMeta? = null,
)
