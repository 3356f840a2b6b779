/*
 * Reads the whole body as text and returns its only character. For a body of any other length it
 * throws an IOException, without declaring it through the generic helper.
 */
package app.convert;

import java.io.IOException;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class CharacterResponseBodyConverter implements Converter {
    public static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

    @Override
    public final Object convert(Object value) throws IOException {
        String body = ((ResponseBody) value).string();
        // Both an empty body and a body like "ab" fail here. They report lengths 0 and 2.
        if (body.length() != 1) {
            // The helper never returns. Writing throw in front of the call lets the compiler
            // accept the method without a return statement.
            throw sneakyThrow(new IOException("Expected body of length 1 for Character conversion but was " + body.length()));
        }
        return Character.valueOf(body.charAt(0));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as unchecked at the call site, so the checked exception passes through
        // without a throws clause.
        throw (T) thrown;
    }
}
