/*
 * Converts Condition to and from JSON, accepting a condition sent either as an object or as a
 * string that itself holds JSON. Under a JSON decoder the raw element is read first so its shape
 * can be checked, while other decoders go straight to the generated Condition serializer. Writing
 * emits the object form, or null.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

object ConditionSerializer : KSerializer<Condition?> {
    override val descriptor =
        PrimitiveSerialDescriptor(Condition::class.java.simpleName, PrimitiveKind.STRING)

    // Accepts the condition either as an embedded JSON string or as a plain object; any failure yields null.
    override fun deserialize(decoder: Decoder): Condition? {
        return try {
            if (decoder is JsonDecoder) {
                val condition = decoder.decodeJsonElement()
                // A string such as "{\"fullAmount\":5.0}" is parsed a second time, giving
                // Condition(fullAmount=5.0).
                return if (condition is JsonPrimitive && condition.isString) {
                    val content = condition.content
                    // Blank text like "" or "  " maps to null without attempting a parse.
                    if (content.isBlank()) null
                    else Json.decodeFromString(Condition.serializer(), content)
                } else {
                    Json.decodeFromJsonElement(Condition.serializer(), condition)
                }
            } else decoder.decodeSerializableValue(Condition.serializer())
        } catch (_: Exception) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: Condition?) {
        if (value != null) encoder.encodeSerializableValue(Condition.serializer(), value)
        else encoder.encodeNull()
    }
}
