/*
 * Carries paging values (first page, ten per page by default) plus a carousel type that defaults
 * to zero.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi

@OptIn(ExperimentalSerializationApi::class)
data class CarouselRequest(
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 10,
    val carouselType: Long = 0,
)
