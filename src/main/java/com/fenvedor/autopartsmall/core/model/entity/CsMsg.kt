/*
 * Describes one message as a kotlinx-serializable record whose JSON keys match the property names,
 * with a nested MessageContent payload that can carry text, media length and size, or a Product.
 */
package com.fenvedor.autopartsmall.core.model.entity

import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every outer field is nullable, and only createTime and updateTime default to null, so a missing
 * key decodes to 0, "" or an empty MessageContent, while an explicit JSON null stays null.
 */
@Serializable
data class CsMsg(
    @SerialName("id")
    var id: Long? = 0,
    @SerialName("userId")
    var userId: Long? = 0,
    @SerialName("sessionId")
    var sessionId: Long? = 0,
    @SerialName("content")
    var content: MessageContent? = MessageContent(),
    @SerialName("type")
    var type: Int? = 0,
    @SerialName("status")
    var status: Int? = 0,
    @SerialName("nickName")
    var nickName: String? = "",
    @SerialName("avatarUrl")
    var avatarUrl: String? = "",
    @SerialName("adminUserName")
    val adminUserName: String? = "",
    @SerialName("adminUserHeadImg")
    var adminUserHeadImg: String? = "",
    @SerialName("createTime")
    var createTime: String? = null,
    @SerialName("updateTime")
    val updateTime: String? = null
) {
    /**
     * The type, data and product fields here are non-nullable, so a missing key falls back to its
     * default, but an explicit null fails decoding unless the Json instance coerces input values.
     */
    @Serializable
    data class MessageContent(
        @SerialName("type")
        var type: String = "",
        @SerialName("data")
        var data: String = "",
        @SerialName("timeLength")
        var timeLength: Int? = 0,
        @SerialName("fileSize")
        var fileSize: Long? = 0,
        @SerialName("product")
        var product: Product = Product(),
    )
}
