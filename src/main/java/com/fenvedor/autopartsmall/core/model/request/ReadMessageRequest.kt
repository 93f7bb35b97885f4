/*
 * Serializable request body holding a required list of Long ids.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ReadMessageRequest(
    val ids: List<Long>
)
