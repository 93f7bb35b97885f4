/*
 * Serializable name-and-content pair whose absent keys decode to empty strings.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class ProtocolManage(
    val name: String = "",

    val content: String = "",
)
