/*
 * Converts the SDK's ad lifecycle event models into protobuf messages for reporting. Each public
 * `map` overload fills one event builder, stamps Android as the OS and copies the SDK version.
 * Shared private overloads build the nested `RequestContext`, `Ad` and `AdType` parts, and bid
 * request and bid conversion goes to `BidRequestMapper` and `BidResponseMapper`. Nullable source
 * fields are set only when present because generated protobuf setters reject null, so an absent
 * value leaves the field at its default or unset.
 */
package com.almevia.mes.android.data.mapper

import bidding.WinningBid

import com.google.protobuf.ByteString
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
import com.almevia.mes.protos.AdClickEvent
import com.almevia.mes.protos.AdHideEvent
import com.almevia.mes.protos.AdImpressionEvent
import com.almevia.mes.protos.AdReportEvent
import com.almevia.mes.protos.AdRequest
import com.almevia.mes.protos.AdResponse
import com.almevia.mes.protos.AdType
import com.almevia.mes.protos.Ad
import com.almevia.mes.protos.GetAdEvent
import com.almevia.mes.protos.LoadAd
import com.almevia.mes.protos.OsType
import com.almevia.mes.protos.RequestContext
import com.almevia.mes.protos.RequestContextExt
import com.almevia.mes.protos.SdkInitEvent
import com.almevia.mes.protos.openrtb.BidResponse

import org.json.JSONException
import org.json.JSONObject

/**
 * Mapper from event models to their protobuf messages.
 */
object EventMapper {

    /**
     * `org` and `app` are read from the request model rather than from the event. The nested
     * context comes from the private `map(MesAdRequest)`.
     */
    fun map(source: MesAdRequestEvent): AdRequest = AdRequest.newBuilder()
        .setClientTsMs(source.clientTs)
        .setRequestContext(map(source.adRequest))
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    fun map(source: MesAdResponseEvent): AdResponse = AdResponse.newBuilder()
        .setClientTsMs(source.clientTs)
        .setRequestContext(map(source.adRequest))
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .apply {
            // The response may be absent. In that case the `ad` sub-message is never set and keeps
            // its unset state instead of holding an empty `Ad`.
            source.adResponse?.let { setAd(map(it)) }
        }
        .setLatency(source.latency)
        .setErrorCode(source.errorCode)
        .apply {
            // Only a non-null message is copied. Otherwise the field keeps the protobuf default.
            if (source.errorMessage != null) setErrorMessage(source.errorMessage)
        }
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    /**
     * Impression, click, hide and report events take a non-null response, so `ad` is always set.
     * Their timestamp comes from `ts` and is written to `tsMs`, not `clientTsMs`.
     */
    fun map(source: MesAdImpressionEvent): AdImpressionEvent = AdImpressionEvent.newBuilder()
        .setTsMs(source.ts)
        .setRequestContext(map(source.adRequest))
        .setAd(map(source.adResponse))
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    fun map(source: MesAdClickEvent): AdClickEvent = AdClickEvent.newBuilder()
        .setTsMs(source.ts)
        .setRequestContext(map(source.adRequest))
        .setAd(map(source.adResponse))
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    /**
     * Same layout as the impression and click mappers, plus the `reason` value copied through
     * unchanged.
     */
    fun map(source: MesAdHideEvent): AdHideEvent = AdHideEvent.newBuilder()
        .setTsMs(source.ts)
        .setRequestContext(map(source.adRequest))
        .setAd(map(source.adResponse))
        .setOs(OsType.OS_TYPE_ANDROID)
        .setReason(source.reason)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    /**
     * Adds a `reason` and an optional `description`. The description is written only when
     * non-null.
     */
    fun map(source: MesAdReportEvent): AdReportEvent = AdReportEvent.newBuilder()
        .setTsMs(source.ts)
        .setRequestContext(map(source.adRequest))
        .setAd(map(source.adResponse))
        .setReason(source.reason)
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .apply {
            // Skipping null here avoids handing null to the generated setter.
            if (source.description != null) setDescription(source.description)
        }
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    /**
     * Uses `clientTs` like the request and response events, but always includes the ad, because
     * `adResponse` is passed to the non-null `map(MesAdResponse)`.
     */
    fun map(source: MesGetAdEvent): GetAdEvent = GetAdEvent.newBuilder()
        .setClientTsMs(source.clientTs)
        .setRequestContext(map(source.adRequest))
        .setAd(map(source.adResponse))
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.adRequest.org)
        .setApp(source.adRequest.app)
        .setErrorCode(source.errorCode)
        .apply {
            if (source.errorMessage != null) setErrorMessage(source.errorMessage)
        }
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    /**
     * Init events carry no request or ad, so `org` and `app` come straight from the event.
     * `putAllCompleteTimeByAdNetwork` merges every entry of the source map, one per ad network
     * key.
     */
    fun map(source: MesSdkInitEvent): SdkInitEvent = SdkInitEvent.newBuilder()
        .setClientTsMs(source.clientTs)
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.org)
        .setApp(source.app)
        .setLatency(source.latency)
        .setTotalCompleteTime(source.totalCompleteTime)
        .putAllCompleteTimeByAdNetwork(source.completeTimeByAdNetwork)
        .setMspSdkVersion(source.mspSdkVersion)
        .setMspId(source.mspId)
        .setIfa(source.ifa)
        .setBatteryLevel(source.batteryLevel)
        .setBatteryStatus(source.batteryStatus)
        .setFontSize(source.fontSize)
        .setTimezone(source.timeZone)
        .setAvailableMemoryBytes(source.availableMemoryBytes)
        .setIsLowPowerMode(source.isLowPowerMode)
        .setIsLowDataMode(source.isLowDataMode)
        .build()

    /**
     * Both request and response are optional here, which is why `org` and `app` are read from the
     * event itself and not from `adRequest`.
     */
    fun map(source: MesLoadAdEvent): LoadAd = LoadAd.newBuilder()
        .setClientTsMs(source.clientTs)
        .apply {
            // A missing request leaves `requestContext` unset rather than filled with defaults.
            source.adRequest?.let { setRequestContext(map(it)) }
        }
        .apply {
            source.adResponse?.let { setAd(map(it)) }
        }
        .setOs(OsType.OS_TYPE_ANDROID)
        .setOrg(source.org)
        .setApp(source.app)
        .setLatency(source.latency)
        .setErrorCode(source.errorCode)
        .apply {
            if (source.errorMessage != null) setErrorMessage(source.errorMessage)
        }
        .setFilledFromCache(source.filledFromCache)
        .setMspSdkVersion(source.mspSdkVersion)
        .build()

    /**
     * The context timestamp is the moment the request was sent. It is separate from the event's
     * own timestamp.
     */
    private fun map(request: MesAdRequest): RequestContext = RequestContext.newBuilder()
        .setTsMs(request.sentRequestAtMillis)
        .apply {
            // The OpenRTB bid request is included only when the request carries one. `isOpenRtb`
            // is still written either way.
            request.bidRequest?.let {
                setBidRequest(BidRequestMapper.map(it))
            }
        }
        .setIsOpenRtbRequest(request.isOpenRtb)
        .setExt(map(request.ext))
        .build()

    /**
     * The three nullable strings are set conditionally. Position, placement ids, slot and user id
     * are always written.
     */
    private fun map(source: MesAdRequestExt): RequestContextExt = RequestContextExt.newBuilder().apply {
        if (source.docId != null) setDocId(source.docId)
        if (source.sessionId != null) setSessionId(source.sessionId)
        if (source.source != null) setSource(source.source)
        setPosition(source.position)
        setPlacementId(source.placementId)
        setAdnetworkPlacementId(source.adnetworkPlacementId)
        // `addBuckets` appends, so bucket order and any duplicates from the source list are kept
        // exactly.
        for (bucket in source.buckets) {
            addBuckets(bucket)
        }
        setAdSlotId(source.adSlotId)
        setUserId(source.userId)
    }.build()

    /**
     * `tsMs` records when the response was received, so the gap between it and the context's
     * `tsMs` spans the request.
     */
    private fun map(adResponse: MesAdResponse): Ad = Ad.newBuilder()
        .setTsMs(adResponse.receivedResponseAtMillis)
        .setType(map(adResponse.adType))
        .apply {
            // The single winning bid is wrapped in a `SeatBid` holding one bid. The seat name is
            // extracted from the bid's raw JSON.
            adResponse.bid?.let {
                val seat = getSeat(it)
                // If the bid JSON lacks the adapter code, the seat becomes the empty string rather
                // than being left out.
                setSeatBid(
                    BidResponse.SeatBid.newBuilder()
                        .setSeat(seat)
                        .addBid(BidResponseMapper.map(it))
                        .build()
                )
            }
        }
        .apply {
            if (adResponse.title != null) setTitle(adResponse.title)
        }
        .apply {
            if (adResponse.body != null) setBody(adResponse.body)
        }
        .apply {
            if (adResponse.advertiser != null) setAdvertiser(adResponse.advertiser)
        }
        .apply {
            if (adResponse.adScreenshot != null) {
                // `ByteString.copyFrom` copies the array, so changing the screenshot bytes after
                // mapping does not alter the built message.
                setAdScreenshot(ByteString.copyFrom(adResponse.adScreenshot))
            }
        }
        .apply {
            if (adResponse.fullScreenshot != null) {
                setFullScreenshot(ByteString.copyFrom(adResponse.fullScreenshot))
            }
        }
        .build()

    /**
     * The `when` is an expression over an enum, so it must be exhaustive. Adding a `MesAdType`
     * constant stops compilation until it is mapped here.
     */
    private fun map(type: MesAdType): AdType = when (type) {
        MesAdType.AD_TYPE_UNSPECIFIED -> AdType.AD_TYPE_UNSPECIFIED
        MesAdType.AD_TYPE_NATIVE -> AdType.AD_TYPE_NATIVE
        MesAdType.AD_TYPE_DISPLAY -> AdType.AD_TYPE_DISPLAY
        MesAdType.AD_TYPE_INTERSTITIAL -> AdType.AD_TYPE_INTERSTITIAL
        MesAdType.AD_TYPE_VIDEO -> AdType.AD_TYPE_VIDEO
    }

    // Reads ext.prebid.meta.adaptercode from the bid JSON; empty when missing or malformed
    private fun getSeat(winningBid: WinningBid): String {
        return try {
            // For example, raw JSON shaped like `{"ext":{"prebid":{"meta":{"adaptercode":"a"}}}}`
            // yields `"a"`. If any level is missing, `getJSONObject` or `getString` throws
            // `JSONException`, which the catch turns into the empty string.
            val json = JSONObject(winningBid.rawJson)
            json.getJSONObject("ext")
                .getJSONObject("prebid")
                .getJSONObject("meta")
                .getString("adaptercode")
        } catch (e: JSONException) {
            ""
        }
    }
}
