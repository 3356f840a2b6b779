/*
 * Connects the PubMatic OpenWrap SDK to the mediation adapter base class. It loads banner,
 * interstitial and native ads and reports each outcome through the base class's handle* helpers.
 * initialize stores the publisher id in the companion object and starts the SDK. Every later load
 * reads that id in prepareToLoad, together with the profile and ad unit parsed from the placement
 * id, so a load made before a valid initialize ends in a load error. loadAdCreative picks the
 * loader by ad format, and each loader keeps its SDK object in a field so destroyAd can release
 * it; native ads are also held until prepareViewForInteraction renders them into the publisher's
 * NativeAdView.
 */
package com.almevia.pubmaticadapter

import bidding.AdResult
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.AdSize
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger
import com.almevia.pubmaticadapter.Utils.moveChildren
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.nativead.POBNativeAd
import com.pubmatic.sdk.nativead.POBNativeAdListener
import com.pubmatic.sdk.nativead.POBNativeAdLoader
import com.pubmatic.sdk.nativead.POBNativeAdLoaderListener
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType
import com.pubmatic.sdk.nativead.views.POBNativeAdMediumTemplateView
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class PubMaticAdapter : AdNetworkAdapter() {
    override val adNetworkName = "pubmatic"

    override val adNetwork = AdNetwork.PubMatic

    /**
     * Replaced by each interstitial load and released and cleared by destroyAd.
     */
    private var interstitialAd: POBInterstitial? = null

    /**
     * Set only when a native load succeeds; prepareViewForInteraction returns early while it is
     * null.
     */
    private var nativeAd: POBNativeAd? = null

    /**
     * Assigned together with nativeAd on a successful native load and passed to both renderAd and
     * registerViewForInteraction.
     */
    private var nativeAdListener: POBNativeAdListener? = null

    /**
     * Replaced by each banner load and released and cleared by destroyAd.
     */
    private var bannerAd: POBBannerView? = null

    private val tagPrefix = "[Adapter: PubMatic]"

    /**
     * Parses the placement, maps the requested size, then creates and loads a POBBannerView whose
     * callbacks forward to the base class. An exception thrown by prepareToLoad becomes a load
     * error instead of propagating to the caller.
     */
    private fun loadBannerAd(
        context: Context,
        bidderPlacementId: String,
        auctionBidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load pubmatic banner ads: $bidderPlacementId")
        runCatching { prepareToLoad(bidderPlacementId) }.onSuccess { (publisherId, profileId, adUnitId) ->
            val adSize = adRequest.adSize.let {
                // Known sizes map to SDK constants. A null size, or one with a zero or negative
                // side, gives null. Any other positive size is passed through as-is: 320x50 gives
                // BANNER_SIZE_320x50, 468x60 gives POBAdSize(468, 60), and 0x50 gives null.
                when {
                    it?.width == 320 && it.height == 50 -> POBAdSize.BANNER_SIZE_320x50
                    it?.width == 300 && it.height == 250 -> POBAdSize.BANNER_SIZE_300x250
                    it?.width == 728 && it.height == 90 -> POBAdSize.BANNER_SIZE_728x90
                    it == null || it.width <= 0 || it.height <= 0 -> null
                    else -> POBAdSize(it.width, it.height)
                }
            }
            if (adSize == null) {
                handleAdLoadError(
                    auctionBidListener,
                    bidderPlacementId,
                    "Failed to load PubMatic Ad: invalid ad size."
                )
                // Leaving here means no banner view is created and no request reaches the SDK.
                return@onSuccess
            }
            val bannerListener = object : POBBannerView.POBBannerViewListener {
                override fun onAdReceived(bannerView: POBBannerView) {
                    Logger.info("$tagPrefix successfully loaded pubmatic banner ads ...")
                    // A banner that arrives without a bid reports a price of 0.0 to the auction.
                    handleAdLoaded(
                        BannerAdView(bannerView, this@PubMaticAdapter),
                        auctionBidListener,
                        bidderPlacementId,
                        bidderPlacementId,
                        bannerView.bid?.price ?: 0.0,
                    )
                }


                override fun onAdClicked(bannerView: POBBannerView) {
                    handleAdClicked(adListener, adRequest)
                }


                override fun onAdFailed(bannerView: POBBannerView, error: POBError) {
                    Logger.info("$tagPrefix failed to load pubmatic banner ads ..." + error.errorCode)
                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load PubMatic banner Ad: ad not filled"
                    )
                }

                override fun onAdImpression(bannerView: POBBannerView) {
                    handleAdImpression(adListener, adRequest)
                }

            }

            // Auto refresh is paused before loadAd, so the SDK does not reload the banner outside
            // this auction's own load.
            bannerAd = POBBannerView(context, publisherId, profileId, adUnitId, adSize).apply {
                pauseAutoRefresh()
                setListener(bannerListener)
                loadAd()
            }
        }.onFailure {
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load PubMatic native Ad: ${it.message}"
            )
        }
    }

    /**
     * Follows the same flow as loadBannerAd without the size step. The received POBInterstitial is
     * wrapped in PubMaticInterstitialAd, and closing it is reported as a dismissal.
     */
    private fun loadInterstitialAd(
        context: Context,
        bidderPlacementId: String,
        auctionBidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load pubmatic interstitial ads: $bidderPlacementId")
        runCatching { prepareToLoad(bidderPlacementId) }.onSuccess { (publisherId, profileId, adUnitId) ->
            val interstitialListener = object : POBInterstitial.POBInterstitialListener {
                override fun onAdClicked(ad: POBInterstitial) {
                    handleAdClicked(adListener, adRequest)
                }


                override fun onAdClosed(ad: POBInterstitial) {
                    handleAdDismissed(adListener, adRequest)
                }


                override fun onAdFailedToLoad(ad: POBInterstitial, error: POBError) {
                    Logger.info("$tagPrefix failed to load pubmatic interstitial ads ..." + error.errorCode)
                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load PubMatic interstitial Ad: ad not filled"
                    )
                }

                override fun onAdImpression(ad: POBInterstitial) {
                    handleAdImpression(adListener, adRequest)
                }


                // An interstitial received without a bid reports a price of 0.0.
                override fun onAdReceived(ad: POBInterstitial) {
                    Logger.info("$tagPrefix successfully loaded pubmatic interstitial ads ...")
                    handleAdLoaded(
                        PubMaticInterstitialAd(this@PubMaticAdapter, ad),
                        auctionBidListener,
                        bidderPlacementId,
                        bidderPlacementId,
                        ad.bid?.price ?: 0.0
                    )
                }
            }

            interstitialAd = POBInterstitial(context, publisherId, profileId, adUnitId).apply {
                setListener(interstitialListener)
                loadAd()
            }
        }.onFailure {
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load PubMatic native Ad: ${it.message}"
            )
        }
    }

    /**
     * Loads with the medium native template. A bid-event listener captures the price before the ad
     * itself loads. The ad and its event listener are then stored for prepareViewForInteraction
     * instead of being rendered here.
     */
    private fun loadNativeAd(
        context: Context,
        bidderPlacementId: String,
        auctionBidListener: AuctionBidListener,
        adRequest: AdRequest,
        adListener: AdListener
    ) {
        Logger.info("$tagPrefix start to load pubmatic native ads: ${bidderPlacementId}")
        runCatching { prepareToLoad(bidderPlacementId) }.onSuccess { (publisherId, profileId, adUnitId) ->
            val nativeListener = object : POBNativeAdListener {
                override fun onNativeAdClicked(nativeAd: POBNativeAd) {
                    handleAdClicked(adListener, adRequest)
                }

                override fun onNativeAdClicked(nativeAd: POBNativeAd, assetId: String) {
                    handleAdClicked(adListener, adRequest)
                }

                // Close, leave-application, open, render and render-failure events are received
                // but not forwarded.
                override fun onNativeAdClosed(nativeAd: POBNativeAd) {
                }

                override fun onNativeAdImpression(nativeAd: POBNativeAd) {
                    handleAdImpression(adListener, adRequest)
                }

                override fun onNativeAdLeavingApplication(nativeAd: POBNativeAd) {
                }

                override fun onNativeAdOpened(nativeAd: POBNativeAd) {
                }

                override fun onNativeAdRendered(nativeAd: POBNativeAd) {
                }

                override fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, error: POBError) {
                }
            }

            val adLoader =
                POBNativeAdLoader(context, publisherId, profileId, adUnitId, POBNativeTemplateType.MEDIUM)
            val adLoaderListener = object : POBBidEventListener, POBNativeAdLoaderListener {
                // Stays 0.0 when onBidFailed fires, so that price is what handleAdLoaded reports
                // in that case.
                private var price = 0.0
                override fun onBidReceived(bidEvent: POBBidEvent, bid: POBBid) {
                    price = bid.price
                    // proceedToLoadAd is called in both bid callbacks, so the load continues
                    // whether or not a bid arrived.
                    bidEvent.proceedToLoadAd()
                }

                override fun onBidFailed(bidEvent: POBBidEvent, error: POBError) {
                    bidEvent.proceedToLoadAd()
                }

                override fun onAdReceived(adLoader: POBNativeAdLoader, nativeAd: POBNativeAd) {
                    Logger.info("$tagPrefix successfully loaded pubmatic native ads ...")
                    // A later native load overwrites these fields, so prepareViewForInteraction
                    // always works on the most recently received native ad.
                    this@PubMaticAdapter.nativeAd = nativeAd
                    nativeAdListener = nativeListener
                    // The media view is an ImageView so that prepareViewForInteraction can cast it
                    // back and use it as the template's main image.
                    val ad = PubMaticNativeAd.Builder(this@PubMaticAdapter).mediaView(
                        ImageView(context).apply {
                            scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                    ).build()
                    handleAdLoaded(
                        ad,
                        auctionBidListener,
                        bidderPlacementId,
                        bidderPlacementId,
                        price
                    )
                }

                override fun onFailedToLoad(adLoader: POBNativeAdLoader, error: POBError) {
                    Logger.info("$tagPrefix failed to load pubmatic native ads ..." + error.errorCode)
                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load PubMatic banner Ad: ${error.errorMessage}"
                    )
                }

            }
            // One object serves as both the bid-event listener and the loader listener, so the
            // price captured in onBidReceived is visible in onAdReceived.
            adLoader.setBidEventListener(adLoaderListener)
            adLoader.setAdLoaderListener(adLoaderListener)
            adLoader.loadAd()
        }.onFailure {
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load PubMatic native Ad: ${it.message}"
            )
        }
    }

    // The placement id has the form "<profileId>|<adUnitId>".
    private fun prepareToLoad(
        bidderPlacementId: String
    ): Triple<String, Int, String> {
        // Reads the companion's value set by initialize. It is null until a valid initialize has
        // run, and every load fails until then.
        val publisherId = publisherId
        if (publisherId.isNullOrEmpty()) {
            throw IllegalArgumentException("invalid publisher id")
        }
        // With limit 2, only the first '|' splits. "123|unitA" gives 123 and "unitA", and
        // "123|a|b" gives 123 and "a|b". "123" alone gives no ad unit and throws, and "x|unitA"
        // throws for the profile id.
        val parts = bidderPlacementId.split('|', limit = 2)
        val profileId = parts.first().toIntOrNull()
        val adUnitId = parts.getOrNull(1)
        if (profileId == null) {
            throw IllegalArgumentException("invalid profile id")
        }
        if (adUnitId.isNullOrEmpty()) {
            throw IllegalArgumentException("invalid ad unit id")
        }
        return Triple(publisherId, profileId, adUnitId)
    }

    /**
     * Each SDK object is destroyed before its field is cleared. Clearing nativeAdListener together
     * with nativeAd makes a later prepareViewForInteraction call return early.
     */
    override fun destroyAd() {
        bannerAd?.destroy()
        bannerAd = null
        nativeAd?.destroy()
        nativeAd = null
        nativeAdListener = null
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        // The base class is set up before this method can return early on a missing publisher id.
        super.initialize(initParams, adapterInitListener, context)

        // A missing or non-String publisher id counts as absent. Profile ids come from a
        // comma-separated string. Entries are trimmed, and those that are not integers are dropped:
        // "12, 34,56" gives [12, 34, 56].
        val publisherId = initParams.parameters["pubmatic_publisher_id"] as? String
        val profileIds =
            (initParams.parameters["pubmatic_profile_ids"] as? String)?.split(',')
                ?.mapNotNull { it.trim().toIntOrNull() }
                    ?: emptyList()
        // Fails without storing anything, so the companion keeps any id from an earlier successful
        // call.
        if (publisherId.isNullOrEmpty()) {
            Logger.info("$tagPrefix initialize failed: Publisher ID not found")
            adapterInitListener.onComplete(
                adNetwork = AdNetwork.PubMatic,
                adapterInitStatus = AdapterInitStatus.FAILURE,
                message = AdapterInitStatus.FAILURE.message
            )
            return
        }
        // Stored before the SDK reports success, so loads can pass prepareToLoad while SDK
        // initialization is still pending or has failed.
        Companion.publisherId = publisherId
        // SDK setup runs off the calling thread. adapterInitListener is completed later, from the
        // SDK callbacks, not from this method.
        CoroutineScope(Dispatchers.IO).launch {
            val config = OpenWrapSDKConfig.Builder(publisherId, profileIds).build()
            OpenWrapSDK.initialize(context, config, object : OpenWrapSDKInitializer.Listener {
                override fun onFailure(error: POBError) {
                    Logger.info("PubMatic init failed: $error")
                    adapterInitListener.onComplete(
                        adNetwork = AdNetwork.PubMatic,
                        adapterInitStatus = AdapterInitStatus.FAILURE,
                        message = error.errorMessage
                    )
                }

                override fun onSuccess() {
                    adapterInitListener.onComplete(
                        adNetwork = AdNetwork.PubMatic,
                        adapterInitStatus = AdapterInitStatus.SUCCESS,
                        message = AdapterInitStatus.SUCCESS.message
                    )
                }
            })
            // The store URL is built from the app's package name. If URL construction throws, the
            // application info is simply not set and initialization goes on.
            runCatching {
                URL("https://play.google.com/store/apps/details?id=${context.packageName}")
            }.getOrNull()?.run {
                val applicationInfo = POBApplicationInfo()
                applicationInfo.setStoreURL(this)
                OpenWrapSDK.setApplicationInfo(applicationInfo)
            }
        }
    }

    /**
     * After the base class records the request, dispatches on ad format. Any format other than
     * banner, native or interstitial is reported as a load error at once.
     */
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
            bidResponse,
            auctionBidListener,
            context,
            adRequest,
            adListener,
            bidderPlacementId,
            bidderInfo
        )

        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                loadBannerAd(
                    context = context,
                    bidderPlacementId = bidderPlacementId,
                    auctionBidListener = auctionBidListener,
                    adRequest = adRequest,
                    adListener = adListener
                )
            }

            AdFormat.NATIVE -> loadNativeAd(
                context = context,
                bidderPlacementId = bidderPlacementId,
                auctionBidListener = auctionBidListener,
                adRequest = adRequest,
                adListener = adListener
            )

            AdFormat.INTERSTITIAL -> {
                loadInterstitialAd(
                    context = context,
                    bidderPlacementId = bidderPlacementId,
                    auctionBidListener = auctionBidListener,
                    adRequest = adRequest,
                    adListener = adListener
                )
            }

            else -> handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load PubMatic Ad: Unsupported Ad Format: ${adRequest.adFormat}"
            )
        }
    }

    /**
     * Returns quietly unless the view is a NativeAdView and a native ad and its listener are held.
     * It then builds a PubMatic medium template around the publisher's views, renders the ad into
     * it and registers the publisher's non-null asset views as clickable.
     */
    override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {
        nativeAdView as? NativeAdView ?: return
        this.nativeAd ?: return
        this.nativeAdListener ?: return

        val view = POBNativeAdMediumTemplateView(nativeAdView.context, null)
        // Utils.moveChildren is given nativeAdView as the source and the template as the target.
        // The template itself is added back into nativeAdView further down.
        Utils.moveChildren(nativeAdView, view)
        view.setIconImage(null)
        view.title = nativeAdView.adTitleView
        view.description = nativeAdView.adBodyView
        // A new Button receives the CTA text from renderAd. That text is then copied onto the
        // publisher's own call-to-action view.
        view.cta = Button(view.context)
        // Null unless the NativeAd was built with an ImageView media view, as loadNativeAd does.
        view.mainImage = nativeAd.mediaView as? ImageView
        this.nativeAd?.renderAd(view, this.nativeAdListener)
        nativeAdView.adCallToActionView?.text = view.cta?.text
        nativeAdView.addView(view)
        // Only the views the publisher actually provided are registered, because filterNotNull
        // drops any that are null.
        this.nativeAd?.registerViewForInteraction(
            view,
            listOf(
                nativeAdView.adTitleView,
                nativeAdView.adBodyView,
                nativeAdView.advertiserView,
                nativeAdView.adCallToActionView,
                nativeAdView.adMediaView,
            ).filterNotNull(),
            this.nativeAdListener
        )
    }

    companion object {
        /**
         * Shared by every PubMaticAdapter instance. Written only by a valid initialize and read by
         * prepareToLoad.
         */
        private var publisherId: String? = null
    }
}
