/*
 * Reads the whole body as text and parses it with Float.valueOf. Values beyond float range become
 * infinity, and malformed text throws NumberFormatException.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class FloatResponseBodyConverter implements Converter {
    public static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Float.valueOf(((ResponseBody) value).string());
    }
}
