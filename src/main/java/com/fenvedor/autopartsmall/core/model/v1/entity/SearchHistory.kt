/*
 * Serializable search keyword record; searchTime defaults to the creation time in epoch
 * milliseconds.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistory(
    val id: Long = 0,
    val keyword:String = "",
    val searchTime:Long = System.currentTimeMillis(),
)
