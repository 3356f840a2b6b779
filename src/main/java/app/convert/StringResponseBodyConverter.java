/*
 * Returns the whole response body as text, unparsed. ResponseBody.string reads and closes the
 * body, using the charset of its content type.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class StringResponseBodyConverter implements Converter {
    public static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        return ((ResponseBody) value).string();
    }
}
