/*
 * Bridges a header-bidding SDK into the mediation framework's AdNetworkAdapter. initialize sets
 * shared SDK settings (API key, host URL, enabled flag, timeoutMillis of 10000) and reports
 * SUCCESS or FAILURE to the AdapterInitListener when the SDK's init callback fires. loadAdCreative
 * requires a winning bid from the auction result, then dispatches by requested format to a banner,
 * interstitial or native loader. For multi-format requests it dispatches on the winning bid's
 * adType string instead. The loaders turn SDK callbacks into the base class's handleAdLoaded,
 * handleAdLoadError, handleAdClicked, handleAdImpression and handleAdDismissed calls, and keep the
 * banner view and interstitial controller in fields so destroyAd can tear them down.
 */
package com.almevia.prebidadapter

import app.ads.AdSize2
import sdkcore.FollowSuggestionDocListener
import sdkcore.TimestampStore
import app.ads.display.AdFormatType
import errors.AdError2
import app.sdk.SdkInitError
import adunit.BannerAd2
import adlistener.AdListener2
import adconfig.AdView2
import bidding.AdResult
import bidding.WinningBid
import ads.prebid.AdRequestState
import broadcast.BoltsMeasurement
import app.tasks3.TaskRaceContinuation
import interstitialevents.InterstitialEventListener
import app.sdk2.SdkInitListener
import requests.BidRequester

import android.content.Context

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
import com.almevia.msp.util.getBidder

import java.util.EnumSet

/**
 * Holds at most one banner view and one interstitial controller at a time; a later load of the
 * same format overwrites the field, so destroyAd acts only on the most recent one.
 */
class PrebidAdapter : AdNetworkAdapter() {
    private val tagPrefix = "[Adapter: Prebid]"
    /**
     * Assigned by loadBannerAd and detached and destroyed in destroyAd.
     */
    private var bannerView: BannerAd2? = null
    /**
     * Assigned by loadInterstitialAd, read by its ready callback to build the
     * PrebidInterstitialAd, and reset to null in destroyAd.
     */
    private var interstitialController: AdRequestState? = null
    override val adNetwork = AdNetwork.Prebid
    override fun initialize(
        initParams: InitializationParameters, adapterInitListener: AdapterInitListener, context: Context
    ) {
        super.initialize(initParams, adapterInitListener, context)
        // These settings are written on statically accessed SDK objects before init is called, so
        // they are shared by every adapter instance rather than kept per adapter.
        TimestampStore.prebidApiKey = initParams.prebidAPIKey
        FollowSuggestionDocListener.CUSTOM.hostUrl = initParams.prebidHostUrl
        TimestampStore.enabled = true
        TimestampStore.timeoutMillis = 10000
        TimestampStore.init(context, object : SdkInitListener {
            override fun onSdkInit() {
                adapterInitListener.onComplete(
                    AdNetwork.Prebid, AdapterInitStatus.SUCCESS, AdapterInitStatus.SUCCESS.message
                )

            }

            // Falls back to the generic FAILURE message when the SDK gives no error object or the
            // error has no text.
            override fun onSdkFailedToInit(error: SdkInitError?) {
                adapterInitListener.onComplete(
                    AdNetwork.Prebid, AdapterInitStatus.FAILURE, error?.error ?: AdapterInitStatus.FAILURE.message
                )
            }
        })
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
        // The loaders and adNetworkName below read the inherited bidResponse property, not this
        // parameter.
        super.loadAdCreative(
            bidResponse, auctionBidListener, context,
            adRequest, adListener, bidderPlacementId, bidderInfo
        )
        val placementId = adRequest.placementId
        val winnerBid = bidResponse?.winningBid
        // Covers both a null response and a response without a winning bid; the error is reported
        // and no loader runs.
        if (winnerBid == null) {
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load prebid Ad: No Winning bid returned"
            )
            return
        }

        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                loadBannerAd(
                    context,
                    placementId,
                    winnerBid,
                    adRequest,
                    adListener,
                    auctionBidListener,
                    bidderPlacementId
                )
            }

            AdFormat.NATIVE -> {
                loadNativeAd(
                    context,
                    placementId,
                    winnerBid,
                    adRequest,
                    adListener,
                    auctionBidListener,
                    bidderPlacementId
                )
            }

            AdFormat.INTERSTITIAL -> {
                loadInterstitialAd(
                    context,
                    placementId,
                    winnerBid,
                    adRequest,
                    adListener,
                    auctionBidListener,
                    bidderPlacementId
                )
            }

            // Matches the adType string exactly: "banner" goes to the banner loader and "native"
            // to the native loader, which always fails; anything else, e.g. "video", is reported
            // as unsupported.
            AdFormat.MULTI_FORMAT -> {
                when (val adType = winnerBid.bidDetails.adType) {
                    "banner" -> loadBannerAd(
                        context, placementId, winnerBid, adRequest, adListener, auctionBidListener,
                        bidderPlacementId
                    )

                    "native" -> loadNativeAd(
                        context, placementId, winnerBid, adRequest, adListener, auctionBidListener,
                        bidderPlacementId
                    )

                    else -> {
                        handleAdLoadError(
                            auctionBidListener,
                            bidderPlacementId,
                            "Failed to load prebid Ad: Unsupported Ad type: $adType"
                        )
                    }
                }
            }

            else -> {
                // Reached by any format other than BANNER, NATIVE, INTERSTITIAL and MULTI_FORMAT.
                handleAdLoadError(
                    auctionBidListener,
                    bidderPlacementId,
                    "Failed to load prebid Ad: Unsupported Ad Format: ${adRequest.adFormat}"
                )
            }
        }
    }

    private fun loadBannerAd(
        context: Context,
        adUnitId: String,
        winnerBid: WinningBid,
        adRequest: AdRequest,
        adListener: AdListener,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // Defaults to 320x50 when the request carries no size; a request sized 300x250 yields
        // AdSize2(300, 250) instead.
        var adSize = AdSize2(320, 50)
        val requestedSize = adRequest.adSize
        if (requestedSize != null) {
            adSize = AdSize2(requestedSize.width, requestedSize.height)
        }
        bannerView = BannerAd2(context, adRequest.placementId, adSize)
        // Attaches the inherited bidResponse rather than winnerBid.
        bannerView?.setBidResponse(bidResponse)
        bannerView?.setBannerListener(object : AdListener2 {
            override fun onAdLoaded(bannerAd: BannerAd2?) {
                // The SDK's banner is wrapped in the framework's BannerAdView tied to this
                // adapter; the !! throws if the SDK passes null.
                val msBannerView = BannerAdView(bannerAd!!, this@PrebidAdapter)
                Logger.info("$tagPrefix Prebid banner ad loaded successfully.")
                // The price falls back to 0.0 when the inherited response has no winning bid.
                handleAdLoaded(
                    msBannerView,
                    auctionBidListener,
                    bidderPlacementId,
                    bidderPlacementId,
                    bidResponse?.winningBid?.price ?: 0.0
                )
            }

            // No action here; only the loaded and failed callbacks settle the auction outcome.
            override fun onBidResponse(bannerAd: BannerAd2?) {
            }

            override fun onAdFailed(bannerAd: BannerAd2?, e: AdError2?) {
                Logger.info("$tagPrefix Failed to load Prebid banner Ad: ${e?.message}")
                handleAdLoadError(
                    auctionBidListener,
                    bidderPlacementId,
                    "Failed to load Prebid banner Ad: ${e?.message}"
                )
            }
            override fun onAdClicked(ad: BannerAd2?) {
                handleAdClicked(adListener, adRequest)
            }

            override fun onAdDisplayed(ad: BannerAd2?) {
                handleAdImpression(adListener, adRequest)
            }

            override fun onAdClosed(ad: BannerAd2?) {}
        })
        // load is called last, after the bid response and listener are attached.
        bannerView?.load()
    }

    private fun loadInterstitialAd(
        context: Context,
        adUnitId: String,
        winnerBid: WinningBid,
        adRequest: AdRequest,
        adListener: AdListener,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        Logger.info("$tagPrefix start to load prebid interstitial ads: $bidderPlacementId")

        // The interstitial request view is named after adUnitId, which loadAdCreative passes as
        // the request's placementId, and accepts banner and video creatives.
        val adView = AdView2()
        adView.adUnitName = adUnitId
        adView.setAdFormats(EnumSet.of(AdFormatType.BANNER, AdFormatType.VIDEO))
        adView.timeoutValue = 6
        try {
            // The controller goes into the field before any callback can fire, so
            // onInterstitialReadyForDisplay can read it back.
            interstitialController = AdRequestState(context, object : InterstitialEventListener {
                override fun onInterstitialFailedToLoad(error: AdError2?) {
                    Logger.info("$tagPrefix Failed to load Prebid interstitial Ad: ${error?.message}")
                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load Prebid interstitial Ad: ${error?.message}"
                    )
                }

                override fun onInterstitialReadyForDisplay() {
                    Logger.info("$tagPrefix successfully loaded Prebid interstitial ad")
                    // If destroyAd has already cleared the field, the ready callback ends without
                    // reporting a load.
                    val controller = interstitialController
                    if (controller == null) {
                        return
                    }
                    val interstitialAd =
                        PrebidInterstitialAd(this@PrebidAdapter, controller)
                    // Unlike the banner path, this passes adUnitId as the fourth argument and uses
                    // winnerBid's price directly.
                    handleAdLoaded(
                        interstitialAd,
                        auctionBidListener,
                        bidderPlacementId,
                        adUnitId,
                        winnerBid.price
                    )
                }

                override fun onInterstitialClicked() {
                    handleAdClicked(adListener, adRequest)
                }

                override fun onInterstitialClosed() {
                    // Only the interstitial path reports dismissal; the banner listener's close
                    // callback does nothing.
                    handleAdDismissed(adListener, adRequest)
                }

                override fun onInterstitialDisplayed() {
                    handleAdImpression(adListener, adRequest)
                }
            })
            // The local copy of the inherited property allows the smart cast inside the null
            // check.
            val bidResponse = bidResponse
            if (bidResponse != null) {
                // The winning bid's cacheId is passed as the view's keywords; it stays null if the
                // winning bid or its details are missing.
                val cacheKey = bidResponse.getWinningBid()?.bidDetails?.cacheId
                adView.keywords = cacheKey
            }
            // When the response carries a configurer, it sees the adView after its keywords are
            // set.
            bidResponse!!.configurer?.configure(adView)
            val bidRequester = BidRequester()
            // requestBids receives the response plus a continuation holding the controller, the
            // response and the configured adView.
            bidRequester.requestBids(
                bidResponse, TaskRaceContinuation(
                    interstitialController,
                    bidResponse,
                    adView
                )
            )
        } catch (e: AdError2) {
            // Only AdError2 is caught here; any other exception propagates to the caller of
            // loadAdCreative.
            Logger.info("$tagPrefix Failed to load Prebid interstitial Ad: ${e?.message}")
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load Prebid interstitial Ad: ${e?.message}"
            )
        }
    }

    private fun loadNativeAd(
        context: Context,
        adUnitId: String,
        winnerBid: WinningBid,
        adRequest: AdRequest,
        adListener: AdListener,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // Native ads are never loaded; both NATIVE and multi-format "native" requests end in this
        // error.
        Logger.info("$tagPrefix Failed to load Prebid native Ad: not supported")
        handleAdLoadError(
            auctionBidListener,
            bidderPlacementId,
            "Failed to load Prebid native Ad: not supported"
        )
    }

    override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {
    }

    override fun destroyAd() {
        // The listener is detached before destroy so the destroyed banner sends no further
        // callbacks into this adapter.
        bannerView?.setBannerListener(null)
        bannerView?.destroy()
        // Interstitial teardown releases the obstruction manager and unregisters the viewability
        // tracker from BoltsMeasurement using the tracker's own context. It then clears that
        // context and the tracker reference, and hides, cancels and empties any video dialog left
        // by PrebidInterstitialAd.
        interstitialController?.run {
            val obstructionManager = view.obstructionManager
            obstructionManager?.release()
            view.viewabilityTracker?.let { tracker ->
                tracker.context?.let { trackerContext ->
                    BoltsMeasurement.getInstance(trackerContext).removeListener(tracker)
                    tracker.context = null
                }
                view.viewabilityTracker = null
            }
            view.videoDialog?.run {
                hide()
                cancel()
                container?.run {
                    removeAllViews()
                }
            }
        }
        // Clearing the field makes a later ready callback return early instead of reporting a
        // load.
        interstitialController = null
    }

    override val adNetworkName: String
        get() {
            // Maps the winning bid's bidderCode through getBidder; yields "unknown" when there is
            // no response, no winning bid, no bidder code, or getBidder gives null.
            return bidResponse?.winningBid?.bidderCode?.let { getBidder(it) } ?: "unknown"
        }
}
