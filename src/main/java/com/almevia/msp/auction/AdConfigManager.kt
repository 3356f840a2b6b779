/*
 * Stores per-placement ad configuration for the SDK and answers lookups for it. initialize must
 * run first. It sets the context used for file access, loads the last saved config from a private
 * file, and then starts a coroutine that asks the config server for fresh settings. On success the
 * new config is written back to the file and replaces the in-memory cache. getAdConfig prefers
 * placements set from an ad request, then the server config, then a built-in default. The same
 * server reply also decides whether MES events are logged.
 */
package com.almevia.msp.auction

import android.content.Context
import com.google.gson.Gson
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import com.almevia.msp.util.UserId
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AdConfigManager {
    /**
     * Built lazily, so no Retrofit setup happens until the first fetch uses api.
     */
    private val retrofit by lazy {
        val gson = Gson()
        Retrofit.Builder()
            .baseUrl("https://config-platform.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private val api by lazy {
        retrofit.create(AdConfigApi::class.java)
    }
    /**
     * Set only by initialize; the file load and save throw before that, and both of those calls
     * sit inside try blocks that catch it.
     */
    private lateinit var appContext: Context;

    private const val configFileName = "msp_ad_config.json"

    /**
     * Written from the IO coroutine and read by callers on other threads; volatile makes the
     * swapped reference visible to them.
     */
    @Volatile
    private var cachedAdConfig: AdConfig? = null

    private var _shouldLogMESEvent: Boolean = false

    val shouldLogMESEvent: Boolean
        get() = _shouldLogMESEvent

    internal val jsonParser = Json { ignoreUnknownKeys = true }

    /**
     * A user whose cached id string is in the whitelist always logs. Others log with probability
     * log_sample_rate, since nextDouble is in [0, 1): a rate of 0.1 logs about one user in ten,
     * and 0 logs none.
     */
    private fun calculateShouldLogMESEvent(logConfig: LogConfig): Boolean {
        Logger.info("Calculate Should log MES event. logConfig: ${logConfig}")
        UserId.getCachedUserId()?.let {
            if(logConfig.msp_id_whitelist.contains(it.toString())) return true
        }
        return Random.nextDouble() < logConfig.log_sample_rate
    }

    /**
     * Fallback for placements absent from every config: an 8000 timeout and a single "msp" bidder
     * bidding under the placement id itself.
     */
    private fun defaultAdConfig(placementId: String): Placement {
        return Placement(
            placementId,
            8000,
            listOf<BidderInfo>(
                BidderInfo(
                    "msp",
                    bidderPlacementId = placementId
                )
            )
        )
    }
    /**
     * Keyed by the placement argument given to setExternalAdConfigFromAdRequest; entries here
     * override the server config in getAdConfig.
     */
    private val externalAdConfigs = mutableMapOf<String, Placement>()

    internal suspend fun fetchAdConfigFromServer(appId: Int, orgId: Int, prebidApiKey: String) {

        // Any exception from the call, the decoding or the file write is caught and logged,
        // leaving the previous cache in place.
        withContext(Dispatchers.IO) {
            try {
                val request = AdConfigRequest(appId, orgId, prebidApiKey)
                val response = api.fetchAdConfig(request)

                if (response.code == 0) {
                    response.ad_config_settings?.let {
                        Logger.verbose("Ad config returned from remote server: ${it.ad_config}")
                        // ad_config is a JSON string nested inside the response, so it is decoded
                        // separately, ignoring unknown keys.
                        val adConfig =
                            jsonParser.decodeFromString(AdConfig.serializer(), it.ad_config)
                        // The file is saved before the cache is swapped, so a failed write keeps
                        // the old cache as well.
                        saveConfigToLocalStorage(adConfig)
                        cachedAdConfig = adConfig
                    } ?: run {
                        Logger.error("Ad Config settings are null.")
                    }

                    // A missing log_config keeps the earlier flag, which starts as false.
                    response.log_config?.let {
                        _shouldLogMESEvent = calculateShouldLogMESEvent(it)
                        Logger.info("Should log MES event: $_shouldLogMESEvent")
                    }
                } else {
                    Logger.error("Failed to fetch ad config: ${response.message}")
                }
            } catch (e: Exception) {
                Logger.error("Exception occurred: ${e.message}")
            }
        }
    }

    /**
     * No file on first run, an unreadable file or bad JSON all yield null, so lookups use defaults
     * until the server answers.
     */
    private fun loadConfigFromLocalStorage(): AdConfig? {
        return try {
            val file = appContext.openFileInput(configFileName)
            val reader = file.bufferedReader()
            val jsonString = reader.use { it.readText() }
            jsonParser.decodeFromString(AdConfig.serializer(), jsonString)
        } catch (e: Exception) {
            null
        }
    }

    internal fun saveConfigToLocalStorage(config: AdConfig) {
        Logger.verbose("Save ad config from server to local file: ${config}")
        val jsonConfig = jsonParser.encodeToString(AdConfig.serializer(), config)
        appContext.openFileOutput(configFileName, Context.MODE_PRIVATE).use {
            it.write(jsonConfig.toByteArray())
        }
    }

    /**
     * Always returns a placement. For example, "p1" found nowhere gives Placement("p1", 8000, [msp
     * bidder with id "p1"]).
     */
    fun getAdConfig(placementId: String): Placement? {
        // use config from external caller
        externalAdConfigs[placementId]?.let {
            Logger.verbose("Ad config returned from external cache: $it. MSP server config is ignored")
            return it
        } ?: run {
            Logger.verbose("Ad config returned from server cache")
            cachedAdConfig?.let {
                // If ids repeat, the first match wins.
                for (placement in it.placements) {
                    if (placement.placementId == placementId) {
                        return placement
                    }
                }
            }
            return defaultAdConfig(placementId)
        }
    }

    /**
     * Keeps ids containing "android" in any case: "Home_Android_Banner" stays and "home_ios" is
     * dropped. Returns an empty list when no config is loaded.
     */
    internal fun getPlacementIds(): List<String> {
        return cachedAdConfig?.let {
            it.placements
                .map{ it.placementId }
                .filter { placementId -> placementId.contains("android", ignoreCase = true) }
        } ?: run { listOf()}
    }

    fun initialize(context: Context, initParams: InitializationParameters) {
        // The application context is kept so that no Activity is held by this singleton.
        appContext = context.applicationContext;

        // The local load runs synchronously, so lookups have a config before the network reply
        // arrives.
        cachedAdConfig = loadConfigFromLocalStorage()
        Logger.verbose("ad config loaded from local file: ${cachedAdConfig}")

        CoroutineScope(Dispatchers.Main).launch {
            Logger.info("sync ad config from remote server ...")
            fetchAdConfigFromServer(initParams.appId, initParams.orgId, initParams.prebidAPIKey)
        }
    }

    /**
     * Only a String value under "msp_ad_config" is used. A parse failure is logged and leaves any
     * earlier entry for the placement unchanged.
     */
    fun setExternalAdConfigFromAdRequest(placement: String, adRequest: AdRequest) {
        (adRequest.customParams["msp_ad_config"] as? String)?.let { configString ->
            try {
                val placementConfig = jsonParser.decodeFromString(Placement.serializer(), configString)
                externalAdConfigs[placement] = placementConfig;
                Logger.verbose("Set Ad config from external: ${configString}")
            } catch (e: Exception) {
                Logger.error("Exception occurred when parse external Ad config: ${e.message}")
            }
        }
    }
}
