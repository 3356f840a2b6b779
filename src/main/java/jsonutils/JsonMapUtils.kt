package jsonutils

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON as plain Kotlin values: objects become maps, arrays lists, JSON null becomes null.
 */
object JsonMapUtils {

    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        json.keys().forEach { key -> map[key] = toValue(json.opt(key)) }
        return map
    }

    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> List(value.length()) { toValue(value.opt(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
