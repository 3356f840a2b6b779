/*
 * Adapts Amazon banner bidding to the mediation framework by getting a bid from Amazon and then
 * rendering the winning creative through a Google Ad Manager view. initialize registers the app
 * key with the Amazon SDK, sets MRAID, geolocation and test options, and writes a privacy string
 * into a shared JSON object. loadAdCreative sends banner and multi-format requests to loadBannerAd
 * and reports every other format as an error. loadBannerAd requests an Amazon bid, rejects it if
 * it is below the floor, then loads an Ad Manager view built from the bid. All outcomes go back
 * through the base class handle* methods, and destroyAd releases the last view that loaded.
 */
package com.almevia.amazonadatper

import app.ads.AdSize2

import bidding.AdResult

import android.content.Context

import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.amazon.device.ads.MRAIDPolicy
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger

import org.json.JSONObject

class AmazonAdapter : AdNetworkAdapter() {

    private val tagPrefix = "[Adapter: Amazon]"
    /**
     * Set only after a successful Ad Manager load and replaced by each later one, so destroyAd
     * only reaches the most recent view.
     */
    private var adManagerAdView: AdManagerAdView? = null

    override val adNetworkName: String
        get() = "amazon"

    override val adNetwork: AdNetwork
        get() = AdNetwork.Amazon

    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        super.initialize(initParams, adapterInitListener, context)
        // A missing key, or a value that is not a String, becomes null and takes the failure path
        // below.
        val key = initParams.parameters["amazon_app_key"] as? String
        if (key.isNullOrEmpty()) {
            Logger.info("${tagPrefix} AmazonAdapter initialize failed: App Key not found")
            // Failure is reported and the method returns before any AdRegistration call, so the
            // Amazon SDK stays unregistered.
            adapterInitListener.onComplete(
                AdNetwork.Amazon,
                AdapterInitStatus.FAILURE,
                AdapterInitStatus.FAILURE.message
            )
            return
        }

        AdRegistration.getInstance(key, context)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        AdRegistration.useGeoLocation(true)
        if (initParams.isInTestMode) {
            AdRegistration.enableTesting(true)
        }

        // privacyObject lives in the companion object and is shared by every adapter instance.
        // loadBannerAd attaches it to each slot, so this value holds until initialize runs again:
        // "1YY" when do-not-sell is set, otherwise "1YN".
        privacyObject.put("aps_privacy", if (initParams.isDoNotSell) "1YY" else "1YN")

        adapterInitListener.onComplete(
            AdNetwork.Amazon,
            AdapterInitStatus.SUCCESS,
            AdapterInitStatus.SUCCESS.message
        )
    }

    override fun loadAdCreative(
        bidResponse: AdResult?,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    ) {
        super.loadAdCreative(
            bidResponse = bidResponse,
            auctionBidListener = auctionBidListener,
            context = context,
            adRequest = adRequest,
            adListener = adListener,
            bidderPlacementId = bidderPlacementId,
            bidderInfo = bidderInfo
        )

        // Only multi-format and banner requests reach the network. Any other format is reported as
        // a load error straight away.
        when (adRequest.adFormat) {
            AdFormat.MULTI_FORMAT, AdFormat.BANNER -> {
                loadBannerAd(
                    context,
                    bidderPlacementId,
                    auctionBidListener,
                    adRequest,
                    adListener,
                    bidderInfo
                )
            }
            else -> {
                handleAdLoadError(
                    auctionBidListener,
                    bidderPlacementId,
                    "Failed to load Amazon Ad: Unsupported Ad Format: ${adRequest.adFormat}"
                )
            }
        }
    }

    /**
     * Left empty because the adapter only serves banners.
     */
    override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {
    }

    // Bidder placement id pattern: {amazon slot uuid}|{ad manager ad unit id}
    private fun loadBannerAd(
        context: Context,
        bidderPlacementId: String,
        auctionBidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderInfo: BidderInfo,
    ) {
        Logger.info("$tagPrefix start to load Amazon banner ads: $bidderPlacementId")
        // The id must contain a '|' so that strs[1] exists. Any text after a second '|' is
        // ignored.
        val strs = bidderPlacementId.split("|").map { it.trim() }
        val slotId = strs[0]
        val adUnitId = strs[1]
        // The default is 320x50 for BANNER and 300x250 for MULTI_FORMAT. An explicit adSize on the
        // request replaces either one.
        val initSize = if (adRequest.adFormat == AdFormat.BANNER) AdSize2(320, 50) else AdSize2(300, 250)
        val size = adRequest.adSize?.let { AdSize2(it.width, it.height) } ?: initSize

        val slot = DTBAdSize(
            size.width,
            size.height,
            slotId
        )
        // Sends the shared privacy string with this slot's bid request.
        slot.setPubSettings(privacyObject)

        val loader = DTBAdRequest()
        loader.setSizes(slot)

        // Created before the bid so the success callback below can configure and load it.
        val gAdView = AdManagerAdView(context)
        gAdView.adUnitId = adUnitId
        loader.loadAd(object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                val errorMessage = "failed to load amazon banner ad: ${adError.message}"
                Logger.error(tagPrefix, errorMessage)
                handleAdLoadError(auctionBidListener, bidderPlacementId, errorMessage)
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                val price = ApsPricePoint.getPrice(dtbAdResponse.getPricePoints(slot))
                // check against floor price
                val floorPrice = bidderInfo.floor
                // A null floor skips the check. For example, a price of 0.8 against a floor of 1.0
                // is rejected here, before Ad Manager is contacted.
                if (floorPrice != null && price < floorPrice) {
                    val failedMessage =
                        "Failed to load amazon banner ad: insufficient bid price $price < $floorPrice"
                    Logger.error(tagPrefix, failedMessage)
                    handleAdLoadError(auctionBidListener, bidderPlacementId, failedMessage)
                    return
                }

                // Only two Ad Manager sizes are used. For example, a requested 728x90 has height
                // 90, which is below 100, so it maps to the 320x50 BANNER size.
                if (size.height < 100) {
                    gAdView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER)
                } else {
                    gAdView.setAdSizes(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE)
                }

                gAdView.adListener = object : com.google.android.gms.ads.AdListener() {
                    override fun onAdImpression() {
                        handleAdImpression(adListener, adRequest)
                    }

                    override fun onAdClicked() {
                        handleAdClicked(adListener, adRequest)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Logger.info("$tagPrefix successfully loaded Amazon banner ads ...")
                        // Stored only when the Ad Manager load succeeds, so destroyAd never sees a
                        // view that failed to load.
                        adManagerAdView = gAdView
                        // The placement id fills both id arguments, and the reported price is the
                        // Amazon bid price rather than anything from Ad Manager.
                        handleAdLoaded(
                            BannerAdView(gAdView, this@AmazonAdapter),
                            auctionBidListener,
                            bidderPlacementId,
                            bidderPlacementId,
                            price
                        )
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        val failedMessage = "Failed to load amazon banner ad: ${error.message}"
                        Logger.error(tagPrefix, failedMessage)
                        handleAdLoadError(auctionBidListener, bidderPlacementId, failedMessage)
                    }
                }

                // Builds the Ad Manager request from the Amazon bid response, so the Ad Manager
                // load depends on this specific bid.
                val revenueBuilder = DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse)

                // This local adRequest shadows the mediation request. The listener above was
                // created earlier, so it still refers to the mediation request.
                val adRequest = revenueBuilder.build()
                gAdView.loadAd(adRequest)
            }
        })
    }

    override fun destroyAd() {
        // The reference is cleared as well, so calling this a second time does nothing.
        adManagerAdView?.destroy()
        adManagerAdView = null
    }

    companion object {
        /**
         * One instance serves all adapters. It is empty until initialize writes aps_privacy.
         */
        private val privacyObject = JSONObject()
    }
}
