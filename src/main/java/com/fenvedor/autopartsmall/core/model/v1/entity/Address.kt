package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to these defaults; unless the format encodes defaults, only isDefault is
 * always written.
 */
@Serializable
data class Address(
    val addressId: Long = 0,
    val area: String = "",
    val icon: String = "",
    val isCountryHead: Boolean = false,
    val contact: String = "",
    val phone: String = "",
    val address: String = "",
    val postcode: String = "",
    // Always written, even when it still holds the default value
    @EncodeDefault
    val isDefault: Long = 0
)
