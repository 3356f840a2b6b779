/*
 * Loads one banner ad for a news page and puts the winning ad view into a container it was given.
 * loadBanner builds an ad card from the banner config JSON. It then requests ads through the MSP
 * SDK, with an optional timeout, or through the AdManager waterfall, and this object acts as the
 * listener. Load, error and timeout callbacks all go through showBanner, which calls doShowBanner
 * only for this card's placements or the timeout key. doShowBanner picks an attachable view, adds
 * it centered, records it in mDisplayedAd/mDisplayedAdEcpm and logs impressions, which click and
 * open callbacks then rely on. setPageVisibleTime should come before any display, and
 * removeListener/destroyAds handle teardown.
 */
package com.renteto.feature.newsdetail.helper

import ad.snapshot.NativeAdReporter
import ads.events.AdEventLogger
import events.EventLogger
import ads.tracking.AdViewTracker
import app.ads.AdListener2
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdResult
import app.ads.AdUtils
import app.ads.TradeDeskBidTracker
import app.ads.msp.MspAdUtils
import app.ads.msp.MspLoadCallback
import app.ads2.PrebidAdLoader
import app.source.SourcePage
import app.work3.MainThreadHandler
import adunit.BannerAd2
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.facebook.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.card.AdListCard
import com.renteto.feature.content.news.WebViewUtil
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.almevia.msp.api.BannerAdView
import java.util.HashMap

/**
 * The container is expected to be a FrameLayout: doShowBanner casts the added child's layout
 * params to FrameLayout.LayoutParams, and that cast throws under any other parent.
 */
class NewsDetailBannerAdHelper(
    private var bannerAdView: ViewGroup?,
    params: NewsDetailParams,
    private val activity: Activity,
) : AdListener2 {
    private var newsData: News? = null
    private var channelId: String? = null
    private var channelName: String? = null
    private var actionSrc: SourcePage? = null
    /**
     * Read once at construction and sent with the load request. Revenue impressions read the
     * session id again when they are logged.
     */
    private val sessionId: String = AdUtils.getSessionId(activity)
    private var mBannerListCard: AdListCard? = null
    private var mDisplayedAd: AdResult? = null
    /**
     * Stays 0.0 when the MSP view is shown or when no ad entry matches the winner's placement.
     */
    private var mDisplayedAdEcpm = 0.0
    /**
     * Latency is measured from this value. If it is never set, the reported latency is the raw
     * current epoch time.
     */
    private var pageVisibleTime: Long = 0L
    /**
     * Snapshot used by removeAds, so the container is reset only once, on the change from not
     * ads-free to ads-free.
     */
    private var mWasAdsFree = false
    /**
     * Null until the first display. After that it keeps the first value, so later logs repeat it.
     */
    private var mLatency: Long? = null
    /**
     * A single instance, so removeCallbacks cancels exactly the runnable that loadBanner posted.
     */
    private val timeoutRunnable = Runnable { onTimeout() }

    /**
     * Copies the page params and clears any leftover children, hiding the container if it had any.
     */
    init {
        mWasAdsFree = AdUtils.isAdsFree()
        this.newsData = params.newsData
        this.channelId = params.channelId
        this.channelName = params.channelName
        this.actionSrc = params.actionSource
        resetBannerAdView()
    }

    override fun isDestroyed(): Boolean {
        return activity.isDestroyed
    }

    /**
     * Success and error both go to showBanner, because findWinnerAd decides what can be shown, not
     * the kind of callback.
     */
    override fun onAdsLoaded(
        errorKey: String?,
        errorMsg: String?,
    ) {
        showBanner(errorKey)
    }

    override fun onAdError(
        errorKey: String?,
        errorMsg: String?,
    ) {
        showBanner(errorKey)
    }

    /**
     * Logs a click only when the key matches the bidder of the displayed ad. Clicks for other
     * bidders, or for an MSP ad (mDisplayedAd is null then), are not logged.
     */
    override fun onClicked(adKey: String?) {
        if (adKey != null && mDisplayedAd != null) {
            if (adKey == mDisplayedAd!!.bidderName) {
                AdEventLogger.logAdClick(
                    mDisplayedAd!!.placementId,
                    0,
                    "banner",
                    mDisplayedAd!!.network,
                    mDisplayedAd!!.price,
                    mDisplayedAdEcpm,
                    mBannerListCard!!.uuid,
                    this.channelName,
                    this.channelId,
                    this.mediaId,
                    this.docId,
                    null,
                    null,
                    null,
                )
            }
        }
    }

    override fun updatePrice(
        s: String?,
        v: Double,
    ) {
    }

    /**
     * Same matching rule as onClicked, applied to open events.
     */
    override fun onOpened(adKey: String?) {
        if (adKey != null && mDisplayedAd != null) {
            if (adKey == mDisplayedAd!!.bidderName) {
                AdEventLogger.logAdOpen(
                    mDisplayedAd!!.placementId,
                    0,
                    "banner",
                    mDisplayedAd!!.network,
                    mDisplayedAd!!.price,
                    mDisplayedAdEcpm,
                    mBannerListCard!!.uuid,
                    this.channelName,
                    this.channelId,
                    this.mediaId,
                    this.docId,
                    null,
                    null,
                    null,
                )
            }
        }
    }

    override fun onDismissed(
        s: String?,
        o: Any?,
    ) {
    }

    private val docId: String?
        get() = if (newsData == null) null else newsData!!.docid

    private val mediaId: String?
        get() = if (newsData == null) null else newsData!!.mediaInfo?.mediaId

    /**
     * Sends a made-up error key into the normal error path. showBanner recognizes it and shows
     * with fromCard false.
     */
    private fun onTimeout() {
        onAdError("pid_timemout_banner", "")
    }

    /**
     * Returns early when ads-free, when there is no card, no news, a full-article or noAds story,
     * or no container. The card is stored before the later checks, so it can stay set even when no
     * load is made.
     */
    fun loadBanner() {
        if (AdUtils.isAdsFree()) return
        val json = AdUtils.getAdJson(AdUtils.AdParams.BANNER)
        mBannerListCard = AdListCard.fromJSON(json)
        if (mBannerListCard == null) return
        val news = this.newsData ?: return
        if (news.mp_full_article || news.noAds) return
        val bannerContainer = bannerAdView ?: return

        // Content URL, doc/session ids and targeting are attached before either load path, so the
        // request carries them.
        mBannerListCard!!.setContentUrl(AdUtils.processContentUrl(news.url))
        mBannerListCard!!.addExtraParameters(news.docId, sessionId)
        mBannerListCard!!.addCustomTargetingParams(news.customTargetingParams)
        if(mBannerListCard!!.useMspSdk) {
            AdLog.logDebug("Load Banner Ad from MSP SDK ....")
            val callback = MspLoadCallback(this)
            MspAdUtils.loadAd(mBannerListCard!!, callback)
            val timeoutSec = mBannerListCard!!.timeout
            // A timeout is armed only for 1 to 29 seconds. For example, 5 posts the runnable at
            // 5000 ms, while 0 or 30 and above arm none.
            if(timeoutSec > 0 && timeoutSec < 30) {
                MainThreadHandler.postDelayed(timeoutSec * 1000L, timeoutRunnable)
            }
        }else {
            // The waterfall path has no local timer and relies only on listener callbacks.
            AdManager.getInstance().loadAdListCard(ParticleApplication.instance, mBannerListCard, this, false)
        }
        // The slot impression is logged whenever the card lists ads, whether or not any ad fills
        // later.
        val ads = mBannerListCard!!.ads
        if (ads != null && ads.isNotEmpty()) {
            AdEventLogger.logSlotImpression(
                mBannerListCard!!.placements,
                0,
                "banner",
                mBannerListCard!!.uuid,
                this.channelName,
                this.channelId,
                this.mediaId,
                this.docId,
                actionSrc?.displayName,
                mBannerListCard,
            )
        }
        AdLog.logListCard(mBannerListCard!!)
    }

    @UiThread
    private fun doShowBanner(fromCard: Boolean) {
        if (isDestroyed()) return
        val listCard = mBannerListCard ?: return
        val bannerContainer = bannerAdView
        // MSP cards return early when the container is missing or already filled.
        if(listCard.useMspSdk) {
            if(bannerContainer == null || bannerContainer.childCount > 0) return
        }
        val mspAd = MspAdUtils.getAd(listCard)
        listCard.loadedMspAd = mspAd
        // An MSP view is used only when the loaded ad is a BannerAdView whose adView is a View.
        val mspAdView = if(mspAd is BannerAdView) mspAd.adView as? View else null

        val adManager = AdManager.getInstance()
        // fromCard is false only after the timeout.
        var adResult = adManager.findWinnerAd(listCard.name, fromCard, listCard)
        if(adResult == null && mspAdView == null) {
            AdLog.logDebug("No fill")
        }

        if(bannerContainer == null) return
        // Only the first winner is shown. Later callbacks return here once the container holds a
        // child.
        if(bannerContainer.childCount > 0) return
        if(adResult != null || mspAdView != null) {
            var isMspAd = false
            if(mspAdView != null) {
                // A view that already has a parent cannot be added again (addView would throw), so
                // such candidates are dropped.
                if(mspAdView.parent == null) {
                    isMspAd = true
                }
            }
            var adResultView: View? = null
            if(adResult != null) {
                val resultView = adResult.ad
                if(resultView is View && resultView.parent == null) {
                    adResultView = resultView
                }
            }
            // With no attachable view it returns before clearing the waterfall, so a later
            // callback can still fill the slot.
            if(!(isMspAd || adResultView != null)) return
            AdManager.getInstance().clearWaterfall(listCard.name)
            // Starts from the card's filled entry and is replaced by the ad entry whose placement
            // matches the result; the last match wins. For example, entries a (ecpm 2) and b (ecpm
            // 5) with a result from b give ecpm 5.0.
            var winnerPlacementId = listCard.filledAdCard
            var ecpm = 0.0
            if(adResult != null){
                for (card in listCard.ads) {
                    if (card.placementId == adResult.placementId) {
                        ecpm = card.ecpm.toDouble()
                        winnerPlacementId = card
                    }
                }
            }

            val adView: View = adResultView ?: mspAdView!!
            
            bannerContainer.removeAllViews()
            bannerContainer.addView(adView)
            val flp = adView.getLayoutParams() as FrameLayout.LayoutParams
            flp.gravity = Gravity.CENTER
            adView.setLayoutParams(flp)
            bannerContainer.setVisibility(View.VISIBLE)
            AdUtils.bindAdView(adView, listCard)
            val docId = this.docId
            val mediaId= this.mediaId
            // Null for an MSP display, which turns off click and open logging for it.
            mDisplayedAd = adResult // winner
            mDisplayedAdEcpm = ecpm
            if (adResult != null) {
                EventLogger.logThirdPartyEvent(
                    adResult.placementId,
                    0,
                    "banner",
                    adResult.network,
                    adResult.price,
                    ecpm,
                    this.channelName,
                    this.channelId,
                    mediaId,
                    docId,
                    null,
                )
                // Only BannerAd2 views are marked displayed and reported to the TradeDesk bid tracker.
                if(adResult.ad is BannerAd2) {
                    val bannerAd = (adResult.ad as BannerAd2)
                    bannerAd.onDisplayed()
                    TradeDeskBidTracker.trackTradeDeskBid(bannerAd)
                }
            }
            if (winnerPlacementId != null) {
                AdLog.logEmpty()
            }
            // For example, pageVisibleTime 1000 and now 1800 give "800".
            if(mLatency == null) {
                mLatency = System.currentTimeMillis() - pageVisibleTime
            }
            val attrs = HashMap<String, String?>()
            attrs["latency"] = mLatency.toString()
            if (adResult != null) {
                attrs["ad_id"] = AdUtils.getAdId(adResult.ad)
                attrs["adset_id"] = AdUtils.getAdsetId(adResult.ad)
                attrs["ad_request_id"] = AdUtils.getAdRequestId(adResult.ad)
            }

            // An AdManager winner is logged from its result fields. Otherwise the MSP display is
            // logged from the card's filled entry, with mspAd passed in the last argument.
            if (adResult != null) {
                AdEventLogger.logRevenueImpression(
                    adResult.placementId,
                    0,
                    "banner",
                    adResult.network,
                    adResult.price,
                    ecpm,
                    listCard.uuid,
                    this.channelName,
                    this.channelId,
                    this.mediaId,
                    this.docId,
                    null,
                    null,
                    null,
                    attrs,
                    AdUtils.getSessionId(activity),
                    adResult.loadTimeMs,
                    adResult.winningBid,
                    adResult.responseInfo,
                    adResult.card,
                    null,
                    null,
                )
                AdViewTracker.sample(bannerAdView, winnerPlacementId, "banner", adResult.winningBid)
                NativeAdReporter.reportImpressionWithView(bannerAdView, adResult.card, adResult)
            } else if (winnerPlacementId != null) {
                AdEventLogger.logRevenueImpression(
                    winnerPlacementId.placementId,
                    listCard.position,
                    listCard.adViewType,
                    winnerPlacementId.adType,
                    winnerPlacementId.price.toDouble(),
                    winnerPlacementId.ecpm.toDouble(),
                    listCard.uuid,
                    this.channelName,
                    this.channelId,
                    mediaId,
                    docId,
                    null,
                    null,
                    null,
                    attrs,
                    AdUtils.getSessionId(activity),
                    listCard.filledAdLoadedTimeMs,
                    listCard.shownWinningBid,
                    listCard.shownResponseInfo,
                    winnerPlacementId,
                    null,
                    mspAd,
                )
            }
        }
    }

    /**
     * An empty container is left as it is, and its visibility is not changed.
     */
    private fun resetBannerAdView() {
        if (bannerAdView == null) return
        if (bannerAdView!!.childCount > 0) {
            bannerAdView!!.removeAllViews()
            bannerAdView!!.visibility = View.GONE
        }
    }

    private fun showBanner(errorKey: String?) {
        val isTimeout = "pid_timemout_banner" == errorKey
        // Keys outside this card's placements are ignored, so callbacks for other cards cannot
        // fill this slot.
        if (mBannerListCard != null && (mBannerListCard!!.placements.contains(errorKey) || isTimeout)) {
            // A real MSP callback cancels the pending timeout. On timeout the runnable has already
            // run.
            if (mBannerListCard!!.useMspSdk && !isTimeout) {
                MainThreadHandler.removeCallbacks(timeoutRunnable);
            }
            doShowBanner(!isTimeout)
        }
    }

    /**
     * Destroys the MSP ad and clears this card's waterfall, then stops and clears every pending
     * token AdManager holds, not only this card's.
     */
    fun destroyAds() {
        if (mBannerListCard != null && mBannerListCard!!.useMspSdk) {
            MspAdUtils.destroyAd(mBannerListCard!!)
        }
        if(mBannerListCard != null) {
            AdManager.getInstance().clearWaterfall(mBannerListCard!!.name)
            
            val waterfall = AdManager.getInstance().pendingTokens
            for(token in waterfall) {
                token.stop()
            }
            waterfall.clear()
        }
        // Teardown runs only when exactly one child is present. The child is destroyed by its
        // concrete type, then WebViews inside are destroyed before removal and the container is
        // hidden.
        if (bannerAdView?.childCount == 1) {
            val adView = bannerAdView!!.getChildAt(0)
            if (adView is AdView) { adView.destroy() }
            else if (adView is BaseAdView) { adView.destroy() }
            else if (adView is BannerAd2) { adView.destroy() }
            WebViewUtil.destroyAllWebView(bannerAdView!!)
            bannerAdView!!.removeAllViews()
            bannerAdView!!.visibility = View.GONE
        }
    }

    /**
     * Lets an ads-free purchase made while on the page hide the banner once.
     */
    fun removeAds() {
        if (!mWasAdsFree && AdUtils.isAdsFree()) {
            resetBannerAdView()
            mWasAdsFree = true
        }
    }

    /**
     * Does nothing if loadBanner never set a card. Otherwise it cancels the timeout, detaches this
     * listener and clears the pending prebid bid for the card.
     */
    fun removeListener() {
        if(mBannerListCard != null) {
            MainThreadHandler.removeCallbacks(timeoutRunnable)
            AdManager.getInstance().removeListener(this)
            PrebidAdLoader.clearPendingBid(mBannerListCard!!.name)
        }
    }

    fun setPageVisibleTime(time: Long) {
        this.pageVisibleTime = time
    }
}
