/*
 * Static helpers for a reflective permission check, copying and deep-comparing org.json objects,
 * and turning an instance name into a lookup key. Failures come back as a plain result, false or
 * null, rather than as an exception.
 */
package app.analytics4;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsUtils {

  public static final LogHolder logger = LogHolder.INSTANCE;

  public static boolean hasPermission(Context context, String permission) {
    boolean hasPermission = false;
    try {
      // The method is looked up and called by reflection. If the lookup or the call throws, or the
      // result does not parse as an int, the catch below keeps the answer false.
      Method isPermissionGranted =
          Activity.class.getMethod("checkSelfPermission", String.class);

      Object permissionInt = isPermissionGranted.invoke(context, permission);
      if (Integer.parseInt(permissionInt.toString()) == PackageManager.PERMISSION_GRANTED) {
        hasPermission = true;
      }
    } catch (Exception e) {
      // Any failure counts as not granted.
    }

    return hasPermission;
  }

  public static JSONObject copyJson(JSONObject json) {
    if (json == null) return null;

    if (json.length() == 0) return new JSONObject();

    JSONArray names = null;
    try {
      names = json.names();
    } catch (ArrayIndexOutOfBoundsException e) {
      e.toString();
      logger.getClass();
    }

    // If listing the names failed, length is zero and the copy below comes out empty instead of
    // failing.
    int length = names != null ? names.length() : 0;
    String[] namesArray = new String[length];
    for (int i = 0; i < length; i++) {
      namesArray[i] = names.optString(i);
    }

    try {
      // The copy is shallow: only the top-level mappings for the listed names are taken, so nested
      // objects and arrays stay shared with the source.
      return new JSONObject(json, namesArray);
    } catch (JSONException e) {
      e.toString();
      logger.getClass();
      return null;
    }
  }

  public static boolean jsonEquals(JSONObject a, JSONObject b) {
    // The same reference counts as equal, including when both are null; exactly one null does not.
    if (a == b) return true;
    if ((a != null && b == null) || (a == null && b != null)) return false;

    try {
      // Equal sizes plus every key of a having a matching value in b is enough, since b then
      // cannot hold extra keys.
      if (a.length() != b.length()) {
        return false;
      }

      Iterator<String> it = a.keys();
      while (it.hasNext()) {
        String key = it.next();
        if (!b.has(key)) return false;

        if (!valueEquals(a.get(key), b.get(key))) return false;
      }
    } catch (JSONException e) {
      return false;
    }

    return true;
  }

  private static boolean valueEquals(Object aObj, Object bObj) throws JSONException {
    // Classes must match exactly, so an Integer 1 and a Long 1 compare unequal.
    if (!aObj.getClass().equals(bObj.getClass())) {
      return false;
    }
    // Nested objects and arrays are compared recursively; all other values use their own equals.
    if (aObj.getClass() == JSONObject.class) {
      return jsonEquals((JSONObject)aObj, (JSONObject)bObj);
    }
    if (aObj instanceof JSONArray) {
      JSONArray a = (JSONArray)aObj;
      JSONArray b = (JSONArray)bObj;
      if (a.length() != b.length()) return false;
      for (int i = 0; i < a.length(); i++) {
        if (!valueEquals(a.get(i), b.get(i))) return false;
      }
      return true;
    }
    return aObj.equals(bObj);
  }

  public static boolean isEmptyString(String value) {
    return (value == null || value.length() == 0);
  }

  public static String normalizeName(String key) {
    // Null and "" both map to "$default_instance". Locale.US keeps the lowercasing independent of
    // the device locale, so "Main" always becomes "main".
    final String fixedKey = isEmptyString(key) ? "$default_instance" : key;
    return fixedKey.toLowerCase(Locale.US);
  }
}
