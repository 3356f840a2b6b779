package pelrimex

import abtest.AbTestHelper
import android.content.Context
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import config.RemoteConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches this device's A/B config and applies it: its config values go to [configValues] and
 * RemoteConfig, the experiments it is in to AbExpManager (through AbTestHelper).
 */
object PelriMexManager {

    /** The least time between two requests that neither force nor ask for every call. */
    private const val MIN_INTERVAL_MS = 30 * 60 * 1000L

    /** The config values of the last config applied, by key. */
    @JvmField
    val configValues = ConcurrentHashMap<String, String>()

    /** The last config applied; null until one arrives. */
    @JvmStatic
    @Volatile
    var pelriMexInfo: PelriMexInfo? = null
        private set

    @Volatile
    private var requesting = false

    @Volatile
    private var lastRequestTime = 0L

    @JvmStatic
    fun getInstance(): PelriMexManager = this

    fun getValue(key: String): String? = configValues[key]

    /**
     * Requests the A/B config. A request is sent when force is set, or else when none is on its
     * way and either everyCall is set or the last one is older than the least interval. The
     * listener hears of the request once its config is applied. Returns whether one was sent.
     */
    @JvmStatic
    fun requestPelriMex(context: Context, force: Boolean, everyCall: Boolean, listener: BaseAPIListener?): Boolean {
        val now = System.currentTimeMillis()
        if (!force && (requesting || (!everyCall && now - lastRequestTime < MIN_INTERVAL_MS))) {
            return false
        }
        requesting = true
        lastRequestTime = now
        // No device id: the session's cookie names the user.
        GetABWithDeviceIdApi(null) { api ->
            onResponse(api)
            listener?.onAllFinish(api)
        }.dispatch()
        return true
    }

    /**
     * Applies the config a finished request brought; a failed request leaves the last one in place.
     */
    @JvmStatic
    fun onResponse(api: BaseAPI) {
        requesting = false
        val info = (api as? GetABWithDeviceIdApi)?.pelriMexInfo
        if (!api.isSuccessful || info == null) {
            return
        }
        pelriMexInfo = info
        configValues.clear()
        configValues.putAll(info.configs)
        RemoteConfig.values.putAll(info.configs)
        AbTestHelper.updateActivatedTestInfo(info)
    }
}
