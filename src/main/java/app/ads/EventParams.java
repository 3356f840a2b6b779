/*
 * Small helpers for building Gson objects with one or two properties, joining strings, and
 * reporting values to a Compose Composer, plus one-line implementations of three listener
 * interfaces. Every typed JSON builder funnels into addValue, so create, newJsonPair and jsonOf
 * give the same result as of, while jsonObjectOf stores its value as a string property. join and
 * buildPrefixedString simply forward to concat and buildMessage.
 */
package app.ads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.instabug.library.networkv2.request.AppTokenProvider;

import app.colorspace.ValueListener;
import app.media.session.RefreshTarget;
import util.EventListener2;
import androidx.compose.runtime.Composer;

public final class EventParams implements ValueListener, EventListener2, AppTokenProvider {
    public static JsonObject jsonObjectOf(String key, String value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        return jsonObject;
    }

    /**
     * Reports the flag and the value to the composer's change tracking, then returns what the
     * composer currently remembers; the results of changed are not used.
     */
    public static Object writeAndRead(Composer writer, boolean flag, int value) {
        writer.changed(flag);
        writer.changed(value);
        return writer.rememberedValue();
    }

    public static JsonObject of(String key, Object value) {
        JsonObject jsonObject = new JsonObject();
        addValue(jsonObject, key, value);
        return jsonObject;
    }

    /**
     * key2 is added after key1, so when the two keys are equal value2 is kept, because Gson's
     * JsonObject replaces an existing member.
     */
    public static JsonObject of(String key1, Object value1, String key2, Object value2) {
        JsonObject jsonObject = of(key1, value1);
        addValue(jsonObject, key2, value2);
        return jsonObject;
    }

    public static JsonObject create(String key, Object value) {
        return of(key, value);
    }

    public static JsonObject create(String key1, Object value1, String key2, Object value2) {
        return of(key1, value1, key2, value2);
    }

    public static JsonObject newJsonPair(String key, Object value) {
        return of(key, value);
    }

    public static JsonObject jsonOf(String key1, Object value1, String key2, Object value2) {
        return of(key1, value1, key2, value2);
    }

    /**
     * Numbers, booleans, characters and JSON elements keep their type; anything else is stored as
     * its string, and null as JSON null.
     */
    private static void addValue(JsonObject jsonObject, String key, Object value) {
        if (value instanceof Number) {
            jsonObject.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            jsonObject.addProperty(key, (Boolean) value);
        } else if (value instanceof Character) {
            jsonObject.addProperty(key, (Character) value);
        } else if (value instanceof JsonElement) {
            jsonObject.add(key, (JsonElement) value);
        } else {
            jsonObject.addProperty(key, value == null ? null : value.toString());
        }
    }

    public static String join(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static StringBuilder buildPrefixedString(int number, String first, String second, String third, String suffix) {
        return buildMessage(number, first, second, third, suffix);
    }

    public static String concat(String first, String second, String third) {
        // Null arguments appear as the text "null" through Java string concatenation.
        return first + second + third;
    }

    /**
     * The number goes after the three strings and before the suffix: (5, "a", "b", "c", "!") gives
     * "abc5!".
     */
    public static StringBuilder buildMessage(int number, String first, String second, String third, String suffix) {
        return new StringBuilder(first).append(second).append(third).append(number).append(suffix);
    }

    public static void writeFlags(Composer writer, boolean first, boolean second, boolean third) {
        writer.changed(first);
        writer.changed(second);
        writer.changed(third);
    }

    /**
     * Identity transfer: the input value is returned unchanged.
     */
    @Override
    public double computeTransfer(double value) {
        return value;
    }

    /**
     * The target must be a RefreshTarget; any other type throws ClassCastException.
     */
    @Override
    public void accept(Object target) {
        ((RefreshTarget) target).refresh();
    }

    /**
     * Reads the token from the Instabug SDK on each call.
     */
    @Override
    public String getAppToken() {
        return com.instabug.library.Instabug.getAppToken();
    }
}
