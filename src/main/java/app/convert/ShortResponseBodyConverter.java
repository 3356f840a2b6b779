/*
 * Reads the whole body as text and parses it with Short.valueOf. A value outside -32768 to 32767,
 * or non-numeric text, throws NumberFormatException.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class ShortResponseBodyConverter implements Converter {
    public static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Short.valueOf(((ResponseBody) value).string());
    }
}
