/*
 * Connects the mediation layer to the InMobi SDK for banner, native and interstitial ads.
 * initialize starts the SDK on an IO coroutine and reports the result to the init listener.
 * loadAdCreative then sends each request, by ad format, to a loader that checks the SDK is
 * initialized, builds the InMobi ad with a listener and calls load. The listener callbacks turn
 * InMobi results into the base class's handleAdLoaded, handleAdLoadError, handleAdImpression,
 * handleAdClicked and handleAdDismissed calls. The adapter keeps the latest ad of each format in a
 * field: later loads overwrite it, destroyAd releases it, and prepareViewForInteraction reads it
 * to wire native clicks.
 */
package com.almevia.inmobiadapter

import bidding.AdResult

import android.content.Context

import androidx.annotation.Keep

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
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
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.internal.toLongOrDefault

import org.json.JSONException
import org.json.JSONObject

@Keep
class InMobiAdapter : AdNetworkAdapter() {
    /**
     * Each load of a format replaces the earlier reference in its field, so only the last loaded
     * ad of each format can be reached from here.
     */
    private var bannerAd: InMobiBanner? = null
    private var nativeAd: InMobiNative? = null
    private var interstitialAd: InMobiInterstitial? = null
    override val adNetwork = AdNetwork.InMobi
    override val adNetworkName = "inmobi"
    private val tagPrefix = "[Adapter: InMobi]"

    /**
     * Loads one banner with auto-refresh off. On success the InMobi banner is wrapped in a
     * BannerAdView and the bid from the ad meta info is reported, so the auction sees the
     * network's price.
     */
    private fun loadBannerAd(
        context: Context,
        networkPlacementId: String,
        bidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load inmobi banner ads: $networkPlacementId")
        // If initialize has not finished with a working SDK, the load fails at once through the
        // bid listener and no ad object is created.
        if (!InMobiSdk.isSDKInitialized()) {
            handleAdLoadError(bidListener, networkPlacementId, "Failed to load Inmobi Banner Ad: Sdk not initialized!")
            return
        }
        // A placement id that is not a number becomes 0 and the load still goes ahead: "12345"
        // gives 12345, but "abc" gives 0.
        val plmId = networkPlacementId.toLongOrDefault(0)
        val listener = object : BannerAdEventListener() {
            override fun onAdLoadFailed(inMobiBanner: InMobiBanner, inMobiAdRequestStatus: InMobiAdRequestStatus) {
                val failedReason = "$tagPrefix Failed to load Inmobi Banner Ad: ${inMobiAdRequestStatus.statusCode} ${inMobiAdRequestStatus.message}"
                Logger.info("$tagPrefix Failed to load Inmobi Banner Ad ...")
                handleAdLoadError(bidListener, networkPlacementId, failedReason)
            }

            override fun onAdClicked(inMobiBanner: InMobiBanner, params: MutableMap<Any, Any>?) {
                handleAdClicked(adListener, adRequest)
            }

            override fun onAdImpression(inMobiBanner: InMobiBanner) {
                handleAdImpression(adListener, adRequest)
            }

            override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, adMetaInfo: AdMetaInfo) {
                Logger.info("$tagPrefix successfully loaded inmobi banner ads ...")
                val adView = BannerAdView(inMobiBanner, this@InMobiAdapter)
                // The same placement id is passed for both id arguments of handleAdLoaded.
                handleAdLoaded(adView, bidListener, networkPlacementId, networkPlacementId, adMetaInfo.bid)
            }
        }
        val banner = InMobiBanner(context, plmId)
        val adSize = adRequest.adSize
        // The size is applied only when both sides are positive. A missing size, or one side at
        // zero such as 320 by 0, leaves the banner at InMobi's default size.
        if(adSize != null && adSize.width > 0 && adSize.height > 0) {
            banner.setBannerSize(adSize.width, adSize.height)
        }
        // With auto-refresh off, the banner keeps the one loaded creative and does not swap in new
        // ones by itself.
        banner.setEnableAutoRefresh(false)
        banner.setListener(listener)
        banner.load()
        // Kept so that destroyAd can release this banner later.
        bannerAd = banner
    }

    /**
     * Follows the same flow as the banner loader, but this listener also forwards dismissal, and
     * the displayed callback is what counts as the impression.
     */
    private fun loadInterstitialAd(
        context: Context,
        networkPlacementId: String,
        bidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load inmobi interstitial ads: $networkPlacementId")
        if (!InMobiSdk.isSDKInitialized()) {
            handleAdLoadError(bidListener, networkPlacementId, "Failed to load Inmobi Interstitial Ad: Sdk not initialized!")
            return
        }
        val plmId = networkPlacementId.toLongOrDefault(0)
        val listener = object: InterstitialAdEventListener() {
            override fun onAdLoadFailed(
                inMobiInterstitial: InMobiInterstitial,
                inMobiAdRequestStatus: InMobiAdRequestStatus
            ) {
                val failedReason = "$tagPrefix Failed to load Inmobi Interstitial Ad: ${inMobiAdRequestStatus.statusCode} ${inMobiAdRequestStatus.message}"
                Logger.info("$tagPrefix Failed to load Inmobi Interstitial Ad ...")
                handleAdLoadError(bidListener, networkPlacementId, failedReason)
            }

            override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: MutableMap<Any, Any>?) {
                handleAdClicked(adListener, adRequest)
            }

            override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
                Logger.info("$tagPrefix successfully loaded inmobi interstitial ads ...")
                // The wrapper's show call hands off to this InMobi interstitial, so the object
                // must stay alive until it is shown.
                val interstitial = InMobiInterstitialAd(this@InMobiAdapter, inMobiInterstitial)
                handleAdLoaded(interstitial, bidListener, networkPlacementId, networkPlacementId, adMetaInfo.bid)
            }

            override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
                handleAdDismissed(adListener, adRequest)
            }

            // Display is reported as the impression; no other callback in this listener reports
            // one.
            override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
                handleAdImpression(adListener, adRequest)
            }
        }

        val interstitialAd = InMobiInterstitial(context, plmId, listener)
        interstitialAd.load()

        this.interstitialAd = interstitialAd
    }

    /**
     * Maps InMobi's text assets into the SDK's native ad model and attaches an InMobiMediaView to
     * render the media asset.
     */
    private fun loadNativeAd(
        context: Context,
        networkPlacementId: String,
        bidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load inmobi native ads: $networkPlacementId")
        if (!InMobiSdk.isSDKInitialized()) {
            handleAdLoadError(bidListener, networkPlacementId, "Failed to load Inmobi Native Ad: Sdk not initialized!")
            return
        }
        val plmId = networkPlacementId.toLongOrDefault(0)
        val listener = object: NativeAdEventListener() {
            override fun onAdLoadFailed(inMobiNative: InMobiNative, inMobiAdRequestStatus: InMobiAdRequestStatus) {
                val failedReason = "$tagPrefix Failed to load Inmobi native Ad: ${inMobiAdRequestStatus.statusCode} ${inMobiAdRequestStatus.message}"
                handleAdLoadError(bidListener, networkPlacementId, failedReason)
            }

            override fun onAdLoadSucceeded(inMobiNative: InMobiNative, adMetaInfo: AdMetaInfo) {
                Logger.info("$tagPrefix successfully loaded inmobi native ads ...")
                val builder = InMobiNativeAd.Builder(this@InMobiAdapter)
                // A missing title, description or call-to-action text becomes an empty string, so
                // the builder never receives null.
                val adBuilder = builder
                    .title(inMobiNative.adTitle ?: "")
                    .body(inMobiNative.adDescription ?: "")
                    .callToAction(inMobiNative.adCtaText ?: "")
                val mediaView = InMobiMediaView(context)
                mediaView.setNativeAd(inMobiNative)
                val ad = adBuilder.mediaView(mediaView).build()
                // isVideo can be null on the InMobi object; comparing it with true stores false
                // when it is null.
                ad.adInfo["isVideo"] = inMobiNative.isVideo == true
                // Report ad loaded
                handleAdLoaded(ad, bidListener, networkPlacementId, networkPlacementId, adMetaInfo.bid)
            }

            override fun onAdImpression(inMobiNative: InMobiNative) {
                // Report ad impression
                handleAdImpression(adListener, adRequest)
            }
            override fun onAdClicked(inMobiNative: InMobiNative) {
                handleAdClicked(adListener, adRequest)
            }
        }

        // Kept in nativeAd so that prepareViewForInteraction can later report clicks on this ad.
        val imn = InMobiNative(context, plmId, listener)
        imn.load()
        nativeAd = imn
    }

    /**
     * The banner and native ads are destroyed through the SDK before their fields are cleared,
     * while the interstitial field is only set to null.
     */
    override fun destroyAd() {
        bannerAd?.destroy()
        bannerAd = null
        nativeAd?.destroy()
        nativeAd = null
        interstitialAd = null
    }

    /**
     * Calls the base initializer first, then requires a non-empty inmobi_account_id string. A
     * missing key, a non-string value or an empty string reports FAILURE at once, and the SDK is
     * never started.
     */
    override fun initialize(initParams :InitializationParameters, adapterInitListener: AdapterInitListener, context: Context) {
        super.initialize(initParams, adapterInitListener, context)
        val accountId = initParams.parameters["inmobi_account_id"] as? String
        if(accountId.isNullOrEmpty()) {
            Logger.info("$tagPrefix InMobiAdapter initialize failed: Account Id not found")
            adapterInitListener.onComplete(AdNetwork.InMobi, AdapterInitStatus.FAILURE, AdapterInitStatus.FAILURE.message)
            return
        } else {
            // SDK setup runs on an IO coroutine, so initialize returns before the outcome is
            // known; the listener hears back only from InMobi's completion callback.
            CoroutineScope(Dispatchers.IO).launch {
                val consentJson = JSONObject()
                if (initParams.isInTestMode) {
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
                }
                // A JSONException only logs a warning, and init still runs with whatever keys were
                // added before the failure.
                try {
                    consentJson.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, initParams.hasUserConsent())
                    consentJson.put("gdpr", "0")
                    consentJson.put(InMobiSdk.IM_GDPR_CONSENT_IAB, initParams.consentString)
                } catch (e : JSONException) {
                    Logger.warning("$tagPrefix create InMobi consent json object failed: $e")
                }
                // The age restriction flag is set before init so it is already in place when the
                // SDK starts.
                InMobiSdk.setIsAgeRestricted(initParams.isAgeRestrictedUser)
                InMobiSdk.init(context, accountId, consentJson, object : SdkInitializationListener {
                    override fun onInitializationComplete(error: Error?) {
                        // A non-null error means failure, and its text becomes the status message;
                        // null means success.
                        if(error != null) {
                            Logger.info("$tagPrefix InMobi init failed: $error")
                            adapterInitListener.onComplete(AdNetwork.InMobi, AdapterInitStatus.FAILURE, error.toString())
                        } else {
                            adapterInitListener.onComplete(AdNetwork.InMobi, AdapterInitStatus.SUCCESS, AdapterInitStatus.SUCCESS.message)
                        }
                    }
                })
            }
        }
    }

    override fun loadAdCreative(
        bidResponse: AdResult?,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo,
    ) {
        super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)

        // Only banner, native and interstitial are handled. Any other format reports a load error
        // through the auction listener and creates no ad.
        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                loadBannerAd(context, bidderPlacementId, auctionBidListener, adRequest, adListener)
            }
            AdFormat.NATIVE -> {
                loadNativeAd(context, bidderPlacementId, auctionBidListener, adRequest, adListener)
            }
            AdFormat.INTERSTITIAL -> {
                loadInterstitialAd(context, bidderPlacementId, auctionBidListener, adRequest, adListener)
            }
            else -> {
                handleAdLoadError(auctionBidListener,  bidderPlacementId, "Failed to load Inmobi Ad: Unsupported Ad Format: ${adRequest.adFormat}")
            }
        }
    }

    /**
     * Uses the adapter's last loaded InMobiNative, not the nativeAd argument. It does nothing if
     * the view is not a NativeAdView or no native ad is held.
     */
    override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {
        if (nativeAdView is NativeAdView) {
            this.nativeAd?.let { inMobiNative ->
                nativeAdView.let { view ->
                    listOfNotNull(
                        view.adTitleView,
                        view.adBodyView,
                        view.advertiserView,
                        view.adCallToActionView,
                        view.adMediaView
                    ).forEach {
                        // Each present asset view, such as the title or media, reports the click
                        // to InMobi and opens the landing page; listOfNotNull skips views that are
                        // null.
                        it.setOnClickListener { inMobiNative.reportAdClickAndOpenLandingPage() }
                    }
                }
            }
        }
    }
}
