/*
 * Carries a token serialized with kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * A missing token key still decodes.
 */
@Serializable
data class Auth(val token: String = "")
