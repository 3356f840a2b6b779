package app.convert;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class LongResponseBodyConverter implements Converter {
    public static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

    @Override
    public final Object convert(Object value) {
        // Decimal only, with no trimming. Text outside long range throws NumberFormatException.
        return Long.valueOf(((ResponseBody) value).string());
    }
}
