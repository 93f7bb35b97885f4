package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Every field is always written, default values included.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class AddressRequest(
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 10,
    @EncodeDefault val isDefault: Long? = null
)
