/*
 * Serializable record pairing identity and display fields with a code, a max count, a current
 * count and a status.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class ImServiceCustomer(
    val id: Long,
    val serviceType: Int,
    val userName: String,
    val nickName: String,
    val avatar: String,
    val code: String,
    val maxCount: Int,
    val serviceCount: Int,
    val serviceStatus: Int,
)
