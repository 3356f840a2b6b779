package util;

import com.google.gson.JsonObject;

import app.ads.EventParams;
import app.work2.HashCombiner;

/**
 * Event-parameter, string and hash helpers under the names their callers use; the JSON pairs are
 * built by EventParams and the hashes mixed by HashCombiner.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static JsonObject jsonOf(String key1, Object value1, String key2, Object value2) {
        return EventParams.of(key1, value1, key2, value2);
    }

    public static JsonObject createJson(String key1, Object value1, String key2, Object value2) {
        return EventParams.of(key1, value1, key2, value2);
    }

    public static JsonObject jsonObjectOf(String key1, Object value1, String key2, Object value2) {
        return EventParams.of(key1, value1, key2, value2);
    }

    public static JsonObject of(String key1, Object value1, String key2, Object value2) {
        return EventParams.of(key1, value1, key2, value2);
    }

    public static JsonObject mapOf(String key1, Object value1, String key2, Object value2) {
        return EventParams.of(key1, value1, key2, value2);
    }

    public static JsonObject buildStringMap(String key1, Object value1, String key2, Object value2) {
        return EventParams.of(key1, value1, key2, value2);
    }

    public static int combine(int content, int baseIndex, int positionInContent, int hashString) {
        return HashCombiner.combine(content, baseIndex, positionInContent, hashString);
    }

    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
