/*
 * Reads the whole body as text and parses it with Double.valueOf, which accepts decimal, exponent,
 * NaN and Infinity forms. Other text throws NumberFormatException.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class DoubleResponseBodyConverter implements Converter {
    public static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Double.valueOf(((ResponseBody) value).string());
    }
}
