/*
 * Reads the whole response body as text and parses it with Boolean.valueOf. That gives true only
 * for "true" in any letter case, and false for any other text.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class BooleanResponseBodyConverter implements Converter {
    public static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return Boolean.valueOf(((ResponseBody) value).string());
    }
}
