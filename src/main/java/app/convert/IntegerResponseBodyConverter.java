/*
 * Reads the whole body as text and parses it with Integer.valueOf as a decimal. Text such as
 * "12.0", or a value beyond the int range, throws NumberFormatException.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class IntegerResponseBodyConverter implements Converter {
    public static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Integer.valueOf(((ResponseBody) value).string());
    }
}
