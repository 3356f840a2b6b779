package adapters

import com.google.gson.Gson
import com.google.protobuf.Message
import com.google.protobuf.Parser
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The last converter of the flow services: protobuf messages travel in protobuf's binary form (the
 * services ask for application/protobuf, see NetworkInterceptor); bodies that no earlier factory
 * took (plain text, proto JSON) and are no message are read and written as JSON with Gson.
 */
class ApiCallAdapterFactory(gson: Gson = Gson()) : Converter.Factory() {

    private val gsonFactory = GsonConverterFactory.create(gson)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type is Class<*> && Message::class.java.isAssignableFrom(type)) {
            return Converter<Message, RequestBody> { it.toByteArray().toRequestBody(PROTOBUF) }
        }
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type is Class<*> && Message::class.java.isAssignableFrom(type)) {
            // Generated message classes expose their parser through the static parser().
            val parser = type.getMethod("parser").invoke(null) as Parser<*>
            return Converter<ResponseBody, Any> { body -> body.use { parser.parseFrom(it.byteStream()) } }
        }
        return gsonFactory.responseBodyConverter(type, annotations, retrofit)
    }

    private companion object {
        val PROTOBUF = "application/protobuf".toMediaType()
    }
}
