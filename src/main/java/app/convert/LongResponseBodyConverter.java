/*
 * Reads the whole body as text and parses it with Long.valueOf as a decimal. Fractional text or an
 * out-of-range value throws NumberFormatException.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class LongResponseBodyConverter implements Converter {
    public static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Long.valueOf(((ResponseBody) value).string());
    }
}
