/*
 * Bridges the mediation platform's adapter interface to the Audience Network bidding SDK.
 * initialize starts the SDK and bidding kit on a background coroutine and reports success.
 * loadAdCreative then turns the auction's winning bid into a FacebookBid and, by bid format and
 * request format, loads a native, interstitial or banner ad with the bid payload. Each loader
 * builds an SDK listener that, on load, stores the ad in a field and hands a platform wrapper to
 * handleAdLoaded, while clicks, impressions and dismissals go to the base class handlers.
 * destroyAd, isAdInvalid and prepareViewForInteraction act on those fields, so they only have an
 * effect after a load has succeeded.
 */
package com.almevia.facebookadapter

import bidding.AdResult
import bidding.WinningBid

import android.app.Activity
import android.content.Context
import android.view.View

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.biddingkit.bridge.BiddingKit
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookAdapter : AdNetworkAdapter() {
    private val tagPrefix = "[Adapter: Facebook]"
    /**
     * These fields hold the most recently loaded ad of each kind and are set only inside
     * onAdLoaded callbacks.
     */
    private var adView: AdView? = null
    private var nativeAd: NativeAd? = null
    private var interstitialAd: InterstitialAd? = null

    override val metadata = Metadata("6.17.0")
    override val adNetworkName = "facebook"
    override val adNetwork = AdNetwork.Facebook

    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        // The base class receives the parameters and listener before the background work starts.
        super.initialize(initParams, adapterInitListener, context)
        // All start-up work runs in an IO-dispatched coroutine, so initialize returns before the
        // SDK is ready and onComplete runs on a background thread. The status is SUCCESS every
        // time the steps before onComplete return.
        CoroutineScope(Dispatchers.IO).launch {
            // The do-not-sell choice would go to the SDK before AudienceNetworkAds.initialize.
            updateFbCCPA(initParams.isDoNotSell)

            AudienceNetworkAds.initialize(context)
            BiddingKit.init(context)
            // The bidder token is fetched here only to be logged along with how long the fetch
            // took; a 40 ms fetch, for example, logs 40. The token is not kept.
            val t1 = System.currentTimeMillis()
            val fbToken = getBidderToken(context)
            Logger.verbose("FacebookAdapter. Got Facebook token: $fbToken")
            Logger.verbose("Time spent getting fb token: ${System.currentTimeMillis() - t1}")
            adapterInitListener.onComplete(
                AdNetwork.Facebook, AdapterInitStatus.SUCCESS,
                AdapterInitStatus.SUCCESS.message
            )
        }
    }

    private fun getBidderToken(context: Context): String {
        return BidderTokenProvider.getBidderToken(context)
    }

    private fun updateFbCCPA(shouldNotSell: Boolean) {
        // Audience Network 5.8.0, the version served here, has no data processing options
        // (AdSettings.setDataProcessingOptions with "LDU" came later), so the do-not-sell choice
        // cannot be handed to it.
    }

    override fun destroyAd() {
        // Each held ad is destroyed and its field cleared, so a second call finds only nulls and
        // does nothing, and isAdInvalid then returns false.
        nativeAd?.destroy()
        nativeAd = null

        adView?.destroy()
        adView = null

        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isAdInvalid(): Boolean {
        // This returns true if any held ad reports itself invalidated. A null field counts as not
        // invalid, so with nothing loaded the result is false.
        return (nativeAd?.isAdInvalidated == true
                || interstitialAd?.isAdInvalidated == true
                || adView?.isAdInvalidated == true)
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
            bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo
        )

        Logger.info("$tagPrefix loadAdCreate for facebook Ads..... : ")
        // Callers must pass a non-null bidResponse. A winning bid drives the load; without one,
        // the auction listener gets an error and nothing is loaded.
        bidResponse!!.winningBid?.also { bid ->
            val fbBid = FacebookBid(bid, bid.payload)
            val adType = bid.bidInfo.format
            // The bid's format picks the loader. "native" loads a native ad, and "banner" loads an
            // interstitial when the request's format is INTERSTITIAL and a banner otherwise. Any
            // other value, such as "video", yields "Load FB Ad creative: Unsupported Ad type:
            // video".
            when (adType) {
                "native" -> {
                    loadNativeAd(
                        context,
                        fbBid,
                        bid,
                        adListener,
                        adRequest,
                        auctionBidListener,
                        bidderPlacementId
                    )
                }
                "banner" -> {
                    if (adRequest.adFormat == AdFormat.INTERSTITIAL) {
                        loadInterstitialAd(
                            context,
                            fbBid,
                            bid,
                            adListener,
                            adRequest,
                            auctionBidListener,
                            bidderPlacementId
                        )
                    } else {
                        loadBannerAd(
                            context,
                            fbBid,
                            bid,
                            adListener,
                            adRequest,
                            auctionBidListener,
                            bidderPlacementId
                        )
                    }
                }
                else -> {
                    auctionBidListener.onError(
                        "Load FB Ad creative: Unsupported Ad type: "
                                + adType
                    )
                }
            }
        } ?: run {
            auctionBidListener.onError("Load FB Ad creative: No Winning bid returned")
        }
    }

    private fun loadBannerAd(
        context: Context,
        fbBid: FacebookBid,
        winnerBid: WinningBid,
        adListener: AdListener,
        adRequest: AdRequest,
        bidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        var adView: AdView? = null
        // If the AdView constructor throws, the exception is caught and printed and adView stays
        // null, so the else branch reports the creation failure through handleAdLoadError.
        try {
            adView = AdView(context, fbBid.placementId, fbBid.payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (adView != null) {
            // The listener captures this non-null val rather than the local var.
            val fbAdView = adView
            val adViewListener = object : com.facebook.ads.AdListener {
                override fun onAdLoaded(ad: Ad?) {
                    Logger.info("$tagPrefix successfully loaded facebook banner ads ...")
                    // The field is set only once the SDK reports a load, so destroyAd and
                    // isAdInvalid never see a banner that failed. The reported placement prefers
                    // the SDK's Ad and falls back to the view's own.
                    this@FacebookAdapter.adView = fbAdView
                    handleAdLoaded(
                        BannerAdView(
                            fbAdView, this@FacebookAdapter
                        ),
                        bidListener, bidderPlacementId,
                        ad?.placementId ?: fbAdView.placementId,
                        winnerBid.price)
                }

                override fun onAdClicked(ad: Ad?) {
                    handleAdClicked(adListener, adRequest)
                }

                override fun onLoggingImpression(ad: Ad?) {
                    handleAdImpression(adListener, adRequest)
                }

                override fun onError(ad: Ad?, adError: AdError) {
                    Logger.info(
                        "$tagPrefix Failed to load Facebook Banner Ad: " + adError.errorMessage
                    )
                    // A failed view is destroyed here and never stored in the field, so destroyAd
                    // will not reach it.
                    fbAdView.destroy()
                    handleAdLoadError(bidListener, bidderPlacementId,
                        "Failed to load Facebook Banner Ad: " + adError.errorMessage)
                }
            }
            // The bid payload reaches the banner twice: once through the constructor and again
            // through withBid in the load config.
            adView.loadAd(
                adView
                    .buildLoadAdConfig()
                    .withAdListener(adViewListener)
                    .withBid(fbBid.payload)
                    .build()
            )
        } else {
            Logger.info("$tagPrefix Failed to create Ad view for facebook Ads")
            handleAdLoadError(bidListener, bidderPlacementId,
                "Failed to create Ad view for facebook Ads")
        }
    }

    private fun loadInterstitialAd(
        context: Context,
        fbBid: FacebookBid,
        winnerBid: WinningBid,
        adListener: AdListener,
        adRequest: AdRequest,
        bidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // The interstitial is built with only the placement id; the payload reaches it through
        // withBid at load time.
        val interstitialAd = InterstitialAd(context, fbBid.placementId)
        val interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Logger.info(
                    "$tagPrefix Callback onInterstitialDisplayed is invoked for facebook interstitial ads ..."
                )
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Dismissal is forwarded to the platform listener, whereas display is only logged.
                handleAdDismissed(adListener, adRequest)
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Load failures here go straight to the auction listener with the tag prefix in
                // the message, not through handleAdLoadError.
                bidListener.onError(
                    "$tagPrefix Failed to load Facebook Interstitial Ad: "
                            + adError.errorMessage
                )
            }

            override fun onAdLoaded(ad: Ad) {
                Logger.info("$tagPrefix successfully loaded facebook interstitial ads ...")
                // Storing the ad lets destroyAd and isAdInvalid reach it, and the wrapper given to
                // handleAdLoaded shows it through FacebookInterstitialAd.show.
                this@FacebookAdapter.interstitialAd = interstitialAd
                handleAdLoaded(FacebookInterstitialAd(this@FacebookAdapter, interstitialAd), bidListener,
                    bidderPlacementId, ad.placementId, winnerBid.price)
            }

            override fun onAdClicked(ad: Ad) {
                handleAdClicked(adListener, adRequest)
            }

            override fun onLoggingImpression(ad: Ad) {
                handleAdImpression(adListener, adRequest)
                Logger.info(
                    "$tagPrefix Callback onLoggingImpression is invoked for facebook interstitial ads ..."
                )
            }
        }
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withBid(fbBid.payload)
                .build()
        )
    }

    private fun loadNativeAd(
        context: Context,
        fbBid: FacebookBid,
        winnerBid: WinningBid,
        adListener: AdListener,
        adRequest: AdRequest,
        bidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        val nativeAd = NativeAd(context, fbBid.placementId)
        val adListener2 = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad?) {
                // ignored
            }

            override fun onError(ad: Ad?, error: AdError?) {
                // The SDK may pass a null error, in which case the message ends in "null".
                handleAdLoadError(bidListener, bidderPlacementId,
                    "Failed to load FB native Ad: ${error?.errorMessage}")
                Logger.info(
                    "$tagPrefix Failed to load FB native Ad: ${error?.errorMessage}"
                )
            }

            override fun onAdLoaded(ad: Ad?) {
                Logger.info("$tagPrefix facebook native ad loaded ...")
                // The SDK ad is stored before wrapping so prepareViewForInteraction can later
                // register views on this same ad.
                this@FacebookAdapter.nativeAd = nativeAd
                // Missing text assets become empty strings, while a missing icon leaves iconUrl
                // null. The options view is tied to this ad, and a fresh MediaView is created for
                // the wrapper.
                val fbNativeAd = FacebookNativeAd.Builder(this@FacebookAdapter)
                    .title(nativeAd.adHeadline ?: "")
                    .body(nativeAd.adBodyText ?: "")
                    .advertiser(nativeAd.advertiserName ?: "")
                    .iconUrl(nativeAd.adIcon?.url)
                    .callToAction(nativeAd.adCallToAction ?: "")
                    .optionsView(AdOptionsView(context, nativeAd, null))
                    .mediaView(MediaView(context))
                    .build()
                if (fbNativeAd != null) {
                    // The flag is written into the wrapper's adInfo before handleAdLoaded receives
                    // it.
                    fbNativeAd.adInfo["media_view_bottom_margin"] = true
                    handleAdLoaded(fbNativeAd, bidListener, bidderPlacementId,
                        ad?.placementId ?: nativeAd.placementId,
                        winnerBid.price)
                } else {
                    handleAdLoadError(bidListener, bidderPlacementId,
                        "Failed to create FacebookNativeAd instance")
                }
            }

            override fun onAdClicked(ad: Ad?) {
                handleAdClicked(adListener, adRequest)
            }

            override fun onLoggingImpression(ad: Ad?) {
                handleAdImpression(adListener, adRequest)
            }

        }
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(adListener2)
                .withBid(fbBid.payload).build())
    }

    override fun prepareViewForInteraction(nativeAd: com.almevia.msp.api.NativeAd, nativeAdView: Any) {
        // Only platform NativeAdView instances are handled; any other object is ignored without a
        // report.
        if (nativeAdView is NativeAdView) {
            // Non-null subviews are collected in the order title, body, advertiser, call to
            // action, media, icon, and become the registered views. A layout with only a title and
            // an icon, for example, registers two views.
            val views = mutableListOf<View>()
            nativeAdView.adTitleView?.also { views.add(it) }
            nativeAdView.adBodyView?.also { views.add(it) }
            nativeAdView.advertiserView?.also { views.add(it) }
            nativeAdView.adCallToActionView?.also { views.add(it) }
            nativeAdView.adMediaView?.also { views.add(it) }
            nativeAdView.adIconView?.also { views.add(it) }
            // Registration uses the adapter's stored SDK ad, not the nativeAd argument, and
            // nothing happens if no ad is stored. The argument only supplies the media view, which
            // is passed as null when it is not an SDK MediaView.
            this.nativeAd?.registerViewForInteraction(nativeAdView,
                nativeAd.mediaView as? MediaView, views)
        }
    }

    /**
     * This platform native ad routes its view preparation back to the adapter that built it, so
     * registration reaches that adapter's stored SDK ad.
     */
    class FacebookNativeAd(
        facebookAdapter: FacebookAdapter,
        nativeAdBuilder: com.almevia.msp.api.NativeAd.Builder
    ) : com.almevia.msp.api.NativeAd(facebookAdapter, nativeAdBuilder) {
        override fun prepareViewForInteraction(nativeAdView: Any) {
            getAdNetworkAdapter().prepareViewForInteraction(this, nativeAdView)
        }

        class Builder(private val adNetworkAdapter: FacebookAdapter) :
            com.almevia.msp.api.NativeAd.Builder(adNetworkAdapter) {
            /**
             * The Facebook subclass is returned here so that routing is in place for every ad this
             * builder makes.
             */
            override fun build(): com.almevia.msp.api.NativeAd {
                return FacebookNativeAd(adNetworkAdapter, this)
            }
        }
    }

    class FacebookInterstitialAd(
        facebookAdapter: FacebookAdapter,
        private val interstitialAd: InterstitialAd
    ) : com.almevia.msp.api.InterstitialAd(facebookAdapter) {
        override fun show(activity: Activity) {
            // Only a loaded ad that is not invalidated is shown; otherwise the call does nothing
            // and reports nothing.
            if (interstitialAd.isAdLoaded && !interstitialAd.isAdInvalidated) {
                interstitialAd.show()
            }
        }
    }
}
