package analytics

import app.analytics4.AnalyticsUtils
import org.json.JSONException
import org.json.JSONObject
import java.net.URLDecoder

/**
 * Uploads user properties (device, install, referrer and settings values) to the analytics SDK as
 * "$identify" events of its default client.
 */
open class EventUploader {

    companion object {

        @JvmStatic
        fun trackJsonField(value: Any?, key: String) {
            val properties = JSONObject()
            put(properties, key, value)
            AnalyticsManager.getInstance().identify(properties, false)
        }

        /**
         * outOfSession: values reported outside a session (at install, from background checks).
         */
        @JvmStatic
        fun trackMap(map: Map<out String?, *>, outOfSession: Boolean) {
            val properties = JSONObject()
            for ((key, value) in map) {
                // A property needs a name: a null key is left out.
                put(properties, key ?: continue, value)
            }
            AnalyticsManager.getInstance().identify(properties, outOfSession)
        }

        /**
         * Each parameter of a query ("a=1&b=2", or a link's part after '?') becomes the user
         * property prefix + name, e.g. "rf-utm_source" for prefix "rf-".
         */
        @JvmStatic
        fun trackQuery(query: String?, prefix: String) {
            if (AnalyticsUtils.isEmptyString(query)) {
                return
            }
            val queryIndex = query!!.indexOf('?')
            val params = if (queryIndex >= 0) query.substring(queryIndex + 1) else query
            val properties = JSONObject()
            for (pair in params.split("&")) {
                val equalsIndex = pair.indexOf('=')
                if (equalsIndex <= 0) {
                    continue
                }
                val name = decode(pair.substring(0, equalsIndex))
                put(properties, prefix + name, decode(pair.substring(equalsIndex + 1)))
            }
            if (properties.length() > 0) {
                AnalyticsManager.getInstance().identify(properties, false)
            }
        }

        @JvmStatic
        fun trackCrashLog(value: Any?, key: String) {
            trackJsonField(value, key)
        }

        private fun decode(text: String): String {
            return try {
                URLDecoder.decode(text, "UTF-8")
            } catch (e: IllegalArgumentException) {
                text
            }
        }

        private fun put(properties: JSONObject, key: String, value: Any?) {
            try {
                properties.put(key, JSONObject.wrap(value) ?: JSONObject.NULL)
            } catch (e: JSONException) {
                // NaN and infinite numbers are no JSON values: such a property is left out.
            }
        }
    }
}
