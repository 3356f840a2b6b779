/*
 * Reads the whole body as text and parses it with Byte.valueOf. Non-numeric text, or a value
 * outside -128 to 127, throws NumberFormatException.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class ByteResponseBodyConverter implements Converter {
    public static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Byte.valueOf(((ResponseBody) value).string());
    }
}
