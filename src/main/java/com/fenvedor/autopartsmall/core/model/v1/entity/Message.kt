/*
 * Describes one message summary entry: its service type and id, title, avatar, content, latest
 * time as text, and unread count.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decoding fills keys missing from the
 * input with zero or an empty string.
 */
@Serializable
data class Message(
    val id: Long = 0,
    val serviceType: Int = 0,
    val serviceId: Long = 0,
    val title: String = "",
    val avatar: String = "",
    val content: String = "",
    val latestTime: String = "",
    val unreadCount: Int = 0
)
