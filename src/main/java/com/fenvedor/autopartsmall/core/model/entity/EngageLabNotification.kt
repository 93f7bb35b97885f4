/*
 * Models a push notification payload whose extras name a target page and carry param, a nested
 * JSON string that parseParam decodes on demand into product and order ids using a Json instance
 * the caller supplies.
 */
package com.fenvedor.autopartsmall.core.model.entity

import android.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class EngageLabNotification(
    val extras: NotificationExtras? = null,
) {

    @Serializable
    data class NotificationExtras(
        val page: String? = null,
        val param: String? = null,
    ) {
        @Serializable
        data class ParamModel(
            @SerialName("product_id")
            val productId: String? = null,
            @SerialName("order_id")
            val orderId: String? = null,
        )


        /**
         * Returns null when param is null or empty, and also when decoding throws, after logging
         * the exception message. Callers therefore get null rather than an exception. Whether
         * unknown keys in param make decoding fail depends on how the passed Json is configured.
         */
        fun parseParam(jsonParser: Json): ParamModel? {
            if (param.isNullOrEmpty()) return null
            return try {
                jsonParser.decodeFromString<ParamModel>(param)
            } catch (e: Exception) {
                Log.e("EngageLabNotification", "解析param失败：${e.message}")
                null
            }
        }
    }
}
