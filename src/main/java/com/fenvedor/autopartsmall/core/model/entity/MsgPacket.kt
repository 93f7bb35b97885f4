/*
 * Serializable message envelope with nullable, null-defaulted fields for action, app and tenant
 * ids, token, Msg body, extension string and business and category codes.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset can be set before encoding.
 */
@Serializable
data class MsgPacket(
    var action: Int? = null,

    var appId: String? = null,
    /***
     * 商家id
     */
    var channelTenantId: Long? = null,
    /***
     * token
     */
    var authorization: String? = null,
    /***
     * 消息体
     */
    var msg: Msg? = null,
    /***
     * 扩展字段
     */
    var extand: String? = null,
    var bussType: Int? = null,
    var msgCategory: Int? = null,
)
