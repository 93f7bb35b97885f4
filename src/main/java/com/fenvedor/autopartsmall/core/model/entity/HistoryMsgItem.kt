/*
 * Holds one historical chat message as a serializable data class, with nullable fields for the
 * sender, content, type, time, mark status, duration and file size.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Callers must pass sender, senderNickName, content and createTime; the other fields have
 * defaults, mostly 0.
 */
@Serializable
data class HistoryMsgItem(
    //消息的id
    var id: Long? = 0,
    //发送者
    var sender: String?,
    //发送者的昵称
    var senderNickName: String?,
    //发送者的头像
    var senderAvatar: String? = null,
    //消息的发送来源
    var sendType: Int? = 0,
    //消息的正文
    var content: String?,
    //消息的类型
    var msgType: Int? = 0,
    //消息的上传时间
    var createTime: String?,
    //这一个消息是否带有标记
    var signStatus: Int? = 0,
    //时长
    var timeLength: Int? = 0,
    var fileSize: Long? = 0,
)
