/*
 * Serializable record pairing a collection id with a product's id, title and image URL; every
 * field has a default, so missing fields decode to 0 or empty.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class Collect(
    val collectionId: Long = 0,
    val productId: Long = 0,
    val productTitle: String = "",
    val imageUrl: String = ""
)
