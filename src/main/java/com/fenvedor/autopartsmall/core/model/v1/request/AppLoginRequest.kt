/*
 * Serializable login payload; every field defaults to an empty string or null, so callers may set
 * any subset.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.Serializable

@Serializable
data class AppLoginRequest(
    val email: String = "",
    val codeType: Int? = null,
    val password: String = "",
    val code: String = "",
    val thirdPartyLogin: String = "",
    val phone: String = "",
    val pushId: String = ""
)
