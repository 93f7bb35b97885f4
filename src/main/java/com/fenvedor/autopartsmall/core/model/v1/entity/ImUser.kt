/*
 * Serializable record of a user's ids and display names.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Only avatar has a default (null), so only avatar may be missing when decoding.
 */
@Serializable
data class ImUser(
    val id: Long,
    val tenantId: Long,
    val userName: String,
    val nickName: String,
    val avatar: String? = null,
)
