/*
 * Reports events to per-host endpoints under /v1/event without blocking the caller. Callers get a
 * shared instance per host from obtain, then call a track method. Each track method starts a
 * coroutine on Dispatchers.IO and converts the event with EventMapper, unless it is already a
 * GetAdEvent message. It then hands the message and its endpoint URL to EventTracker. Any
 * Exception thrown while mapping or tracking is caught and logged, so a failed event is dropped
 * and never reaches the caller.
 */
package com.almevia.mes.android

import com.almevia.mes.android.data.MesAdClickEvent
import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequestEvent
import com.almevia.mes.android.data.MesAdResponseEvent
import com.almevia.mes.android.data.MesGetAdEvent
import com.almevia.mes.android.data.MesLoadAdEvent
import com.almevia.mes.android.data.MesSdkInitEvent
import com.almevia.mes.android.data.mapper.EventMapper
import com.almevia.mes.protos.GetAdEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MesTracker(apiHost: String) {

    companion object {
        private const val TAG = "MesTracker"

        private val trackers = mutableMapOf<String, MesTracker>()

        fun obtain(apiHost: String): MesTracker {
            return trackers.getOrPut(apiHost) { MesTracker(apiHost) }
        }
    }

    private val baseUrl = apiHost.trimEnd('/') + "/v1/event"

    fun trackGetAd(event: MesGetAdEvent) {
        // A new scope is created on each call, so the method returns at once. No handle to the
        // launched job is kept, so callers cannot wait for it or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/get_ad", EventMapper.map(event))
            } catch (e: Exception) {
                // Only the exception's text is logged, and the event is not retried.
                logv(TAG) { e.toString() }
            }
        }
    }

    /**
     * This overload takes an already built GetAdEvent message and sends it as is, without
     * EventMapper. It uses the same get_ad endpoint as the MesGetAdEvent form.
     */
    fun trackGetAd(event: GetAdEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/get_ad", event)
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackAdClick(event: MesAdClickEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/ad_click", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackAdHide(event: MesAdHideEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/ad_hide", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackAdImpression(event: MesAdImpressionEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/ad_impression", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackAdReport(event: MesAdReportEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/ad_report", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackAdRequest(event: MesAdRequestEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/ad_request", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackAdResponse(event: MesAdResponseEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/ad_response", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    fun trackLoadAd(event: MesLoadAdEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/load_ad", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

    /**
     * Follows the same launch, map and log pattern as the methods above, targeting the sdk_init
     * endpoint.
     */
    fun trackSdkInit(event: MesSdkInitEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track("$baseUrl/sdk_init", EventMapper.map(event))
            } catch (e: Exception) {
                logv(TAG) { e.toString() }
            }
        }
    }

}
