/*
 * Groups id, appId, bussType and formId into one kotlinx-serializable immutable value.
 */
package com.fenvedor.autopartsmall.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class SessionRequest(
    val id: Long,
    val appId: String,
    val bussType: Int,
    val formId: Long
)
