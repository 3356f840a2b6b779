/*
 * Registers with Retrofit to supply body converters for simple scalar types. A request value of
 * any of the seventeen listed classes is written through one shared text converter. Each response
 * type gets its own parser, and the boxed and primitive forms of a type share that parser.
 */
package app.convert;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converts String, primitive and boxed primitive types to and from plain-text bodies.
 */
public final class RequestConverterFactory extends Converter.Factory {

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // Types are compared by identity with Class objects, so a subclass, a generic type or a
        // parameterized type never matches.
        if (type == String.class ||
                type == Boolean.TYPE ||
                type == Boolean.class ||
                type == Byte.TYPE ||
                type == Byte.class ||
                type == Character.TYPE ||
                type == Character.class ||
                type == Double.TYPE ||
                type == Double.class ||
                type == Float.TYPE ||
                type == Float.class ||
                type == Integer.TYPE ||
                type == Integer.class ||
                type == Long.TYPE ||
                type == Long.class ||
                type == Short.TYPE ||
                type == Short.class) {
            return TextRequestBodyConverter.INSTANCE;
        } else {
            // Returning null tells Retrofit to ask the next registered factory for this type.
            return null;
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        // String returns the raw text, and every other branch parses that text into the named
        // type.
        if (type == String.class) {
            return StringResponseBodyConverter.INSTANCE;
        } else if (type == Boolean.class || type == Boolean.TYPE) {
            return BooleanResponseBodyConverter.INSTANCE;
        } else if (type == Byte.class || type == Byte.TYPE) {
            return ByteResponseBodyConverter.INSTANCE;
        } else if (type == Character.class || type == Character.TYPE) {
            return CharacterResponseBodyConverter.INSTANCE;
        } else if (type == Double.class || type == Double.TYPE) {
            return DoubleResponseBodyConverter.INSTANCE;
        } else if (type == Float.class || type == Float.TYPE) {
            return FloatResponseBodyConverter.INSTANCE;
        } else if (type == Integer.class || type == Integer.TYPE) {
            return IntegerResponseBodyConverter.INSTANCE;
        } else if (type == Long.class || type == Long.TYPE) {
            return LongResponseBodyConverter.INSTANCE;
        } else if (type == Short.class || type == Short.TYPE) {
            return ShortResponseBodyConverter.INSTANCE;
        } else {
            // Any type that is not listed, such as a List or a custom class, is left to other
            // factories.
            return null;
        }
    }
}
