/*
 * Turns any request value into a plain-text UTF-8 body. It uses String.valueOf, so 42 becomes "42"
 * and a null value becomes "null".
 */
package app.convert;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class TextRequestBodyConverter<T> implements Converter {

    public static final TextRequestBodyConverter<Object> INSTANCE = new TextRequestBodyConverter<>();
    /**
     * One media type shared by every body this converter creates.
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public final Object convert(Object object) {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(object));
    }
}
