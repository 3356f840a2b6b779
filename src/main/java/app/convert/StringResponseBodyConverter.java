package app.convert;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class StringResponseBodyConverter implements Converter {
    public static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

    @Override
    public final Object convert(Object value) {
        // Returns r() unchanged, with no parsing, so empty text stays empty.
        return ((ResponseBody) value).string();
    }
}
