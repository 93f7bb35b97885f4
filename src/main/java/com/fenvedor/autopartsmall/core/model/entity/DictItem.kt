/*
 * Serializable record holding type, parent and own ids, a name and an integer value.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Defaults let kotlinx.serialization decode input that lacks any of these keys.
 */
@Serializable
data class DictItem(
    val typeId: Long? = 0L,
    val parentId: Long? = 0L,
    val name: String? = "",
    val id: Long? = 0L,
    val value: Int? = 0
)
