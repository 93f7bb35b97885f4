/*
 * Serializable wrapper around one Long id, which defaults to 0 when omitted.
 */
package com.fenvedor.autopartsmall.core.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Id(val id: Long = 0)
