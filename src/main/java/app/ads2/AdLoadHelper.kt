/*
 * Starts Google Mobile Ads requests for feed and full-screen ad cards. loadAd3 logs the request,
 * then routes by the card's displayType and multiFormatWinFormat: native cards go to loadNativeAd,
 * interstitial-type cards to AdManagerInterstitialAd.load, banner-type cards to a task posted on
 * the main thread, and type 6 to AppOpenAd.load. The native, interstitial and app open paths build
 * an AdManagerAdRequest with custom targeting and rdp extras. When a winning bid carries a
 * payload, the native and interstitial paths send it as the ad string and switch to the card's
 * networkPlacementId. getBannerSize computes an adaptive banner size from the screen width.
 */
package app.ads2

import bidding.WinningBid
import app.work3.DisplayUtils
import config.FeatureFlags
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import android.os.Bundle
import android.text.TextUtils
import app.ads.AdUtils
import app.ads.AdLog
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import app.push.AppState
import java.util.UUID

object AdLoadHelper {
    /**
     * Attaches a Bundle with rdp set to 1 as AdMobAdapter network extras, only while
     * AppState.gadRdp is true; otherwise the builder is left unchanged.
     */
    @JvmStatic
    fun addRdpExtras(builder: AdManagerAdRequest.Builder) {
        if (AppState.gadRdp) {
            val extras = Bundle()
            extras.putInt("rdp", 1)
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
    }

    /**
     * Converts the screen width to density-independent pixels, truncated toward zero: for example,
     * 1080 px at density 2.75 gives 392. Types 5 and 10 use the in-feed rules or a size 30
     * narrower, type 8 a banner at most 96 high, and all other types an anchored banner at full
     * width.
     */
    @JvmStatic
    fun getBannerSize(
        card: NativeAdCard,
        application: ParticleApplication
    ): AdSize {
        val screenWidth =
            (DisplayUtils.getDisplayMetrics().widthPixels / DisplayUtils.getDisplayMetrics().density).toInt()
        when (card.displayType) {
            5, 10 -> {
                val adListCard: AdListCard? = card.adListCard
                // Only an in-feed slot gets the full width; with googleInlineMaxHeightEnabled its
                // height is capped by AdUtils.getInlineMaxHeight, otherwise the SDK picks the
                // height for the current orientation.
                return if (adListCard != null && "in-feed" == adListCard.slotName) {
                    if (adListCard.googleInlineMaxHeightEnabled) {
                        val lockedInlineMaxHeight: Int = AdUtils.getInlineMaxHeight()
                        AdLog.logWarning("googleInlineMaxHeightEnabled. maxHeight: $lockedInlineMaxHeight")
                        AdSize.getInlineAdaptiveBannerAdSize(screenWidth, lockedInlineMaxHeight)
                    } else {
                        val adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                            application,
                            screenWidth
                        )
                        AdLog.logDebug("googleInlineMaxHeightEnabled: false")
                        adSize
                    }
                } else if (FeatureFlags.getFlag("android.dfp_banner_max_height", "true")) {
                    // With the android.dfp_banner_max_height flag on (default true), the width is
                    // 30 less than the screen and the maximum height keeps a 300:250 ratio with
                    // integer division: 392 gives 362 wide and 362 * 250 / 300 = 301 high.
                    AdSize.getInlineAdaptiveBannerAdSize(
                        screenWidth - 30,
                        (screenWidth - 30) * 250 / 300
                    )
                } else {
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                        application,
                        screenWidth - 30
                    )
                }
            }
            // Type 8 keeps the 30 inset but caps height at 96, e.g. 362 by at most 96 on a 392
            // screen.
            8 -> return AdSize.getInlineAdaptiveBannerAdSize(screenWidth - 30, 96)
            else -> return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application,
                screenWidth)
        }
    }

    /**
     * The request is logged before routing, so a type matching no branch, or type 10 with another
     * win format, is logged but loads nothing. onFinish reaches only the native and non-admob
     * banner paths, and slotId only BannerLoadTask.
     */
    @JvmStatic
    fun loadAd3(
        card: NativeAdCard,
        requestKey: String?,
        slotId: String?,
        winningBid: WinningBid?,
        onFinish: Runnable?
    ) {
        val application: ParticleApplication = ParticleApplication.instance
        AdEventLogger.logAdRequest(card)
        val displayType: Int = card.displayType
        val adType: String? = card.adType
        // && binds tighter than ||, so the native win-format check applies only to type 10.
        if (displayType == 2 || displayType == 1 || displayType == 10 && "native" == card.multiFormatWinFormat) {
            loadNativeAd(application, card, requestKey, displayType, winningBid, onFinish)
        } else if (displayType == 0) {
            // A type 0 card with an admob adType loads as a native ad with the full-screen options
            // from loadNativeAd; any other type 0 card loads an Ad Manager interstitial.
            if ("admob" == adType) {
                loadNativeAd(application, card, requestKey, displayType, winningBid, onFinish)
            } else {
                val startTime: Long = System.currentTimeMillis()
                val id = UUID.randomUUID().toString()
                val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
                // Interstitial and app open requests pass null targeting params, while native and
                // banner requests pass card.customTargetingParams.
                AdUtils.applyCustomTargeting(builder, null)
                addRdpExtras(builder)
                var adString: String? = null
                if (winningBid != null) {
                    adString = winningBid.payload
                }
                if (!TextUtils.isEmpty(adString)) {
                    builder.setAdString(adString)
                }
                // Without a bid payload the card's placementId is requested; with one, the ad
                // string is set and networkPlacementId is used.
                val placementId =
                    if (TextUtils.isEmpty(adString)) card.placementId else card.networkPlacementId
                AdManagerInterstitialAd.load(
                    ParticleApplication.instance, placementId, builder.build(),
                    InterstitialLoadCallback(id, card, requestKey, winningBid, startTime)
                )
            }
        } else if (displayType == 3 || displayType == 5 || displayType == 8 || displayType == 10 && "banner" == card.multiFormatWinFormat) {
            // Both banner loaders are posted to the main thread rather than run inline.
            if ("admob" == adType) {
                val task = AdLoadTask(0, requestKey, application, card)
                MainThreadHandler.post(task)
            } else {
                val task = BannerLoadTask(
                    application,
                    card,
                    requestKey,
                    slotId,
                    winningBid,
                    onFinish
                )
                MainThreadHandler.post(task)
            }
        } else if (displayType == 6) {
            // App open loads ignore winningBid and always request card.placementId.
            val startTime: Long = System.currentTimeMillis()
            val id = UUID.randomUUID().toString()
            val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
            AdUtils.applyCustomTargeting(builder, null)
            addRdpExtras(builder)
            AppOpenAd.load(
                ParticleApplication.instance,
                card.placementId,
                builder.build(),
                AppOpenLoadCallback(id, card, requestKey, startTime)
            )
        }
    }

    /**
     * Builds and starts an AdLoader for one card. card.adListCard is dereferenced with !! on every
     * call, so the card must carry one; only OutOfMemoryError is caught, and any other throw
     * reaches the caller.
     */
    @JvmStatic
    fun loadNativeAd(
        application: ParticleApplication, card: NativeAdCard, requestKey: String?, displayType: Int,
        winningBid: WinningBid?, onFinish: Runnable?
    ) {
        try {
            val startTime: Long = System.currentTimeMillis()
            var requestId = UUID.randomUUID().toString()
            // A one-element array serves as a mutable loaded flag, shared by reference between the
            // native callback, both listeners and the timeout task.
            val loaded = booleanArrayOf(false)
            val listener = AdMobBannerListener(
                startTime, card, onFinish,
                requestKey, requestId, loaded
            )
            val adString: String? = if (winningBid != null) winningBid!!.payload else null
            val placementId =
                if (TextUtils.isEmpty(adString)) card.placementId else card.networkPlacementId
            val builder: AdLoader.Builder
            // Non-Ad-Manager cards register only a native callback. Ad Manager cards also accept
            // an AdManagerAdView at MEDIUM_RECTANGLE, so the same request can be filled by either
            // format.
            if (!AdUtils.isAdManagerCard(card)) {
                // Google native ad
                builder = AdLoader.Builder(application, placementId)
                    .forNativeAd(
                        GoogleNativeAdLoadedListener(
                            loaded, onFinish, card,
                            requestKey, requestId, winningBid, startTime
                        )
                    )
                    .withAdListener(listener)
            } else {
                // ad manager native ad
                builder = AdLoader.Builder(application, placementId)
                    .forNativeAd(
                        GoogleNativeAdLoadedCallback(
                            loaded, onFinish, card,
                            requestKey, requestId, winningBid, startTime
                        )
                    )
                    .forAdManagerAdView(
                        AdManagerViewLoadListener(
                            startTime, card, onFinish,
                            requestKey, requestId, loaded
                        ), AdSize.MEDIUM_RECTANGLE
                    )
                    .withAdListener(listener)
            }
            // Interstitial-type native ads (displayType 0) get any media ratio, AdChoices at
            // top right and video that starts unmuted. The feed slots below only move AdChoices to
            // bottom right.
            if (displayType == 0) {
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setVideoOptions(VideoOptions.Builder().setStartMuted(false).build())
                        .build()
                )
            } else if ("in-feed" == card.adListCard!!.slotName || "local" == card.adListCard!!.slotName ||
                "tab" == card.adListCard!!.slotName
            ) {
                // Other slot names with a non-zero type set no native ad options at all.
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                        .build()
                )
            }
            val adRequestBuilder = AdManagerAdRequest.Builder()
            AdUtils.applyCustomTargeting(adRequestBuilder, card.customTargetingParams)
            // Same rdp extras as addRdpExtras, written inline.
            if (AppState.gadRdp) {
                val extras = Bundle()
                extras.putInt("rdp", 1)
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            val neighboringContentUrls =
                card.adListCard!!.neighboringContentUrls
            if (neighboringContentUrls != null && !neighboringContentUrls.isEmpty()) {
                adRequestBuilder.setNeighboringContentUrls(neighboringContentUrls)
                AdLog.logWarning("set neighboring content urls when load Ads: $neighboringContentUrls")
            }
            if (!TextUtils.isEmpty(adString)) {
                adRequestBuilder.setAdString(adString)
            }
            // The load starts before the timeout is scheduled, so the delay counts from after
            // loadAd returns.
            builder.build().loadAd(adRequestBuilder.build())
            if ("in-feed" == card.adListCard!!.slotName) {
                val timeout = card.timeout
                // Only in-feed slots with a positive timeout get a task, and it shares the loaded
                // array and listener with the callbacks.
                if (timeout > 0) {
                    val runnable: Runnable = MiscTask(
                        0,
                        loaded,
                        listener
                    )
                    MainThreadHandler.postDelayed(timeout.toLong(), runnable)
                }
            }
        } catch (e: OutOfMemoryError) {
        }
    }
}
