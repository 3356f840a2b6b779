/*
 * Decides which page positions of the immersive video stream get an interstitial ad, loads those
 * ads and shows the winning one. isAdSlot compares a page position against a start position and an
 * interval, both drawn at random from weights in mAdListCard, and against the last position where
 * an ad was shown. showInterstitialAdMultiFormat updates that position and the impression count at
 * once, then posts the display to the main thread. Display goes through the API of whichever ad
 * type won. mAdListCard must be set first: while it is null, every check returns false and load
 * and report calls do nothing.
 */
package com.renteto.feature.video.stream

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import app.ads.AdIndexUtils
import app.ads.AdListener2
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdUtils
import app.ads.msp.MspAdUtils
import ads.tracking.AdViewTracker
import ad.snapshot.NativeAdReporter
import ads.events.AdEventLogger
import app.work3.MainThreadHandler
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.video.stream.ads.AdSlotImpressionHelper
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.infra.ui.AppSessionTracker
import com.particlenews.dalnelin.R
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.internal.BaseAdImpl

/**
 * ViewModel holding the interstitial-ad logic of the immersive video stream.
 * */
class VideoSteamInterstitialAdsViewModel : ViewModel() {
    var mAdListCard: AdListCard? = null
    /**
     * Compared against the card's interstitialImpCap; it only goes up with each shown ad and goes
     * back to zero through resetInterstitialImpCount.
     */
    private var interstitialAdImpCount = 0
    /**
     * Far below any page position, so before the first ad the gap check in isAdSlot passes for
     * every position.
     */
    private var lastShowPos = -1024
    /**
     * Negative means not drawn yet; once drawn it is never reset, so it stays the same for the
     * life of this ViewModel.
     */
    private var start = -1
    /**
     * Negative means not drawn yet; it is cleared by resetLastShownPos and updateLastShownPos, so
     * a new interval is drawn after each of those calls.
     */
    private var interval = -1
    private val adSlotImpressionHelper: AdSlotImpressionHelper = AdSlotImpressionHelper()

    /**
     * @return whether the interstitial impression cap of [mAdListCard] is reached
     */
    fun interstitialImpCapReached(): Boolean {
        // With no card there is no cap to reach, so the result is false.
        return mAdListCard?.let {
            interstitialAdImpCount >= it.interstitialImpCap
        } ?: false
    }

    /**
     * Draws start and interval on first use. Example: start 3, interval 4, no ad yet gives
     * position 3 a slot (3≥3 and 1027>4). After an ad at 3, position 7 fails (gap 4 is not >4) and
     * position 8 qualifies (gap 5).
     */
    fun isAdSlot(currPagePos: Int): Boolean {
        mAdListCard?.let {
            if (start < 0) {
                start = AdIndexUtils.nextWeightedIndex(it.start, it.startDistribution)
            }
            if (interval < 0) {
                interval = AdIndexUtils.nextWeightedIndex(it.interval, it.intervalDistribution)
            }
            return currPagePos >= start && (currPagePos - lastShowPos) > interval
        }
        return false
    }

    /**
     * Cards for the MSP SDK go to MspAdUtils. Otherwise every ad with no impression gets a new one
     * from AdUtils.createImpression before the whole card goes to AdManager.
     */
    fun loadAdsImmersiveVideo(context: Context, listener: AdListener2) {
        mAdListCard?.let {
            if (it.useMspSdk) {
                MspAdUtils.loadAd(it, null)
            } else {
                val adManager = AdManager.getInstance()
                AdLog.logDebug("loadInterstitialImmersiveVideo ...")
                for (adCard: NativeAdCard in it.ads) {
                    if (null == adCard.impression) {
                        adCard.impression = AdUtils.createImpression(0, adCard.displayType, "", adCard.placementId)
                    }
                }
                adManager.loadAdListCard(context, it, listener, false)
            }
        }
    }

    public override fun onCleared() {
    }

    fun resetInterstitialImpCount() {
        interstitialAdImpCount = 0
    }

    fun resetLastShownPos() {
        lastShowPos = -1024
        interval = -1
        adSlotImpressionHelper.reset()
    }

    /**
     * Looks prefetch_distance pages both ahead and behind, since the user may swipe either way.
     * This can draw start and interval for the first time as a side effect.
     */
    fun shouldPrefetch(currPagePos: Int): Boolean {
        mAdListCard?.let { card ->
            return isAdSlot(currPagePos + card.prefetch_distance) || isAdSlot(currPagePos - card.prefetch_distance)
        }
        return false
    }

    /**
     * Returns true as soon as a winner is found. Position, filled card and count are recorded
     * right away, so the next isAdSlot call already sees them, while display and revenue logging
     * run later on the main thread.
     */
    fun showInterstitialAdMultiFormat(videoInterstitialListCard: AdListCard?, currPagePos: Int): Boolean {
        videoInterstitialListCard?.let { it ->
            val slot = it.slotName
            var adLoadUUID = it.uuid

            val result =
                AdManager.getInstance().findWinnerAdInternal(slot, true, videoInterstitialListCard, interstitialImpCapReached(), currPagePos, true)

            if (result != null) {
                lastShowPos = currPagePos

                // Stays 0.0 if no card in the list has the winner's placement id, and then
                // winnerAdCard stays null.
                var ecpm = 0.0
                var winnerAdCard: NativeAdCard? = null
                for (adCard: NativeAdCard in it.ads) {
                    if (adCard.placementId == result.placementId) {
                        ecpm = adCard.ecpm.toDouble()
                        winnerAdCard = adCard
                        break
                    }
                }
                it.filledAdCard = winnerAdCard
                interstitialAdImpCount++

                MainThreadHandler.postDelayed(0) {
                    AdLog.logWarning("immersive: display Interstitial Ad. pos: $currPagePos")
                    val adManager = AdManager.getInstance()

                    // Google, Almevia and native fullscreen ads need this activity and are skipped
                    // when it is null. The Facebook interstitial does not need it.
                    val currentActivity = AppSessionTracker.InstanceHolder.instance.currentActivity
                    AdUtils.prepareForShow(result.ad, videoInterstitialListCard)
                    val adObj = result.ad
                    if (adObj is InterstitialAd) {
                        adObj.show()
                        AdViewTracker.sampleInterstitial(winnerAdCard, "facebook")
                        NativeAdReporter.reportNetworkImpression("facebook", winnerAdCard, result)
                    } else if (adObj is com.google.android.gms.ads.interstitial.InterstitialAd || adObj is AppOpenAd) {
                        if (currentActivity != null) {
                            if (adObj is com.google.android.gms.ads.interstitial.InterstitialAd) {
                                adObj.show(currentActivity)
                                AdViewTracker.sampleInterstitial(winnerAdCard, "google")
                                NativeAdReporter.reportNetworkImpression("google", winnerAdCard, result)
                            } else {
                                (adObj as AppOpenAd).show(currentActivity)
                                NativeAdReporter.reportNetworkImpression("google", winnerAdCard, result)
                            }
                        }
                    } else if (adObj is NativeAd && (currentActivity is RootActivity || currentActivity is NewsDetailActivity)) {

                        currentActivity?.let { ctx ->
                            (ctx as AppOpenAdActivity).showNativeFullscreenAd(adObj, winnerAdCard)
                            // the aspect ratio is read but not used
                            adObj.mediaContent?.aspectRatio

                            val rootView = ctx.findViewById<View>(R.id.fragment_root_view)
                            AdViewTracker.sampleShown(rootView, winnerAdCard, videoInterstitialListCard.adViewType)
                            NativeAdReporter.reportImpressionWithView(rootView, winnerAdCard, result)
                        }
                    } else if (adObj is com.almevia.android.ads.appopen.AppOpenAd && currentActivity != null) {
                        adObj.show(currentActivity)
                        AdViewTracker.sampleInterstitial(winnerAdCard, "nova")
                        NativeAdReporter.reportNetworkImpression("nova", winnerAdCard, result)

                    } else if (adObj is com.almevia.android.ads.interstitial.InterstitialAd && currentActivity != null) {
                        // Ads whose creative has a "vertical" media layout get the popup
                        // call-to-action turned on before they are shown.
                        if (adObj is BaseAdImpl) {
                            if ("vertical" == adObj.adSession.ad.creative.mediaLayoutType) {
                                AdFeatures.setPopupCtaEnabled(adObj, true)
                            }
                        }
                        adObj.show(currentActivity)
                        AdViewTracker.sampleInterstitial(winnerAdCard, "nova")
                        NativeAdReporter.reportNetworkImpression("nova", winnerAdCard, result)
                    }
                    AdLog.logEmpty()

                    // Revenue logging and clearing the slot's waterfall run after the type
                    // dispatch whether or not a branch showed the ad.
                    val cpTypeNum = videoInterstitialListCard.adViewType

                    AdEventLogger.logRevenueImpression(
                        result.placementId,
                        currPagePos,
                        cpTypeNum,
                        result.network,
                        result.getPrice(),
                        ecpm,
                        adLoadUUID,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        result.loadTimeMs,
                        result.winningBid,
                        result.responseInfo,
                        winnerAdCard,
                        null,
                        null
                    )
                    adManager.clearWaterfall(slot)
                }
                return true
            }
        }

        // Reached when no winner was found or the card is null; the slot's auction results are
        // cleared so they are not reused.
        videoInterstitialListCard?.let { card ->
            AdLog.logWarning("immersive: clearAuctionResult after showInterstitialAdMultiFormat. pos: $currPagePos")
            AdManager.getInstance().clearWaterfall(card.slotName)

        }
        return false
    }

    /**
     * Passes the position to the helper as an ad page or a content page. Nothing is reported
     * without a card.
     */
    fun tryReportAdSlotImpression(position: Int, isAdPage: Boolean = false) {
        mAdListCard?.let {
            if (isAdPage) {
                adSlotImpressionHelper.onAdPageSelected(it, position)
            } else {
                adSlotImpressionHelper.onContentPageSelected(it, position)
            }
        }
    }

    /**
     * Only moves forward: with lastShowPos 10, position 8 is ignored. A forward move also clears
     * interval, so the next isAdSlot draws a new one.
     */
    fun updateLastShownPos(position: Int) {
        if (position > lastShowPos) {
            lastShowPos = position
            interval = -1
        }
    }
}
