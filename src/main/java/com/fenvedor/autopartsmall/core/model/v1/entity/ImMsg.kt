/*
 * Holds one message record with its content, sender and receiver details and status fields, as an
 * immutable value that kotlinx.serialization converts to and from its formats.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Since fileSize and timeLength have null defaults, input may omit them; every other field is
 * required.
 */
@Serializable
data class ImMsg(
    private val id: String,
    private val uuid: String,
    private val msgCategory: Int,
    private val msgType: Int,
    private val content: String,
    private val fileSize: Long? = null,
    private val timeLength: Long? = null,
    private val bussType: Int,
    private val bussId: String,
    private val sendType: Int,
    private val sender: String,
    private val receiver: String,
    private val senderNickName: String,
    private val senderAvatar: String,
    private val receiverNickName: String,
    private val receiverAvatar: String,
    private val signStatus: Int,
    private val createTime: String
)
