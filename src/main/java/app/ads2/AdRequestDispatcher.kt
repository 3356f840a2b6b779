/*
 * Starts an ad load for a feed card through the AdLoader SDK, choosing native, interstitial,
 * banner or app-open handling from the card's displayType. Each branch builds a format-specific
 * listener that holds the card, placement, start time, a fresh random cache key and any cached ad.
 * It then either posts a task to the main thread when no placement id is available, or builds a
 * request through AdRequestFactory and loads it. resolveAdKey supplies the request key, preferring
 * the winning bid's key over the generated uuid.
 */
package app.ads2

import android.text.TextUtils
import app.ads.AdAction
import app.ads.AdActionTask
import app.ads.AdUtils
import ads.AdRequestFactory
import ads.events.AdEventLogger
import app.work3.MainThreadHandler
import bidding.WinningBid
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdSize
import com.almevia.android.ads.RequestOptions
import com.almevia.android.ads.appopen.AppOpenAd
import com.almevia.android.ads.banner.BannerAdView
import com.almevia.android.ads.interstitial.InterstitialAd
import com.almevia.android.ads.nativead.NativeAd
import java.util.UUID

object AdRequestDispatcher {
    @JvmStatic
    fun requestAd(
        card: NativeAdCard,
        placement: String?,
        waterfallItem: WinningBid?,
        cachedAd: Any?
    ) {
        val application = ParticleApplication.instance
        // The request is logged before the branch, so a displayType that matches no branch (for
        // example 4, or 10 with another winning format) is still logged but starts no load.
        AdEventLogger.logAdRequest(card)
        val displayType = card.displayType
        when {
            // Native path: types 1, 2 and 9, plus multi-format type 10 when the native format won.
            displayType == 2 || displayType == 1 || displayType == 9
                    || (displayType == 10 && "native" == card.multiFormatWinFormat) -> {
                // A cached ad of another class becomes null through the safe cast rather than
                // throwing.
                val nativeAd = cachedAd as? NativeAd
                val startTime = System.currentTimeMillis()
                val cacheKey = UUID.randomUUID().toString()
                // A one-element array lets the listener and the delayed timeout task share one
                // mutable flag.
                val isDirect = booleanArrayOf(false)
                // Without a waterfall item the card's own placementId is used; with one, the
                // network placement id is used.
                val placementIdToUse = if (waterfallItem == null) card.placementId else card.networkPlacementId
                val listener = NativeAdLoadListener2(isDirect, nativeAd, cacheKey, card, placement, startTime, application, waterfallItem)

                // An empty or null placement id skips the SDK and only posts a task carrying the
                // listener to the main thread; the !! below relies on this check.
                if (TextUtils.isEmpty(placementIdToUse)) {
                    val task = AdAction(listener, 1)
                    MainThreadHandler.post(task)
                } else {
                    val loader = AdLoader.Builder(application, placementIdToUse!!).forNativeAd(listener).build()
                    // The request key is the bid key when the winning bid yields a non-empty one,
                    // otherwise this branch's cacheKey; the bid payload, the card's extra params
                    // and the list card uuid are added to the request.
                    val requestBuilder = AdRequestFactory.buildAdRequest(resolveAdKey(waterfallItem, cacheKey))
                        .setAdString(waterfallItem?.payload)
                        .addExtras(card.adLoadExtraParams)
                        .addExtra("uuid", card.adListCard.uuid)

                    loader?.loadAd(requestBuilder.build())

                    // The timeout task is posted only for the in-feed slot with a positive
                    // timeout; e.g. a timeout of 3000 posts it with a delay of 3000, sharing
                    // isDirect with the listener.
                    if ("in-feed" == card.adListCard.slotName && card.timeout > 0) {
                        val action = ArgTaskRunnable(0, isDirect, listener)
                        val timeout = card.timeout
                        MainThreadHandler.postDelayed(timeout.toLong(), action)
                    }
                }
            }
            // Interstitial path: the same flow as native, but with no timeout task.
            displayType == 0 -> {
                val interstitialAd = cachedAd as? InterstitialAd
                val startTime = System.currentTimeMillis()
                val cacheKey = UUID.randomUUID().toString()
                val placementIdToUse = if (waterfallItem == null) card.placementId else card.networkPlacementId
                val listener = InterstitialAdLoadListener(interstitialAd, cacheKey, card, placement, startTime, waterfallItem)

                if (TextUtils.isEmpty(placementIdToUse)) {
                    val task = AdActionTask(listener, 1)
                    MainThreadHandler.post(task)
                } else {
                    val loader = AdLoader.Builder(application, placementIdToUse!!).forInterstitialAd(listener).build()
                    val requestBuilder = AdRequestFactory.buildAdRequest(resolveAdKey(waterfallItem, cacheKey))
                        .setAdString(waterfallItem?.payload)
                        .addExtras(card.adLoadExtraParams)
                        .addExtra("uuid", card.adListCard.uuid)
                    loader?.loadAd(requestBuilder.build())
                }
            }
            // Banner path: types 3 and 5, plus type 10 when the banner format won.
            displayType == 3 || displayType == 5
                    || (displayType == 10 && "banner" == card.multiFormatWinFormat) -> {
                val ad = (cachedAd as? BannerAdView)?.ad
                val startTime = System.currentTimeMillis()
                val cacheKey = UUID.randomUUID().toString()
                val placementIdToUse = if (waterfallItem == null) card.placementId else card.networkPlacementId
                // Type 5 asks for a medium rectangle; type 3 and multi-format banners get the
                // standard banner size.
                val adSize = if (card.displayType == 5) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER
                val listener = BannerAdWrapper(ad, cacheKey, card, placement, startTime, adSize, waterfallItem)

                if (TextUtils.isEmpty(placementIdToUse)) {
                    val task = SwitchTaskRunnable(listener, 0)
                    MainThreadHandler.post(task)
                } else {
                    val loader = AdLoader.Builder(application, placementIdToUse!!).forBannerAd(listener).build()
                    // The chosen size is set on the request as well as passed to the listener.
                    val requestBuilder = AdRequestFactory.buildAdRequest(resolveAdKey(waterfallItem, cacheKey))
                        .setAdSize(adSize!!)
                        .setAdString(waterfallItem?.payload)
                        .addExtra("uuid", card.adListCard.uuid)
                        .addExtras(card.adLoadExtraParams)
                    loader?.loadAd(requestBuilder.build())
                }
            }
            // App-open path: the request also carries RequestOptions built from the card's
            // fromLocalOnly flag.
            displayType == 6 -> {
                val appOpenAd = cachedAd as? AppOpenAd
                val startTime = System.currentTimeMillis()
                val cacheKey = UUID.randomUUID().toString()
                val placementIdToUse = if (waterfallItem == null) card.placementId else card.networkPlacementId
                val listener = AppOpenAdWrapper(appOpenAd, cacheKey, card, placement, startTime, waterfallItem)

                if (TextUtils.isEmpty(placementIdToUse)) {
                    val task = SimpleTaskRunnable(listener, 0)
                    MainThreadHandler.post(task)
                } else {
                    val loader = AdLoader.Builder(application, placementIdToUse!!).forAppOpenAd(listener).build()
                    val requestBuilder = AdRequestFactory.buildAdRequest(resolveAdKey(waterfallItem, cacheKey))
                        .setAdString(waterfallItem?.payload)
                        .addExtras(card.adLoadExtraParams)
                        .addExtra("uuid", card.adListCard.uuid)
                        .requestOptions(RequestOptions(card.fromLocalOnly))
                    loader?.loadAd(requestBuilder.build())
                }
            }
        }
    }

    // Key of the winning bid if it has one, else the given uuid
    @JvmStatic
    fun resolveAdKey(waterfallItem: WinningBid?, uuid: String?): String? {
        // For example, a null waterfallItem, or one whose resolved bid key is empty, returns the
        // given uuid unchanged.
        val winningBidKeyCached = if (waterfallItem != null) AdUtils.resolveBidKey(waterfallItem) else null
        return if (!TextUtils.isEmpty(winningBidKeyCached)) winningBidKeyCached else uuid
    }
}
