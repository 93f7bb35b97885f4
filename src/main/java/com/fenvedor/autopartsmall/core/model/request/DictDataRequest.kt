/*
 * Serializable request body whose only field is a list of type strings.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DictDataRequest(
    val types: List<String>
)
