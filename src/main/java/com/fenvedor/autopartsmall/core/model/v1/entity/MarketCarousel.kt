/*
 * Serializable carousel record; every property has a default, so decoding tolerates missing keys.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class MarketCarousel(
    val carouselId: Long = 0L,
    val imgUrl: String = "",
    val subType: Long = 0L,
    val linkUrl: String = "",
)
