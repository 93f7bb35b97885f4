/*
 * Serializable wrapper around a list of Long ids, with no default value.
 */
package com.fenvedor.autopartsmall.core.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Ids(val ids: List<Long>)
