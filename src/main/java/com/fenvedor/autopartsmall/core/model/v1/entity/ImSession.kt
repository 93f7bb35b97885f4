package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class ImSession(
    val sessionId: Long = 0,
    val serviceType: Int = 0,
    val msgType: Int = 0,
    val sender: Long = 0,
    val nickName: String = "",
    val avatar: String = "",
    val notifyContent: String = "",
    val createTime: String = "",
    val unreadCount: Int = 0,
    val appId: String = "",
    var authorization: String = "",
    val tenantChannelId: Long = 0,
    val busyFlag: Boolean = false,
    val lineUpCount: Int = 0,
    val imUser: ImUser? = null,
    val serviceCustomer: ImServiceCustomer? = null,
    var inquiry: Inquiry? = null,
    var product: Product? = null,
    var order: Order? = null
)
