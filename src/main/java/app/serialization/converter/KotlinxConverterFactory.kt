/*
 * A Retrofit converter factory. For each requested Type, it looks up a kotlinx serializer in the
 * Json format's serializers module and wraps it in a request or response converter. Both
 * converters share the same config, and only the request converter also gets the content type.
 */
package app.serialization.converter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

@ExperimentalSerializationApi
class KotlinxConverterFactory internal constructor(
        private val contentType: MediaType,
        private val config: AnimatorHolder
) : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        // The cast requires config.format to be a Json instance and throws otherwise.
        // serializer(type) also throws when no serializer exists for the type, so the failure
        // happens while Retrofit is looking up converters.
        val loader = (config.format as Json).serializersModule.serializer(type)
        return RequestConverter(contentType, loader, config)
    }

/**
 * Response conversion gets no content type and uses only the serializer and config.
 */
override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
    val loader = (config.format as Json).serializersModule.serializer(type)
    return ResponseConverter(loader, config)
}


}
