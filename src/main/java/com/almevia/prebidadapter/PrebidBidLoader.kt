/*
 * Builds and sends a header-bidding request for one ad placement, then reports the result to a
 * BidListener. loadBid either goes straight to makeBidRequest or first collects Google, Facebook
 * and Moloco bid tokens in parallel on the IO dispatcher. makeBidRequest assembles size targeting
 * from createBannerParameters, adds native assets from createNativeParameters for native and
 * multi-format requests, and copies the request's custom params, adding tokens and device signals
 * that addCustomTargeting then flattens into string sets. The response callback maps the winning
 * bidder keyword to an AdNetwork through getAdNetwork before handing the response to the listener.
 */
package com.almevia.prebidadapter

import app.ads.AdSize2
import prebid.core.AdTargeting
import adparams.DataAsset
import adparams.EventTracker
import prebid.ImageAsset
import adparams.NativeParameters
import adparams.TitleAsset

import adrequest.AdRequester
import adrequest.BidRequestParams

import app.ads.prebid.PrebidTokenHolder
import bidding.AdResult

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.almevia.msp.BidListener
import com.almevia.msp.BidLoader
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.adapter.fetchAsync
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import com.almevia.msp.util.UserId
import com.almevia.msp.util.getAppInstallTime
import com.almevia.msp.util.getAvailableMemory
import com.almevia.msp.util.getDeviceTimezone
import com.almevia.msp.util.getFontSize
import com.almevia.msp.util.getIsInForeground
import com.almevia.msp.util.getIsLowDataMode
import com.almevia.msp.util.getIsLowPowerMode
import com.almevia.msp.util.getOrientation
import com.almevia.msp.util.setBatteryStatusAndLevel

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * context is only read for interstitials, to take the screen size. The three token providers go to
 * BidLoader, and the fetch helpers below read them from there.
 */
class PrebidBidLoader(
    val context: Context?,
    googleQueryInfoFetcher: BidTokenProvider?,
    facebookBidTokenProvider: BidTokenProvider?,
    molocoBidTokenProvider: BidTokenProvider?
) : BidLoader(
    googleQueryInfoFetcher,
    facebookBidTokenProvider,
    molocoBidTokenProvider
) {

    /**
     * Starts all three token fetches at once, so the total wait is about one timeoutMillis rather
     * than the sum of three. Each fetch is wrapped in withTimeoutOrNull, so a fetch that runs past
     * the limit gives null in its slot without holding up the others. The Triple keeps the order
     * Google, Facebook, Moloco. Because coroutineScope waits for every child, an exception from
     * any fetch cancels the rest and is rethrown to the caller.
     */
    private suspend fun fetchBidTokens(
        adRequest: AdRequest,
        timeoutMillis: Long
    ): Triple<String?, String?, String?> = coroutineScope {

        val googleDeferred = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                fetchGoogleBidToken(adRequest)
            }
        }

        val facebookDeferred = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                fetchFacebookBidToken(adRequest)
            }
        }

        val molocoDeferred = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis){
                fetchMolocoBidToken(adRequest)
            }
        }

        Triple(
            googleDeferred.await(),
            facebookDeferred.await(),
            molocoDeferred.await()
        )
    }

    /**
     * Each of these three helpers returns an empty string when its provider is absent.
     * makeBidRequest skips empty and null Google and Moloco tokens alike, while the Facebook value
     * is stored as it is.
     */
    private suspend fun fetchFacebookBidToken(adRequest: AdRequest): String {
        return facebookBidTokenProvider?.fetchAsync(adRequest) ?: ""
    }

    private suspend fun fetchGoogleBidToken(adRequest: AdRequest): String {
        return googleQueryInfoFetcher?.fetchAsync(adRequest) ?: ""
    }

    private suspend fun fetchMolocoBidToken(adRequest: AdRequest): String {
        return molocoBidTokenProvider?.fetchAsync(adRequest) ?: ""
    }

    /**
     * Picks one ad size in rising priority: a format default, then the screen size for
     * interstitials, then an explicit adRequest.adSize, which overrides both. For example, a
     * BANNER with no adSize gets 320x50 and a NATIVE one 300x250. An INTERSTITIAL on a 411x891 dp
     * screen gets 411x891, and any format with adSize 728x90 gets 728x90.
     */
    fun createBannerParameters(adRequest: AdRequest): AdTargeting {
        var size = if (adRequest.adFormat == AdFormat.BANNER) {
            AdSize2(320, 50)
        } else {
            AdSize2(300, 250)
        }
        // Interstitials request the current screen size.
        if (adRequest.adFormat == AdFormat.INTERSTITIAL) {
            // screenWidthDp and screenHeightDp are in dp, not pixels, and follow the current
            // orientation.
            val configuration = context!!.resources.configuration
            size = AdSize2(configuration.screenWidthDp, configuration.screenHeightDp)
        }
        val requestedSize = adRequest.adSize
        if (requestedSize != null) {
            size = AdSize2(requestedSize.width, requestedSize.height)
        }
        val adTargeting = AdTargeting()
        val sizes = HashSet<AdSize2?>()
        sizes.add(size)
        // The targeting always carries exactly one size, copied into a fresh HashSet before
        // assignment.
        adTargeting.sizes = HashSet<AdSize2?>(sizes)
        return adTargeting
    }

    /**
     * Describes the native ad the bid asks for: six required assets and image and JS event
     * tracking. The assets are a title of up to 90 characters, a 50x50 icon, a 382x200 image and
     * three data assets. A new object is built on each call.
     */
    fun createNativeParameters(): NativeParameters {
        val assets = ArrayList<Any>()

        val title = TitleAsset()
        // txt - 90 chars
        title.length = 90
        title.required = true
        assets.add(title)

        val icon = ImageAsset(50, 50, 50, 50)
        icon.type = 1
        icon.required = true
        assets.add(icon)

        val img = ImageAsset(382, 200, 382, 200)
        img.type = 2
        img.required = true
        assets.add(img)

        val desc = DataAsset()
        desc.type = 1
        desc.required = true
        assets.add(desc)

        val cta = DataAsset()
        cta.required = true
        cta.type = 2
        assets.add(cta)

        val sponsored = DataAsset()
        sponsored.required = true
        sponsored.type = 12
        assets.add(sponsored)

        val nativeParameters = NativeParameters(assets)
        val nativeRequest = nativeParameters.nativeRequest
        // If adding the tracker throws, the error is swallowed and the parameters are returned
        // without a tracker.
        try {
            val trackingMethods = ArrayList<EventTracker.TrackingMethod>()
            trackingMethods.add(EventTracker.TrackingMethod.IMAGE)
            trackingMethods.add(EventTracker.TrackingMethod.JS)
            nativeRequest.eventTrackers.add(EventTracker(trackingMethods))
        } catch (e: Exception) {
        }
        nativeRequest.layoutType = 1
        nativeRequest.adUnitType = 1
        return nativeParameters
    }

    /**
     * Reads the hb_bidder keyword of the winning bid. With no winning bid, no keywords or an
     * unlisted bidder name, the result is AdNetwork.Prebid, so every response maps to some
     * network.
     */
    fun getAdNetwork(bidResponse: AdResult): AdNetwork {
        return when (bidResponse.winningBid?.bidInfo?.keywords?.get("hb_bidder")) {
            "msp_google" -> AdNetwork.Google
            "audienceNetwork" -> AdNetwork.Facebook
            "msp_nova" -> AdNetwork.Nova
            "msp_moloco" -> AdNetwork.Moloco
            else -> AdNetwork.Prebid
        }
    }

    /**
     * On the token path this returns before the bid arrives, and the listener is called later from
     * the fetchDemand callback.
     */
    override fun loadBid(
        placementId: String,
        adParams: Map<String, Any>,
        bidListener: BidListener,
        adRequest: AdRequest
    ) {
        // Only a real Boolean true selects the Nova-only path. A missing key, or a non-Boolean
        // value such as the string "true", counts as false.
        val requestNovaOnly = adRequest.customParams["request_nova_only"] as? Boolean ?: false

        if (requestNovaOnly) {
            // No tokens are fetched here, so the request is built on the caller's thread and the
            // holder is set to null.
            makeBidRequest(placementId, this, adRequest, bidListener, null, null, null)
        } else {
            // The new scope is not stored anywhere, so the token wait and the request run to
            // completion independently of the caller.
            CoroutineScope(Dispatchers.IO).launch {
                // first: Google, second: Facebook, third: Moloco
                val bidTokens = fetchBidTokens(adRequest, 10000)
                // makeBidRequest takes Facebook, Google, Moloco in that order, so the Triple's
                // first and second entries swap places here.
                makeBidRequest(
                    placementId, this@PrebidBidLoader, adRequest, bidListener,
                    bidTokens.second, bidTokens.first, bidTokens.third
                )
            }
        }
    }

    companion object {
        /**
         * Copies the request's custom params so the caller's map is not changed, then fills in
         * tokens and device signals and turns them into custom targeting before sending. user_id
         * and app_install_time are only added when absent, so caller values win. test,
         * adn_sdk_versions and the device fields always overwrite a caller value under the same
         * key.
         */
        private fun makeBidRequest(
            adConfig: String,
            prebidBidLoader: PrebidBidLoader,
            adRequest: AdRequest,
            listener: BidListener,
            facebookBidToken: String?,
            googleBidToken: String?,
            molocoBidToken: String?
        ) {
            // The Facebook token is handed over through a shared holder rather than custom params,
            // so concurrent requests overwrite each other's value; null is stored too.
            PrebidTokenHolder.token = facebookBidToken
            val adRequester = AdRequester(adConfig)
            val prebidRequest = BidRequestParams()
            prebidRequest.targeting = prebidBidLoader.createBannerParameters(adRequest)
            // Native parameters are added on top of the size targeting, so native and multi-format
            // requests carry both.
            if (adRequest.adFormat == AdFormat.MULTI_FORMAT || adRequest.adFormat == AdFormat.NATIVE
            ) {
                prebidRequest.nativeParameters = prebidBidLoader.createNativeParameters()
            }
            if (adRequest.adFormat == AdFormat.INTERSTITIAL) {
                prebidRequest.isInterstitial = true
            }
            @Suppress("UNCHECKED_CAST")
            val customParams = (adRequest.customParams as Map<String, Any?>).toMutableMap()

            // An empty or null token is left out rather than sent as an empty value.
            if (!TextUtils.isEmpty(googleBidToken)) {
                customParams["query_info"] = googleBidToken!!
            }
            if (!molocoBidToken.isNullOrEmpty()) {
                customParams["moloco_bid_token"] = molocoBidToken
            }
            if (!customParams.containsKey("user_id")) {
                // When no user id is cached, the key stays absent.
                UserId.getCachedUserId()?.let { customParams["user_id"] = it }
            }
            if (!customParams.containsKey("app_install_time")) {
                customParams["app_install_time"] = adRequest.context.getAppInstallTime()
            }
            val gson = Gson()
            // testParams are sent as one JSON string, which addCustomTargeting turns into a
            // one-element set.
            customParams["test"] = gson.toJson(adRequest.testParams)
            // Keys are the lowercased names of the map's keys and values their sdkVersion,
            // serialized into one JSON object. When there is no adapter map, the key is not set.
            MSPManager.adapterMetadataMap
                ?.let { map ->
                    map.entries.map { it.key.name.lowercase(Locale.ROOT) to it.value.sdkVersion }
                        .toMap()
                        ?.let { gson.toJson(it) }
                        ?.let { customParams["adn_sdk_versions"] = it }
                }
            customParams["available_memory"] = adRequest.context.getAvailableMemory()
            customParams["font_size"] = adRequest.context.getFontSize()
            customParams["is_low_data_mode"] = adRequest.context.getIsLowDataMode()
            customParams["is_low_power_mode"] = adRequest.context.getIsLowPowerMode()
            customParams["orientation"] = adRequest.context.getOrientation()
            customParams["is_in_foreground"] = getIsInForeground()
            customParams["timezone"] = getDeviceTimezone()
            // The battery helper receives the map itself, so anything it writes is included in the
            // targeting built next.
            adRequest.context.setBatteryStatusAndLevel(customParams)
            // Runs after every key is set, so each value above passes through the same skip list
            // and string conversion.
            addCustomTargeting(prebidRequest, customParams)
            Logger.verbose("PrebidBidLoader. send bid request $prebidRequest with custom params: $customParams")
            // A non-null response goes to onBidResponse with its network. Otherwise onError gets
            // the status and the message joined by ". ".
            adRequester.fetchDemand(prebidRequest) { bidInfo, message ->
                Logger.verbose("PrebidBidLoader. Bid response received. price: ${bidInfo.response?.winningBid?.price}")
                val adResponse = bidInfo.response
                if (adResponse != null) {
                    listener.onBidResponse(adResponse, prebidBidLoader.getAdNetwork(adResponse))
                } else {
                    listener.onError("${bidInfo.status}. $message")
                }
            }
        }

        /**
         * Converts every param into a set of strings under the same key and drops the keys in
         * skipKeys. For example, {sharable=true, tags=[a, b, a], age=30, empty=[], gone=null}
         * becomes {tags={a, b}, age={30}}. Here sharable is skipped, the list loses its duplicate,
         * the scalar becomes a one-element set, and the empty list and null are left out.
         */
        fun addCustomTargeting(prebidRequest: BidRequestParams, params: Map<String, Any?>) {
            val KEY_FORMAT = "google_multi_format_enabled"
            val KEY_CONTENT_URL_LIST = "google_ads_multi_content_urls"
            val KEY_SINGLE_URL = "google_ad_content_url"
            val KEY_USE_CONTROLLER = "use_controller"

            val KEY_PLAY_INLINE_VIDEO = "video_play_inline_enabled"
            val KEY_POPUP_CTA = "popup_cta_enabled"
            val KEY_IMAGE_SCALE = "image_scale_type"
            val KEY_SHARABLE = "sharable"
            val KEY_MSP_AD_CONFIG = "msp_ad_config"

            val skipKeys = setOf(
                KEY_FORMAT,
                KEY_CONTENT_URL_LIST,
                KEY_SINGLE_URL,
                KEY_USE_CONTROLLER,
                KEY_PLAY_INLINE_VIDEO,
                KEY_POPUP_CTA,
                KEY_IMAGE_SCALE,
                KEY_SHARABLE,
                KEY_MSP_AD_CONFIG
            )
            val optParams: MutableMap<String, HashSet<String>> = HashMap()
            for ((key, value) in params) {
                if (skipKeys.contains(key)) {
                    continue
                }
                if (value is List<*>) {
                    if (value.isNotEmpty()) {
                        // Elements go through toString, so values with the same text, such as 1
                        // and "1", collapse into one entry, and null elements become "null".
                        optParams[key] = value.map{ it.toString() }.toHashSet() as HashSet<String>
                    }
                } else if (value != null) {
                    optParams[key] = HashSet(listOf(value.toString()))
                }
            }
            // Any customTargeting already on the request is replaced, not merged.
            prebidRequest.customTargeting = HashMap(optParams)
        }
    }
}
