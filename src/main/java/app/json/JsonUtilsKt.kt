/*
 * Converts org.json values into plain Kotlin values. toNative recurses through objects and arrays,
 * mapping JSONObject.NULL to null and BigDecimal to Double, and toMap keeps key order by using
 * LinkedHashMap.
 */
package app.json

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

fun toNative(key: Any?): Any? {
  return when (key) {
    JSONObject.NULL -> null

    is JSONObject -> toMap(key)

    is JSONArray -> {
        return (0 until key.length()).map { toNative(key.get(it)) }
      }

    is BigDecimal -> key.toDouble()

    else -> key
  }
}

fun toMap(key: JSONObject): LinkedHashMap<String, Any?> {
  val mp = linkedMapOf<String, Any?>()

  for (it in key.keys()) {
    mp[it] = toNative(key.get(it))
  }

  return mp
}

/**
 * Only values that are JSON objects are converted; any other value, such as a string or number,
 * becomes an empty map.
 */
fun toMapOrEmpty(json: JSONObject): LinkedHashMap<String, Any?> {
  val mp = linkedMapOf<String, Any?>()

  for (key in json.keys()) {
    mp[key] = when (val obj = json.get(key)) {
      is JSONObject -> toMap(obj)

      else -> emptyMap()
    }
  }

  return mp
}
