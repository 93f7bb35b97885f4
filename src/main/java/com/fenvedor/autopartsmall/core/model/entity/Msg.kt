/*
 * Holds one message record as a data class whose fields are all nullable and mutable, so
 * kotlinx.serialization can encode and decode it.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when a key is missing from the input.
 */
@Serializable
data class Msg(
    var senderId: String? = null,
    var receiverId: String? = null,
    var msgType: Int? = null,
    var msgContent: String? = null,
    var msgId: Long? = null,
    var msgTime: String? = null,
    var uuid: String? = null,
    var statusCode: Int? = null,
    var fileSize: Long? = null,
    var timeLength: Long? = null
)
