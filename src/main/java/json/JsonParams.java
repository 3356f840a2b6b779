package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Builds event parameters from alternating keys and values: of("from", from, "click", click).
 * A null value leaves its key out; a trailing key without a value is ignored.
 */
public final class JsonParams {
    private JsonParams() {
    }

    public static JsonObject of(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = String.valueOf(keysAndValues[i]);
            Object value = keysAndValues[i + 1];
            if (value == null) {
                continue;
            }
            if (value instanceof JsonElement) {
                json.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
            } else if (value instanceof Character) {
                json.addProperty(key, (Character) value);
            } else {
                json.addProperty(key, value.toString());
            }
        }
        return json;
    }

    public static JsonObject create(Object... keysAndValues) {
        return of(keysAndValues);
    }
}
