/*
 * Holds the service base URLs for one environment and country, read from a JSON table with
 * optString, so a missing key gives an empty string. The companion builds one instance on first
 * access. It picks an environment table from the loaded config using the debug server flag, then
 * the table for the current country code, and falls back to the "US" table.
 */
package app.misc

import config.ConfigReader
import config.ServerConfigLoader
import tweak.FlagValue
import app.config2.LocaleManager
import org.json.JSONObject

class ServerConfig(val json: JSONObject) {

    val rootUrl: String
    val hostUrl: String
    val apiUrl: String
    val logUrl: String
    val imgUrl: String
    val staticUrl: String
    val helpUrl: String
    val adUrl: String
    val nbAdUrl: String
    val feedbackUrl: String
    val pushCdnUrl: String
    val tenorUrl: String
    val mapsUrl: String
    val agentUrl: String

    init {
        rootUrl = json.optString("root")
        hostUrl = json.optString("host")
        apiUrl = json.optString("api")
        logUrl = json.optString("log")
        imgUrl = json.optString("img")
        staticUrl = json.optString("static")
        helpUrl = json.optString("help")
        adUrl = json.optString("ad")
        nbAdUrl = json.optString("nbad")
        feedbackUrl = json.optString("feedback")
        pushCdnUrl = json.optString("pushcdn")
        tenorUrl = json.optString("tenor")
        mapsUrl = json.optString("maps")
        agentUrl = json.optString("agent")
        json.optString("prebid")
    }

    companion object {

        private val configLazy = lazy(ServerConfigLoader(1))

        @JvmField
        var instance: ServerConfig? = null

        @JvmStatic
        fun getInstance(): ServerConfig = config

        /**
         * Example: flag 2 with country code "CA" and no "CA" entry in the Stage table uses Stage's
         * "US" table. A flag outside 1 to 4 maps the same way as 0. If "US" is also missing,
         * getJSONObject throws.
         */
        val config: ServerConfig
            get() {
                var localInstance = instance
                if (localInstance == null) {
                    // The dev-mode server switch's choice, read at start (1 Prev, 2 Stage, 3 OneBox,
                    // 4 Sandbox): that environment's table where the file has one, else the top one.
                    val env = arrayOf("", "Prev", "Stage", "OneBox", "Sandbox")
                        .getOrElse(ConfigReader.getInt(FlagValue.DEBUG_MODE_SERVER_API.config())) { "" }
                    val table = configLazy.value.optJSONObject(env) ?: configLazy.value
                    localInstance = ServerConfig(
                        table.optJSONObject(
                            LocaleManager.getInstance().countryCode
                        )
                            ?: table.getJSONObject(
                                "US"
                            )
                    )
                    // Cached in the public instance field, which the getter returns as-is whenever
                    // it is already set.
                    instance = localInstance
                }
                return localInstance!!
            }
    }
}
