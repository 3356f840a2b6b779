/*
 * Converts between org.json and Gson objects by serializing one to text and parsing it with the
 * other, and wraps reads and writes on both so that failures are absorbed rather than thrown. The
 * put helpers write into a caller's object and mostly drop errors silently. The opt helpers return
 * a default or null when the object, key or value is missing or of the wrong type.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static final int NONE = 0;

    /**
     * @param text A JSON object
     * @return Gson Object or null.
     */
    public static JsonObject toJsonElement(final org.json.JSONObject text) {

        if (text == null) {
            return null;
        }

        JsonObject obj = null;
        try {
            // The round trip through text yields a separate Gson tree. A parse failure is printed
            // and null is returned.
            obj = JsonParser.parseString(text.toString()).getAsJsonObject();
        } catch (final JsonParseException e) {
            e.printStackTrace();
        }

        return obj;
    }

    public static org.json.JSONObject toJsonObject(final JsonObject gsonObj) {

        if (gsonObj == null) {
            return null;
        }

        org.json.JSONObject json = null;
        try {
            // A JSONException is printed and null is returned.
            json = new org.json.JSONObject(gsonObj.toString());
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public static HashMap<String, String> toHashMap(final JSONObject jsonObject) {
        // A JSONException on any single value makes the whole result null rather than a partial
        // map.
        try {
            final HashMap<String, String> map = new HashMap<>();
            final Iterator iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = jsonObject.getString(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void putBoolean(JSONObject data, String key, boolean value) {
        try {
            // A failing put, such as one with a null key, is swallowed and leaves data unchanged.
            data.put(key, value);
        } catch (Exception e) {

        }
    }

    public static void putInt(JSONObject data, String key, int value) {
        try {
            data.put(key, value);
        } catch (Exception e) {

        }
    }

    public static void putContentArray(JSONObject data, JSONArray content) {
        try {
            // putOpt writes nothing when the key or value is null, so a null array leaves any
            // existing content entry in place.
            data.putOpt("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJsonObject(JSONObject root, String key, JSONObject object) {
        try {
            root.putOpt(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putLong(JSONObject data, String key, long value) {
        try {
            data.put(key, value);
        } catch (Exception e) {

        }
    }

    public static void putStringArray(String key, JSONObject dest, String[] content) {
        try {
            final JSONArray array = new JSONArray();
            // Null and empty strings are skipped, so {"a", "", null} stores ["a"]. A null content
            // array ends in the catch, and the key is not written.
            for (String v : content) {
                if (!TextUtils.isEmpty(v)) {
                    array.put(v);
                }
            }
            dest.put(key, array);
        } catch (Exception e) {

        }
    }

    public static void putString(JSONObject data, String key, String value) {
        try {
            data.put(key, value);
        } catch (Exception e) {

        }
    }

    public static void put(JSONObject data, String key, Object value) {
        try {
            // Per org.json's put, a null value removes an existing mapping for the key rather than
            // storing null.
            data.put(key, value);
        } catch (Exception e) {

        }
    }

    public static void putString(com.google.gson.JsonObject json, String key, String value) {
        // Gson stores a null value as JSON null, so the key is still present, unlike with
        // addStringProperty.
        json.addProperty(key, value);
    }

    public static void put(com.google.gson.JsonObject json, String key, Object value) {
        if (value != null) {
            // Non-null values are stored as their toString text, so an Integer 5 becomes the
            // string "5". A null value leaves the key absent.
            json.addProperty(key, value.toString());
        }
    }

    public static void putBoolean(com.google.gson.JsonObject json, String key, boolean value) {
        json.addProperty(key, value);
    }

    /**
     * Null and empty values are not written, so the key is absent.
     */
    public static void addStringProperty(com.google.gson.JsonObject json, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            json.addProperty(key, value);
        }
    }

    public static com.google.gson.JsonObject jsonOf(String key, String value) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // With an empty or null value, the result is an empty object.
        addStringProperty(json, key, value);
        return json;
    }

    public static JSONObject buildJson(String k1, String v1, String k2, String v2) {
        JSONObject object = new JSONObject();
        // Keys with empty or null values are left out, so the result may have fewer than two
        // entries.
        putStringIfNotEmpty(object, k1, v1);
        putStringIfNotEmpty(object, k2, v2);
        return object;
    }

    public static void putStringIfNotEmpty(JSONObject data, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            data.put(key, value);
        } catch (Exception e) {

        }
    }

    public static boolean optBoolean(JSONObject data, String key, boolean defaultValue) {
        if (data == null) {
            return defaultValue;
        }
        // A present value that can't be read as a boolean keeps defaultValue. org.json's
        // getBoolean also accepts the strings "true" and "false" in any case.
        if (data.has(key)) {
            try {
                defaultValue = data.getBoolean(key);
            } catch (JSONException e) {
            }
        }
        return defaultValue;
    }

    /**
     * The key comes first in the arguments here. A missing entity or key, or an unreadable value,
     * gives 0, and the double is narrowed to float.
     */
    public static float optFloat(String key, JSONObject entity) {
        if (entity == null) {
            return 0;
        }
        double value = 0f;
        if (entity.has(key)) {
            try {
                value = entity.getDouble(key);
            } catch (JSONException e) {
            }
        }
        return (float) value;
    }

    public static int optInt(JSONObject data, String key, int defaultValue) {
        if (data == null) {
            return defaultValue;
        }
        if (data.has(key)) {
            try {
                defaultValue = data.getInt(key);
            } catch (JSONException e) {
            }
        }
        return defaultValue;
    }

    public static long optLong(JSONObject data, String key, long defaultValue) {
        if (data == null) {
            return defaultValue;
        }
        if (data.has(key)) {
            try {
                defaultValue = data.getLong(key);
            } catch (JSONException e) {
            }
        }
        return defaultValue;
    }

    public static String optString(String key, JSONObject entity) {
        if (entity == null) {
            return null;
        }
        String value = null;
        // The isNull check makes an explicit JSON null return null instead of a text form of it.
        if (entity.has(key) && !entity.isNull(key)) {
            try {
                value = entity.getString(key);
            } catch (JSONException ignored) {

            }
        }
        return value;
    }

    public static String optStringWithDefault(JSONObject data, String key, String defaultValue) {
        if (data == null) {
            return defaultValue;
        }
        if (data.has(key) && !data.isNull(key)) {
            try {
                defaultValue = data.getString(key);
            } catch (JSONException ignored) {
            }
        }
        return defaultValue;
    }

    public static ArrayList<String> optStringList(String key, JSONObject entity) {
        if (entity == null) {
            return null;
        }
        if (entity.has(key) && !entity.isNull(key)) {
            ArrayList<String> arrayList = null;
            JSONArray jsonArray = null;
            try {
                // When the value is not an array, the catch returns arrayList while it is still
                // null.
                jsonArray = entity.getJSONArray(key);
                arrayList = new ArrayList<>(jsonArray.length());
            } catch (JSONException ignored) {
                return arrayList;
            }
            try {
                int j = jsonArray.length();
                // An element that fails to read stops the loop, and the elements read so far are
                // returned.
                for (int i = NONE; i < j; i++) {
                    String value = jsonArray.getString(i);
                    arrayList.add(value);
                }
            } catch (JSONException ignored) {
            }

            return arrayList;
        }

        return null;
    }
}
