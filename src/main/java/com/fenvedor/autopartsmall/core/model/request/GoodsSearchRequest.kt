/*
 * Serializable goods search query carrying paging, type-id, price-range and keyword filters,
 * ordering, and recommend/featured flags.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental, so opt-in is required; other defaulted fields are omitted unless
 * the Json format encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GoodsSearchRequest(
    // Paging fields are always sent, even when left at their defaults
    @EncodeDefault
    val page: Int = 1,
    @EncodeDefault
    val size: Int = 20,
    val typeId: List<Long>? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
    val keyWord: String? = null,
    val order: String? = null,
    val sort: String? = null,
    val recommend: Boolean = false,
    val featured: Boolean = false
)
