/*
 * A Retrofit converter factory that handles only service methods annotated with ProtoOptOut whose
 * body or return type is a protobuf Message class. It writes such messages as JSON request bodies
 * and parses JSON responses back into them with protobuf's JsonFormat. For every other type it
 * returns null, so Retrofit tries the next registered factory. It pairs with NetworkInterceptor,
 * which leaves out the protobuf Accept header for the same methods.
 */
package net.landevex

import com.google.protobuf.Message
import com.google.protobuf.util.JsonFormat
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ResponseAdapterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // proto messages of methods marked with ProtoOptOut are sent as JSON
        val protoOptOut = methodAnnotations.any { it is ProtoOptOut }
        if (protoOptOut) {
            // Only a raw Class passes this check; a parameterized type such as List<SomeMessage>
            // is not handled here.
            if (type is Class<*> && Message::class.java.isAssignableFrom(type)) {
                return ProtoJsonRequestBodyConverter<Message>()
            }
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // proto messages of methods marked with ProtoOptOut are read from JSON
        val protoOptOut = annotations.any { it is ProtoOptOut }
        if (protoOptOut) {
            if (type is Class<*> && Message::class.java.isAssignableFrom(type)) {
                @Suppress("UNCHECKED_CAST")
                return ProtoJsonResponseBodyConverter(type as Class<Message>)
            }
        }
        return null
    }

    class ProtoJsonRequestBodyConverter<T : Message> : Converter<T, RequestBody> {

        override fun convert(value: T): RequestBody {
            // The default printer leaves out fields that hold their default values.
            val jsonString = JsonFormat.printer().print(value)
            val jsonBody = RequestBody.create("application/json".toMediaType(), jsonString)
            return jsonBody
        }
    }

    class ProtoJsonResponseBodyConverter<T : Message>(
        val protoClass: Class<T>
    ) : Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T {
            val jsonStr = value.string()
            // Each generated message class has a static newBuilder(), so invoke takes a null
            // receiver. merge throws InvalidProtocolBufferException on bad JSON, and the default
            // parser also rejects unknown fields.
            val newBuilder = protoClass.getMethod("newBuilder")
            val builder = newBuilder.invoke(null) as Message.Builder
            JsonFormat.parser().merge(jsonStr, builder)
            val message = builder.build()
            @Suppress("UNCHECKED_CAST")
            return message as T
        }
    }
}
