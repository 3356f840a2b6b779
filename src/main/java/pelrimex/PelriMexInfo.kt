package pelrimex

import org.json.JSONObject

/**
 * This device's A/B config as the server sends it: the experiments it is in (experiment name to
 * bucket, "v3_exp_configs") and the config values they set ("configs").
 */
class PelriMexInfo(
    val v3ExpConfigs: Map<String, String>,
    val configs: Map<String, String>,
) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): PelriMexInfo =
            PelriMexInfo(readMap(json.optJSONObject("v3_exp_configs")), readMap(json.optJSONObject("configs")))

        private fun readMap(json: JSONObject?): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            json?.keys()?.forEach { key -> map[key] = json.optString(key) }
            return map
        }
    }
}
