package com.renteto.api

import android.content.ContentValues
import android.content.pm.ApplicationInfo
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.misc.ServerConfig
import app.push.AppState
import app.util.EncryptionKeyManager
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import config.AppConfig
import events.EventLogger
import org.json.JSONObject

/**
 * The application's answers to the network layer: the API server from the server table, the
 * session kept in GlobalDataCache, the params every API call carries, and where reports go.
 */
class NetworkCallbacksImplement : AppConfig() {

    override fun getServerPath(): String = ServerConfig.getInstance().apiUrl

    override fun isDebugVersion(): Boolean {
        val info = AppContextHolder.getAppCtx()?.applicationInfo ?: return false
        return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    override fun enableLog(): Boolean = isDebugVersion()

    override fun isNBApi(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val config = ServerConfig.getInstance()
        return url.startsWith(config.apiUrl) || url.startsWith(config.rootUrl)
    }

    override fun getBasicRequestParams(path: String?): Map<String, String?> {
        return mapOf(
            "platform" to "1",
            "version" to AppState.appVersion,
            "deviceid" to AppState.getDeviceId(),
        )
    }

    override fun getCookie(): String? = GlobalDataCache.getInstance().cookie

    override fun getAuthorization(): String? = GlobalDataCache.getInstance().authorization

    /** The server no longer accepts the current key: it is dropped and the next call sends plain. */
    override fun handleEncryptError(code: Int) {
        EncryptionKeyManager.clearKey()
    }

    override fun reportIssue(name: String, values: ContentValues) {
        val data = JSONObject()
        for (key in values.keySet()) {
            data.put(key, values.getAsString(key))
        }
        EventLogger.trackEvent(name, data, false, false)
    }

    override fun reportNetworkError(params: JsonObject) {
        EventRouter.logEvent(TrackingEvent2.NETWORK_ERROR, params)
    }
}
