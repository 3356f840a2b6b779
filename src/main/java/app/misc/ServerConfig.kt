package app.misc

import config.ServerConfigLoader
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
    val agentUrl: String

    init {
        // optString yields an empty string for an absent key, so a missing URL field shows up as
        // empty rather than null.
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
         * Built lazily on first access and then cached, so a later change of country is not seen.
         * The check-then-set is not locked.
         */
        val config: ServerConfig
            get() {
                var localInstance = instance
                if (localInstance == null) {
                    // Falls back to the "US" block when the current country has none;
                    // getJSONObject throws if "US" is also missing.
                    localInstance = ServerConfig(
                        configLazy.value.optJSONObject(
                            LocaleManager.getInstance().countryCode
                        )
                            ?: configLazy.value.getJSONObject(
                                "US"
                            )
                    )
                    instance = localInstance
                }
                return localInstance!!
            }
    }
}
