/*
 * Connects the MobileFuse SDK to the mediation platform as one ad network adapter. initialize sets
 * test mode and COPPA privacy, then starts SDK init on an IO coroutine and reports success or
 * failure to the init listener. loadAdCreative routes a request by ad format to a banner, native
 * or interstitial loader, and each loader builds a MobileFuse ad, keeps it in a field, attaches a
 * listener and calls loadAd. The listener callbacks send the first load outcome to the auction
 * listener through the base class handlers, and send later clicks, impressions and dismissals to
 * the ad listener. destroyAd releases the held ads, and prepareViewForInteraction registers views
 * on the held native ad.
 */
package com.almevia.mobilefuseadapter

import bidding.AdResult
import android.content.Context
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseNativeAd
import com.mobilefuse.sdk.MobileFuseSettings
import com.mobilefuse.sdk.SdkInitListener
import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences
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

class MobileFuseAdapter: AdNetworkAdapter() {

    /**
     * Prefix for the log lines written by the load paths, so this adapter's messages can be told
     * apart.
     */
    private val tagPrefix = "[Adapter: MobileFuse]"

    override val adNetworkName: String
        get() = "mobilefuse"

    override val adNetwork: AdNetwork
        get() = AdNetwork.MobileFuse

    /**
     * Each field holds only the most recent ad of its format, because each loader overwrites it;
     * destroyAd and prepareViewForInteraction act on whatever these fields hold.
     */
    private var bannerAd: MobileFuseBannerAd? = null
    private var nativeAd: MobileFuseNativeAd? = null
    private var interstitialAd: MobileFuseInterstitialAd? = null

    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        // Runs the base class setup before any MobileFuse call is made.
        super.initialize(initParams, adapterInitListener, context)

        // SDK setup runs in a new coroutine on the IO dispatcher, so initialize returns at once
        // and the result arrives only through adapterInitListener.
        CoroutineScope(Dispatchers.IO).launch {
            // Test mode is only ever switched on here; a false flag leaves the SDK setting as it
            // was.
            if (initParams.isInTestMode) {
                MobileFuseSettings.setTestMode(true)
            }
            // Privacy preferences are set before MobileFuse.init, so the COPPA flag from the
            // parameters is in place when init starts; COPPA is the only field set on the builder.
            val builder = MobileFusePrivacyPreferences.Builder()
                .setSubjectToCoppa(initParams.isAgeRestrictedUser)
            MobileFuse.setPrivacyPreferences(builder.build())

            MobileFuse.init(object : SdkInitListener {
                // Both outcomes report to the same listener with AdNetwork.MobileFuse and the
                // status's own message, so callers tell them apart only by the status value.
                override fun onInitError() {
                    Logger.info("MobileFuse init failed")
                    adapterInitListener.onComplete(
                        AdNetwork.MobileFuse, AdapterInitStatus.FAILURE, AdapterInitStatus.FAILURE.message
                    )
                }

                override fun onInitSuccess() {
                    adapterInitListener.onComplete(
                        AdNetwork.MobileFuse, AdapterInitStatus.SUCCESS, AdapterInitStatus.SUCCESS.message
                    )
                }
            })
        }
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
        // The base implementation gets every argument first, then a loader is picked by format;
        // each loader reports back later through auctionBidListener.
        super.loadAdCreative(
            bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo
        )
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
                // Formats other than banner, native and interstitial fail at once through the
                // shared error handler, with the format named in the message, and no SDK call is
                // made.
                handleAdLoadError(
                    auctionBidListener, bidderPlacementId,
                    "Failed to load MobileFuse Ad: Unsupported Ad Format: ${adRequest.adFormat}"
                )
            }
        }
    }

    /**
     * Clears all three fields: the banner is destroyed, the native ad has its registered views
     * unregistered, and the interstitial reference is only dropped; ?. skips any field that is
     * already null.
     */
    override fun destroyAd() {
        bannerAd?.destroy()
        bannerAd = null
        nativeAd?.unregisterViews()
        nativeAd = null
        interstitialAd = null
    }

    private fun loadBannerAd(
        context: Context, bidderPlacementId: String, auctionBidListener: AuctionBidListener,
        adRequest: AdRequest, adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load mobilefuse banner ads: $bidderPlacementId")

        // Maps the requested size to a MobileFuse size by exact width and height: 300x50, 320x50,
        // 300x250 and 728x90 get fixed sizes, any other pair such as 320x100 falls back to
        // BANNER_ADAPTIVE, and only a missing size gives null.
        val adSize = adRequest.adSize
        var mfAdSize: MobileFuseBannerAd.AdSize? = null
        mfAdSize = if (adSize != null) {
            if (adSize.width == 300 && adSize.height == 50) {
                MobileFuseBannerAd.AdSize.BANNER_300x50
            } else if (adSize.width == 320 && adSize.height == 50) {
                MobileFuseBannerAd.AdSize.BANNER_320x50
            } else if (adSize.width == 300 && adSize.height == 250) {
                MobileFuseBannerAd.AdSize.BANNER_300x250
            } else if (adSize.width == 728 && adSize.height == 90) {
                MobileFuseBannerAd.AdSize.BANNER_728x90
            } else {
                MobileFuseBannerAd.AdSize.BANNER_ADAPTIVE
            }
        } else null

        // A null size, which happens only when the request has no size, fails through onError
        // directly, before any banner is created or stored.
        if (mfAdSize == null) {
            auctionBidListener.onError("Failed to load MobileFuse Ad: invalid ad size.")
            return
        }

        // The new banner replaces bannerAd before loading starts, so destroyAd acts on it even
        // while the load is pending.
        bannerAd = MobileFuseBannerAd(context, bidderPlacementId, mfAdSize).apply {
            // Autorefresh is turned off for every banner this adapter creates.
            setAutorefreshEnabled(false)
            setListener(object : MobileFuseBannerAd.Listener {
                // Each listener object has its own flag, so only the first of loaded, error or
                // not-filled reaches the auction listener; for example, a no-fill followed by an
                // error reports only the no-fill. Clicks and renders are not gated.
                private var isLoadResultNotified = false
                override fun onAdClicked() {
                    handleAdClicked(adListener, adRequest)
                }

                override fun onAdCollapsed() {}

                override fun onAdError(adError: AdError) {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix failed to load mobilefuse banner ads ...${adError.errorCode}")
                    handleAdLoadError(
                        auctionBidListener, bidderPlacementId,
                        "Failed to load MobileFuse banner Ad: ${adError.errorMessage}"
                    )
                }

                override fun onAdExpanded() {}

                override fun onAdExpired() {}

                override fun onAdLoaded() {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix successfully loaded mobilefuse banner ads ...")

                    // The banner itself is wrapped in a BannerAdView tied to this adapter; the
                    // placement id is passed twice, and the price falls back to 0.0 when
                    // winningBidInfo?.cpmPrice is null.
                    handleAdLoaded(
                        BannerAdView(this@apply, this@MobileFuseAdapter),
                        auctionBidListener,
                        bidderPlacementId,
                        bidderPlacementId,
                        winningBidInfo?.cpmPrice ?: 0.0,
                    )
                }

                override fun onAdNotFilled() {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix failed to load mobilefuse banner ads ... no fill")
                    handleAdLoadError(
                        auctionBidListener, bidderPlacementId,
                        "Failed to load MobileFuse banner Ad: ad not filled"
                    )
                }

                override fun onAdRendered() {
                    // For banners, the render callback is what gets reported as the impression.
                    handleAdImpression(adListener, adRequest)
                }
            })
            loadAd()
        }
    }

    private fun loadInterstitialAd(
        context: Context, bidderPlacementId: String, auctionBidListener: AuctionBidListener,
        adRequest: AdRequest, adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load mobilefuse interstitial ads: $bidderPlacementId")

        // The ad is stored in interstitialAd before loadAd runs, so destroyAd can clear it while
        // the load is pending.
        interstitialAd = MobileFuseInterstitialAd(context, bidderPlacementId).apply {
            setListener(object : MobileFuseInterstitialAd.Listener {
                private var isLoadResultNotified = false

                // Like error and no-fill, this callback checks and sets the flag, so a later
                // error is not reported after a load.
                override fun onAdLoaded() {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix successfully loaded mobilefuse interstitial ads ...")
                    // The platform receives a MobileFuseMspInterstitialAd that wraps this SDK ad
                    // and shows it later through the wrapper's show.
                    handleAdLoaded(
                        MobileFuseMspInterstitialAd(
                            this@MobileFuseAdapter, this@apply
                        ), auctionBidListener,
                        bidderPlacementId,
                        bidderPlacementId,
                        winningBidInfo?.cpmPrice ?: 0.0,
                    )
                }

                override fun onAdError(error: AdError?) {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix failed to load mobilefuse interstitial ads ...${error?.errorCode}")
                    handleAdLoadError(
                        auctionBidListener, bidderPlacementId,
                        "Failed to load MobileFuse interstitial Ad: ${error?.errorMessage}"
                    )
                }

                override fun onAdExpired() {
                }

                override fun onAdClosed() {
                    // Closing the full-screen ad is reported as a dismissal, and this is not gated
                    // by the load flag.
                    handleAdDismissed(adListener, adRequest)
                }

                override fun onAdNotFilled() {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix failed to load mobilefuse interstitial ads ... no fill")
                    handleAdLoadError(
                        auctionBidListener, bidderPlacementId,
                        "Failed to load MobileFuse interstitial Ad: ad not filled"
                    )
                }

                override fun onAdRendered() {
                    handleAdImpression(adListener, adRequest)
                }

                override fun onAdClicked() {
                    handleAdClicked(adListener, adRequest)
                }
            })
            loadAd()
        }
    }

    private fun loadNativeAd(
        context: Context, bidderPlacementId: String, auctionBidListener: AuctionBidListener,
        adRequest: AdRequest, adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load mobilefuse native ads: $bidderPlacementId")

        // Stored in nativeAd before loading, because prepareViewForInteraction reads this field
        // rather than the platform NativeAd it is given.
        nativeAd = MobileFuseNativeAd(context, bidderPlacementId).apply {
            setListener(object : MobileFuseNativeAd.Listener {
                private var isLoadResultNotified = false

                override fun onAdClicked() {
                    handleAdClicked(adListener, adRequest)
                }

                override fun onAdError(error: AdError) {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix failed to load mobilefuse native ads ...${error.errorCode}")
                    handleAdLoadError(
                        auctionBidListener, bidderPlacementId,
                        "Failed to load MobileFuse native Ad: ${error.errorMessage}"
                    )
                }

                override fun onAdExpired() {
                }

                // As with interstitials, a successful load sets the notified flag.
                override fun onAdLoaded() {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix successfully loaded mubilefuse native ads ...")

                    // Copies the SDK's text assets into the platform builder;
                    // MobileFuseMspNativeAd.Builder builds the result, so view binding routes back
                    // to this adapter.
                    val builder = MobileFuseMspNativeAd.Builder(this@MobileFuseAdapter)
                        .title(getTitle(""))
                        .body(getDescriptionText(""))
                        .advertiser(getSponsoredText(""))
                        .callToAction(getCtaButtonText(""))
                        .apply {
                            // A media view is added only when the SDK supplies main content.
                            mainContentView?.let { mediaView(it) }
                        }
                    builder.build().apply {
                        // Records in adInfo whether the main content is video before the built ad
                        // goes to the auction.
                        adInfo["isVideo"] = hasMainVideo()
                        handleAdLoaded(
                            this, auctionBidListener,
                            bidderPlacementId,
                            bidderPlacementId,
                            winningBidInfo?.cpmPrice ?: 0.0,
                        )
                    }
                }

                override fun onAdNotFilled() {
                    if (isLoadResultNotified) return
                    isLoadResultNotified = true

                    Logger.info("$tagPrefix failed to load mobilefuse native ads ... no fill")
                    handleAdLoadError(
                        auctionBidListener, bidderPlacementId,
                        "Failed to load MobileFuse native Ad: ad not filled"
                    )
                }

                override fun onAdRendered() {
                    handleAdImpression(adListener, adRequest)
                }
            })
            loadAd()
        }
    }

    override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {
        // Binds a NativeAdView to the MobileFuse ad held in the field and ignores the nativeAd
        // argument; any other view type, or no held native ad, returns without registering.
        if (nativeAdView !is NativeAdView)
            return
        val mobileFuseAd = this.nativeAd ?: return

        // Registers the root view and the title, body, advertiser, call-to-action and media views;
        // destroyAd undoes this with unregisterViews.
        mobileFuseAd.registerViewForInteraction(
            nativeAdView,
            mutableListOf(
                nativeAdView.adTitleView,
                nativeAdView.adBodyView,
                nativeAdView.advertiserView,
                nativeAdView.adCallToActionView,
                nativeAdView.adMediaView
            )
        )
    }
}
