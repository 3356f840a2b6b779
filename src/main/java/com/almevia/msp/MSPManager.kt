/*
 * Initializes every ad network adapter the provider supplies, records their metadata, and starts
 * ad config setup and, when orgId is positive, a user ID lookup. Adapters report back through one
 * shared listener. Once each created adapter has reported, handleAllAdaptersComplete notifies the
 * caller and sends an SDK init tracking event. The org, app, mesTracker and initLatencyMs fields
 * are written by init and read later by that completion step. adNetworkAdapterProvider must be set
 * before init, or no adapter is created.
 */
package com.almevia.msp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.almevia.mes.android.MesTracker
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.MSPInitListener
import com.almevia.msp.api.MSPInitStatus
import com.almevia.msp.auction.AdConfigManager
import com.almevia.msp.auction.BidderProvider
import com.almevia.msp.debug.DebugActivity
import com.almevia.msp.util.AdIdRepo
import com.almevia.msp.util.Logger
import com.almevia.msp.util.MesTrackerExt.trackSdkInit
import com.almevia.msp.util.UserId
import com.almevia.msp.util.UserIdRequest
import com.almevia.msp.util.getAdvertisingId
import com.almevia.msp.util.getMesTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MSPManager {
    const val version: String = "2.7.4-dalnelin-msp-migration"
    var adapterMetadataMap: Map<AdNetwork, AdNetworkAdapter.Metadata>? = null
        private set
    /**
     * Covers only the synchronous part of init, from initStartTimeMs to the end of init, not the
     * time adapters take to report.
     */
    internal var initLatencyMs: Long = 0
    var bidderProvider: BidderProvider? = null
    var adNetworkAdapterProvider: AdNetworkAdapterProvider? = null
    var bidLoaderProvider: BidLoaderProvider? = null
    var mesTracker: MesTracker? = null
        private set

    var org: String = ""
        private set

    var app: String = ""
        private set

    /**
     * Initializes the MSPManager with the necessary configuration and callback.
     *
     * @param initParams Initialization parameters containing configuration details.
     * @param sdkInitListener Callback to be notified of the initialization outcome.
     * @param context The application context.
     * @param initStartTimeMs The timestamp (in milliseconds) when the initialization process started.
     * @see InitializationParameters
     */
    fun init(
        initParams: InitializationParameters,
        sdkInitListener: MSPInitListener,
        context: Context,
        initStartTimeMs: Long
    ) {
        org = initParams.orgId.toString()
        app = initParams.appId.toString()
        mesTracker = getMesTracker(initParams.mesHostUrl)

        val adapterMetadataMap = mutableMapOf<AdNetwork, AdNetworkAdapter.Metadata>()

        // Networks for which the provider returns null, or the provider itself is null, are
        // dropped, so adapters holds only created instances. Metadata is recorded only when an
        // adapter exposes a non-null value.
        val adapters = AdNetwork.entries.mapNotNull {
            val adapter = adNetworkAdapterProvider?.getAdNetworkAdapter(it)

            if (adapter == null) {
                Logger.info("$it: adapter not found")
            } else {
                Logger.info("$it: adapter instance created successfully")

                adapter.metadata?.let { metadata ->
                    adapterMetadataMap[it] = metadata
                }
            }
            adapter
        }

        this.adapterMetadataMap = adapterMetadataMap

        val adaptersInitCompleteTimeMs = mutableMapOf<AdNetwork, Long>()

        val adaptersInitStartTimeMs = mutableMapOf<AdNetwork, Long>()

        val adapterInitListeners: AdapterInitListener = object : AdapterInitListener {
            // Keyed by network, so a second report from the same network overwrites its entry and
            // does not raise the count used for completion.
            private val results: MutableMap<AdNetwork, AdapterInitStatus> = mutableMapOf()

            override fun onComplete(
                adNetwork: AdNetwork,
                adapterInitStatus: AdapterInitStatus,
                message: String
            ) {
                when (adapterInitStatus) {
                    AdapterInitStatus.SUCCESS -> {
                        Logger.info("adapter $adNetwork is initialized: ${adapterInitStatus.message}")
                    }

                    AdapterInitStatus.FAILURE -> {
                        Logger.info("adapter $adNetwork failed to init: $message")
                    }

                    else -> {}
                }

                // Every status counts toward completion, including ones other than SUCCESS and
                // FAILURE.
                results[adNetwork] = adapterInitStatus

                // A duration is recorded only if a start time exists. For example, a start at 1000
                // and a report at 1250 store 250 ms.
                adaptersInitStartTimeMs[adNetwork]?.let { startTimeMs ->
                    adaptersInitCompleteTimeMs[adNetwork] = System.currentTimeMillis() - startTimeMs
                    Logger.info("Initializing adapter ${adNetwork.name} complete. duration:${adaptersInitCompleteTimeMs[adNetwork]} ms")
                }

                // With zero created adapters no report ever arrives, so this branch and the
                // caller's listener are never reached.
                if (results.size == adapters.size) {
                    handleAllAdaptersComplete(
                        sdkInitListener,
                        initStartTimeMs,
                        adaptersInitCompleteTimeMs,
                        context,
                        getMesMspId(initParams)
                    )
                }
            }
        }

        adapters.forEach { adNetworkAdapter: AdNetworkAdapter ->
            Logger.info("Initializing adapter start: ${adNetworkAdapter::class.simpleName}")
            // The start time is stored before initialize, because an adapter may report back from
            // within that call.
            adaptersInitStartTimeMs[adNetworkAdapter.adNetwork] = System.currentTimeMillis()
            adNetworkAdapter.initialize(
                initParams,
                adapterInitListeners,
                context
            )
        }

        AdConfigManager.initialize(context, initParams)

        // Positive orgId enables the user ID logic. A cached ID skips the network fetch. A fetch
        // needs appId of at least 0.
        if (initParams.orgId > 0) {
            UserId.initialize(context)
            if (!TextUtils.isEmpty(UserId.getCachedUserId())) {
                Logger.debug("Cached User ID: ${UserId.getCachedUserId()}")
            } else if (initParams.appId >= 0) {
                Logger.debug("No cached User ID. Fetching from server...")
                // The fetch is launched on the main dispatcher and not awaited, so init returns
                // before it finishes.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                coroutineScope.launch {
                    val userIdRequest = UserIdRequest(
                        orgID = initParams.orgId,
                        appID = initParams.appId,
                        ppid = initParams.parameters["ppid"] as? String ?: "",
                        device_id = getAdvertisingId(context) ?: "",
                        email = initParams.parameters["email"] as? String ?: "",
                        token = initParams.prebidAPIKey
                    )
                    val userId = UserId.fetchAndCacheUserId(userIdRequest)
                    if (!TextUtils.isEmpty(userId)) {
                        Logger.debug("User ID fetched and cached: $userId")
                    } else {
                        Logger.debug("Failed to fetch user ID.")
                    }
                }
            } else {
                Logger.debug("No appId provided. Skipping User ID fetching.")
            }
        } else {
            Logger.debug("Skipping User ID fetching for in-house App: orgId = ${initParams.orgId}.")
        }

        // Measured right after launching work, so it excludes the user ID fetch and adapter
        // completion.
        initLatencyMs = System.currentTimeMillis() - initStartTimeMs
        Logger.info("MSP init latency: $initLatencyMs ms")
    }

    /**
     * Prefers the ppid parameter over the cached user ID and returns null if neither exists. It is
     * evaluated when the last adapter reports, so a fetch still in flight is not reflected.
     */
    private fun getMesMspId(parameters: InitializationParameters): String? {
        return parameters.parameters["ppid"] as? String ?: UserId.getCachedUserId()
    }

    private fun handleAllAdaptersComplete(
        sdkInitListener: MSPInitListener,
        initStartTimeMs: Long,
        adaptersInitCompleteTimeMs: Map<AdNetwork, Long>,
        context: Context,
        mspId: String?
    ) {
        // Reports SUCCESS whatever the individual adapters returned.
        sdkInitListener.onComplete(MSPInitStatus.SUCCESS, MSPInitStatus.SUCCESS.message)
        val durationMs = System.currentTimeMillis() - initStartTimeMs
        Logger.info("Initializing MSP complete. duration:$durationMs ms")

        // Durations are keyed by enum name and cut to Int. Networks without a recorded start time
        // are absent.
        val adInitDurationMs = adaptersInitCompleteTimeMs.mapNotNull { (adNetwork, duration) ->
            adNetwork.name to duration.toInt()
        }.toMap()

        // The advertising ID lookup runs in a coroutine. A null result is sent as an empty string,
        // as is a null mspId.
        CoroutineScope(Dispatchers.Main).launch {
            val gaid = AdIdRepo.get(context)
            mesTracker?.trackSdkInit(
                org,
                app,
                initLatencyMs.toInt(),
                durationMs.toInt(),
                adInitDurationMs,
                mspId ?: "",
                context = context,
                adId = gaid ?: ""
            )
        }
    }

    fun showMediationDebugger(context: Context) {
        val intent = Intent(context, DebugActivity::class.java)
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
