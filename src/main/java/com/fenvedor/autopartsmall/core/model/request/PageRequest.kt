/*
 * Serializable paging parameters that use page 1, size 10 and "desc" sort unless others are given.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes these default values into the output rather than leaving them out.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PageRequest(
    @EncodeDefault
    val page: Int = 1,
    @EncodeDefault
    val size: Int = 10,
    @EncodeDefault
    val sort: String = "desc",
)
