/*
 * Extension functions on MesTracker turn an ad request, an optional winning bid and a loaded ad
 * into event objects, then pass them to the tracker's own track methods. Each public function
 * builds the request part with getMesAdRequest. When an ad is present, it also builds the response
 * part with getMesAdResponse, which calls getMockedBid whenever there is no winning bid. The
 * request, response, get-ad and load-ad events are sent only while
 * AdConfigManager.shouldLogMESEvent is true. The click, impression, hide, report and SDK-init
 * events are sent without that check. The object keeps no state of its own.
 */
package com.almevia.msp.util

import bidding.WinningBid
import bidrequest.BidRequestSource

import android.content.Context

import com.almevia.mes.android.MesTracker
import com.almevia.mes.android.data.MesAdClickEvent
import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestEvent
import com.almevia.mes.android.data.MesAdRequestExt
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdResponseEvent
import com.almevia.mes.android.data.MesAdType
import com.almevia.mes.android.data.MesGetAdEvent
import com.almevia.mes.android.data.MesLoadAdEvent
import com.almevia.mes.android.data.MesSdkInitEvent
import com.almevia.mes.protos.ErrorCode
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AdConfigManager

import org.json.JSONObject

object MesTrackerExt {

    /**
     * Fills the request part of every event, with fallbacks for missing or malformed custom
     * params. A position of "3" becomes 3, while "top" or no entry becomes 0. ad_slot_id and
     * user_id are used only when they are Strings; user_id next tries the cached id and then the
     * empty string. When ad is null or lacks adnetwork_placement_id, the app placement id is
     * reused. isOpenRtb is true only when a winning bid exists.
     */
    private fun getMesAdRequest(
        adRequest: AdRequest,
        winnerBid: WinningBid?,
        ad: MSPAd?,
        buckets: List<String>
    ) = MesAdRequest(
        0L,
        bidRequest = BidRequestSource().also {
            // With no winning bid, the request's uuid is used as the bid id.
            it.bidId = winnerBid?.bidId ?: adRequest.uuid
        },
        ext = MesAdRequestExt(
            placementId = adRequest.placementId,
            position = adRequest.customParams["position"]?.toString()?.toIntOrNull() ?: 0,
            adnetworkPlacementId = ad?.adInfo?.get("adnetwork_placement_id")?.toString()
                ?: adRequest.placementId,
            buckets = buckets,
            adSlotId = adRequest.customParams["ad_slot_id"] as? String ?: "",
            userId = adRequest.customParams["user_id"] as? String ?: UserId.getCachedUserId() ?: ""
        ),
        isOpenRtb = winnerBid != null,
        org = adRequest.org,
        app = adRequest.app,
    )

    /**
     * The response time is the ad_loaded_at value, and it is 0 when that value is absent or
     * not a Long. Only NativeAd supplies title, body and sponsor, so these are null for banners.
     */
    private fun getMesAdResponse(
        ad: MSPAd,
        winnerBid: WinningBid?
    ) = MesAdResponse(
        receivedResponseAtMillis = ad.adInfo["ad_loaded_at"] as? Long ?: 0L,
        adType = when (ad) {
            is BannerAdView -> MesAdType.AD_TYPE_DISPLAY
            is NativeAd -> MesAdType.AD_TYPE_NATIVE
            else -> MesAdType.AD_TYPE_UNSPECIFIED
        },
        bid = winnerBid ?: getMockedBid(ad),
        title = (ad as? NativeAd)?.title,
        body = (ad as? NativeAd)?.body,
        advertiser = (ad as? NativeAd)?.advertiser,
    )

    // Builds a placeholder bid from the ad's info when there is no winning bid.
    private fun getMockedBid(ad: MSPAd): WinningBid {
        // The template gives every field an empty value, and only price and adaptercode are then
        // filled from adInfo.
        val adJson = JSONObject(
            """
{
  "id": "",
  "impid": "",
  "adm": "",
  "adomain": [
  ],
  "crid": "",
  "ext": {
    "prebid": {
      "meta": {
        "adaptercode": "mockSeatPlaceholder"
      }
    }
  }
}
"""
        )
        // The cast succeeds only for a boxed Double, so a price stored as an Int such as 2 is
        // recorded as 0.0, not 2.0.
        adJson.put("price", ad.adInfo["price"] as? Double ?: 0.0)
        // The optJSONObject chain avoids an exception if any level is missing. If client_bidder is
        // absent, put with a null value removes the adaptercode key instead of keeping the
        // template's value.
        adJson.optJSONObject("ext")
            ?.optJSONObject("prebid")
            ?.optJSONObject("meta")
            ?.put("adaptercode", ad.adInfo["client_bidder"])

        return WinningBid.fromJSONObject(null, adJson)
    }

    fun MesTracker.trackAdClick(
        adRequest: AdRequest,
        winnerBid: WinningBid?,
        ad: MSPAd,
        buckets: List<String>
    ) {
        // A single-argument call cannot match this four-parameter extension, so it reaches a
        // different trackAdClick and does not recurse.
        trackAdClick(
            MesAdClickEvent(
                adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                adResponse = getMesAdResponse(ad, winnerBid),
                mspSdkVersion = "2.7.4-examplecorp-msp-migration",
            )
        )
    }

    fun MesTracker.trackAdHide(
        adRequest: AdRequest?,
        winnerBid: WinningBid?,
        ad: MSPAd,
        reason: String,
        adScreenshot: ByteArray? = null,
        fullScreenshot: ByteArray? = null,
        buckets: List<String>,
    ) {
        // A null request means nothing is sent. The screenshots, which default to null, are added
        // through copy, so every other response field stays as getMesAdResponse built it.
        if (adRequest != null)
            trackAdHide(
                MesAdHideEvent(
                    adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                    adResponse = getMesAdResponse(ad, winnerBid).copy(
                        adScreenshot = adScreenshot,
                        fullScreenshot = fullScreenshot,
                    ),
                    reason = reason,
                    mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                )
            )
    }

    fun MesTracker.trackAdImpression(
        adRequest: AdRequest,
        winnerBid: WinningBid?,
        ad: MSPAd,
        buckets: List<String>
    ) {
        trackAdImpression(
            MesAdImpressionEvent(
                adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                adResponse = getMesAdResponse(ad, winnerBid),
                mspSdkVersion = "2.7.4-examplecorp-msp-migration",
            )
        )
    }

    fun MesTracker.trackAdReport(
        adRequest: AdRequest?,
        winnerBid: WinningBid?,
        ad: MSPAd,
        reason: String,
        description: String?,
        adScreenshot: ByteArray? = null,
        fullScreenshot: ByteArray? = null,
        buckets: List<String>,
    ) {
        // As in trackAdHide, a null request drops the event, and the screenshots are layered onto
        // the response with copy; description may be null.
        if (adRequest != null)
            trackAdReport(
                MesAdReportEvent(
                    adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                    adResponse = getMesAdResponse(ad, winnerBid).copy(
                        adScreenshot = adScreenshot,
                        fullScreenshot = fullScreenshot,
                    ),
                    reason = reason,
                    description = description,
                    mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                )
            )
    }

    fun MesTracker.trackAdRequest(
        adRequest: AdRequest,
        winnerBid: WinningBid? = null
    ) {
        // When the flag is false, the event is not built at all. No ad is passed, so
        // adnetworkPlacementId falls back to the placement id. Buckets come from getBuckets called
        // on a null receiver, not from the caller.
        if (AdConfigManager.shouldLogMESEvent) {
            trackAdRequest(
                MesAdRequestEvent(
                    adRequest = getMesAdRequest(
                        adRequest,
                        winnerBid,
                        null,
                        buckets = null.getBuckets()
                    ),
                    mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                )
            )
        }
    }

    fun MesTracker.trackAdResponse(
        adRequest: AdRequest,
        winnerBid: WinningBid?,
        ad: MSPAd?,
        buckets: List<String>,
        latency: Int,
        errorCode: ErrorCode,
        errorMessage: String? = null,
    ) {
        // When ad is null, adResponse is null, but the request part, latency and error details are
        // still sent.
        if (AdConfigManager.shouldLogMESEvent) {
            trackAdResponse(
                MesAdResponseEvent(
                    adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                    adResponse = ad?.let { getMesAdResponse(it, winnerBid) },
                    latency = latency,
                    errorCode = errorCode,
                    errorMessage = errorMessage,
                    mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                )
            )
        }
    }

    fun MesTracker.trackGetAd(
        adRequest: AdRequest?,
        winnerBid: WinningBid?,
        ad: MSPAd,
        buckets: List<String>,
        errorCode: ErrorCode,
        errorMessage: String? = null,
    ) {
        if (AdConfigManager.shouldLogMESEvent) {
            // Both the flag and a non-null request are needed; otherwise the event is dropped
            // without notice.
            if (adRequest != null) {
                trackGetAd(
                    MesGetAdEvent(
                        adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                        adResponse = getMesAdResponse(ad, winnerBid),
                        errorCode = errorCode,
                        errorMessage = errorMessage,
                        mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                    )
                )
            }
        }
    }

    fun MesTracker.trackLoadAd(
        adRequest: AdRequest,
        winnerBid: WinningBid?,
        ad: MSPAd?,
        buckets: List<String>,
        latency: Int,
        errorCode: ErrorCode,
        filledFromCache: Boolean = false,
        errorMessage: String? = null,
    ) {
        // As in trackAdResponse, a null ad gives a null adResponse. org and app are set on the
        // event as well as inside the request part, and filledFromCache defaults to false.
        if (AdConfigManager.shouldLogMESEvent) {
            trackLoadAd(
                MesLoadAdEvent(
                    adRequest = getMesAdRequest(adRequest, winnerBid, ad, buckets),
                    adResponse = ad?.let { getMesAdResponse(ad, winnerBid) },
                    org = adRequest.org,
                    app = adRequest.app,
                    latency = latency,
                    errorCode = errorCode,
                    errorMessage = errorMessage,
                    filledFromCache = filledFromCache,
                    mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                )
            )
        }
    }

    fun MesTracker.trackSdkInit(
        org: String,
        app: String,
        latency: Int,
        totalCompleteTime: Int,
        completeTimeByAdNetwork: Map<String, Int>,
        mspId: String,
        context: Context,
        adId: String,
    ) {
        // Battery, font, memory, power and data-mode values are read from the context at the
        // moment of the call. Low power and low data modes count as on only when their helper
        // returns exactly the string "true"; any other value gives false.
        trackSdkInit(
            MesSdkInitEvent(
                org = org,
                app = app,
                latency = latency,
                totalCompleteTime = totalCompleteTime,
                completeTimeByAdNetwork = completeTimeByAdNetwork,
                mspSdkVersion = "2.7.4-examplecorp-msp-migration",
                mspId = mspId,
                ifa = adId,
                batteryLevel = context.getBatteryLevel(),
                batteryStatus = context.getBatteryStatus(),
                fontSize = context.getFontSize(),
                timeZone = getDeviceTimezone(),
                availableMemoryBytes = context.getAvailableMemory(),
                isLowPowerMode = context.getIsLowPowerMode() == "true",
                isLowDataMode = context.getIsLowDataMode() == "true",
            )
        )
    }
}
