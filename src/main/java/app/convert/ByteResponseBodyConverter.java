package app.convert;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class ByteResponseBodyConverter implements Converter {
    public static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

    @Override
    public final Object convert(Object value) {
        // Decimal text from -128 to 127 only; "128" throws NumberFormatException.
        return Byte.valueOf(((ResponseBody) value).string());
    }
}
