package app.json2

import org.json.JSONArray
import org.json.JSONObject

/**
 * Nested objects and arrays are converted recursively; any other value, JSONObject.NULL included,
 * is added as is.
 */
fun JSONArray.toList(): ArrayList<Any> {
    val list = ArrayList<Any>()
    for (index in 0 until length()) {
        val value = get(index)
        list.add(when (value) {
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            else -> value
        })
    }
    return list
}

fun JSONObject.toMap(): LinkedHashMap<String, Any> {
    // A LinkedHashMap keeps the entries in the order keys() returns them.
    val map = LinkedHashMap<String, Any>()
    val it = keys()
    while (it.hasNext()) {
        val key = it.next()
        val value = get(key)
        map.put(key, when (value) {
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            else -> value
        })
    }
    return map
}

/** Builds a JSONObject by running block on a new one: jsObj { this["id"] = 1 }. */
inline fun jsObj(block: JSONObject.() -> Unit): JSONObject = JSONObject().apply(block)

/** obj["key"] = value puts the value under key, as put(key, value) does. */
operator fun JSONObject.set(key: String, value: Any?) {
    put(key, value)
}
