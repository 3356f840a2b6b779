/*
 * Loads and shows one large ad slot, named "huge", inside a container below an article, and logs
 * its slot, impression and click events. loadHuge reads the slot config into an AdListCard, adds
 * an inflated card view to the container, then loads through either the MSP SDK or AdManager
 * bidding with this object as listener. Load callbacks set hasAdsLoaded and call displayAd only
 * when reachedArticleEnd is already true. Callers can read and set both public flags. displayAd
 * fills the view through one of three paths and logs the revenue impression. removeListener
 * detaches the listener and drops the activity and views, so later displayAd and loadHuge calls
 * return early.
 */
package com.renteto.feature.newsdetail.helper

import app.ads.AdListener2
import app.ads.AdLogger
import app.ads.AdManager
import app.ads.AdUtils
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.AdListCard
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import com.renteto.feature.newslist.util.NewsListUtil
import com.renteto.infra.ui.AppOpenAdActivity
import com.almevia.android.ads.R as AdsR
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.api.NativeAdViewBinder
import app.work3.DisplayUtils
import ads.events.AdEventLogger
import com.almevia.msp.api.AdListener
import app.ads.msp.MspAdUtils
import app.ads2.PrebidAdLoader
import ad.snapshot.NativeAdReporter
import app.source.SourcePage
import ads.tracking.AdViewTracker

open class NewsDetailHugeAdHelper(
    hugeAdViewContainer: ViewGroup?,
    params: NewsDetailParams,
    activity: Activity?,
) : AdListener2 {
    /**
     * Null until loadHuge runs. displayAd and logAdSlotImpression dereference it with !! after
     * their own guards, so they require loadHuge to have run first.
     */
    private var mHugeListCard: AdListCard? = null

    private var activity: Activity? = null
    /**
     * Start point for the impression latency, set only through setAdSlotVisibleTime. If it is
     * never set, the logged latency equals the current epoch time.
     */
    private var adSlotVisibleTime: Long = 0
    private var newsData: News? = null
    private var channelId: String? = null
    private var channelName: String? = null
    private val sessionId: String
    private var actionSrc: SourcePage? = null
    private var viewType: String? = null
    private var mediaId: String? = null
    private var docId: String? = null
    private var adView: AdListCardView? = null
    private var hugeAdViewContainer: ViewGroup? = null

    @JvmField
    var reachedArticleEnd: Boolean = false
    @JvmField
    var hasAdsLoaded: Boolean = false
    @JvmField
    var userScrollLogged: Boolean = false

    init {
        this.hugeAdViewContainer = hugeAdViewContainer
        this.activity = activity
        newsData = params.newsData
        channelId = params.channelId
        channelName = params.channelName
        // Captured once at construction for the load parameters. displayAd asks AdUtils for the
        // session id again instead.
        sessionId = AdUtils.getSessionId(activity)
        actionSrc = params.actionSource
        viewType = NewsDetailUtil.getViewType(newsData, params.displayType)
        mediaId = newsData?.mediaInfo?.mediaId
        docId = newsData?.docid
    }

    /**
     * Every condition must hold. A config with zero size counts as disabled, so loadHuge stores
     * the card but returns before adding a view or loading.
     */
    private fun adsEnabled(): Boolean {
        return !AdUtils.isAdsDisabled() &&
            newsData != null &&
            newsData?.noAds != true &&
            mHugeListCard != null &&
            mHugeListCard?.size() != 0
    }

    /**
     * Only bidding cards have an auction cache to clear. Before loadHuge this does nothing.
     */
    fun clearAuction() {
        val card = mHugeListCard ?: return
        if (card.bidding) {
            AdManager.getInstance().clearAuctionCache(card)
        }
    }

    fun displayAd() {
        if (activity == null) {
            return
        }
        // A card that already has a filled ad, or has no inflated view, is not filled again, so
        // repeated load callbacks do not produce repeated impressions.
        if (mHugeListCard!!.filledAdCard != null || adView == null) {
            return
        }
        val adListBigView = adView
        val hugeViewContainer = hugeAdViewContainer
        if (hugeViewContainer == null || adListBigView == null) {
            return
        }
        hugeViewContainer.visibility = View.VISIBLE
        // Starts from the view's current measured size, with a 16dp top and bottom margin and a
        // 15dp side margin. The MSP path may widen it later.
        val layoutParams = FrameLayout.LayoutParams(adListBigView.width, adListBigView.height)
        layoutParams.gravity = Gravity.CENTER
        layoutParams.topMargin = DisplayUtils.dpToPx(16)
        layoutParams.bottomMargin = DisplayUtils.dpToPx(16)
        layoutParams.leftMargin = DisplayUtils.dpToPx(15)
        layoutParams.rightMargin = DisplayUtils.dpToPx(15)
        adListBigView.layoutParams = layoutParams
        val card = mHugeListCard!!
        var mspAdToDestroy: MSPAd? = null
        // There are three fill paths: a cached MSP ad, the non-bidding list fill, or the bidding
        // fill. Only the MSP path sets mspAdToDestroy, which is handed to the impression log.
        if (card.useMspSdk) {
            val cachedAd = MspAdUtils.getAd(card)
            mspAdToDestroy = cachedAd
            // Native ads get their NativeAdView before setItemData and are finished by
            // setupMspNativeAdView after it. That second call may set the interscroller flag that
            // is checked below.
            val isNativeAd = cachedAd is NativeAd
            if (isNativeAd) {
                (cachedAd as NativeAd).nativeAdView = createMspNativeAdView(cachedAd)
            }
            // A null cached ad leaves the view unfilled on this path. With an ad, the params
            // object already on the view is changed to full width and wrapped height.
            if (cachedAd != null) {
                card.loadedMspAd = cachedAd
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adListBigView.setItemData(
                    card.filledAdCard,
                    cachedAd,
                    card.position,
                    actionSrc,
                    channelId,
                    channelName,
                    viewType,
                    null,
                    card.slotName,
                    null,
                    null
                )
            }
            if (isNativeAd) {
                setupMspNativeAdView(cachedAd as NativeAd)
            }
        } else if (!card.bidding) {
            NewsListUtil.setAdList(
                card.position,
                adListBigView,
                card,
                newsData!!.getDocId(),
                actionSrc,
                channelId,
                channelName,
                viewType
            )
        } else {
            NewsListUtil.setAdListNew(
                card.position,
                adListBigView,
                card,
                newsData!!.getDocId(),
                actionSrc,
                channelId,
                channelName,
                viewType
            )
        }
        val adCard = card.filledAdCard
        // If no ad was filled, nothing further is done here, including the impression log.
        if (adCard == null) {
            return
        }
        // For displayType 9 or an interscroller fill, the container and the card view are both
        // stretched to fill their parents.
        if (adCard.displayType == 9 || card.filledAdInterScroller) {
            val rootView = hugeViewContainer
            rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            adListBigView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val docId = newsData?.docid
        val mediaId = newsData?.mediaInfo?.mediaId
        val issuingTimeMillis = System.currentTimeMillis()
        // For example, a slot visible at 10000 ms and shown at 10750 ms logs a latency of "750".
        val latency = issuingTimeMillis - adSlotVisibleTime
        val logInfo = HashMap<String, String?>()
        logInfo["latency"] = latency.toString()
        logInfo["ad_id"] = card.filledAdId
        logInfo["adset_id"] = card.filledAdSetId
        logInfo["ad_request_id"] = card.filledAdRequestId
        logInfo["ad_creative_type"] = card.filledAdCreativeType
        AdEventLogger.logRevenueImpression(
            adCard.placementId,
            0,
            "huge",
            adCard.adType,
            adCard.price.toDouble(),
            adCard.ecpm.toDouble(),
            card.uuid,
            channelName,
            channelId,
            mediaId,
            docId,
            card.filledAdTitle,
            card.filledAdBody,
            card.filledAdvertiser,
            logInfo,
            AdUtils.getSessionId(activity),
            card.filledAdLoadedTimeMs,
            card.shownWinningBid,
            card.shownResponseInfo,
            adCard,
            null,
            mspAdToDestroy
        )
        AdViewTracker.sampleShown(adListBigView, adCard, "huge")
        NativeAdReporter.reportImpressionWithOptionalFields(adListBigView, adCard)
        val act = activity
        // The shown ad card is recorded in the host activity's list only when that activity is an
        // AppOpenAdActivity.
        if (act is AppOpenAdActivity) {
            act.shownAdCards.add(adCard)
        }
    }

    /**
     * The layout comes from the ad's "nova_layout" value, and a missing or unlisted value falls
     * back to a fixed resource id. All layouts share the same view ids in the binder.
     */
    private fun createMspNativeAdView(ad: NativeAd): NativeAdView {
        val layoutType = ad.adInfo["nova_layout"]
        val layoutId: Int =
            when (layoutType) {
                "vertical" -> R.layout.diversion_myna_large_mediaview
                "vertical_no_text" -> R.layout.diversion_myna_large_no_text
                "interscroller" -> R.layout.diversion_myna_brad_mediaview
                else -> 2131559284
            }
        val adViewBinder =
            NativeAdViewBinder.Builder()
                .layoutResourceId(layoutId)
                .titleTextViewId(R.id.diversion_myna_native_title)
                .advertiserTextViewId(R.id.diversion_myna_native_source)
                .bodyTextViewId(R.id.diversion_myna_native_text)
                .mediaViewId(R.id.diversion_large_ad_image)
                .optionsViewId(R.id.diversion_myna_native_ad_why)
                .callToActionViewId(R.id.diversion_myna_native_cta_text)
                .build()
        // Needs the container, so this must not run after removeListener has cleared it.
        return NativeAdView(ad, adViewBinder, hugeAdViewContainer!!.context)
    }

    private fun getAdListBigView(parent: ViewGroup): AdListCardView {
        val adListBigView =
            LayoutInflater.from(activity).inflate(
                R.layout.ad_card_list_view_big,
                parent,
                false
            ) as AdListCardView
        // Sized to the container's current size, which is 0x0 if the container has not been laid
        // out yet.
        adListBigView.layoutParams = FrameLayout.LayoutParams(parent.width, parent.height)
        adListBigView.setDocId(newsData!!.docid)
        return adListBigView
    }

    /**
     * A helper with no activity counts as destroyed, including after removeListener.
     */
    override fun isDestroyed(): Boolean {
        return activity?.isDestroyed ?: true
    }

    fun loadHuge() {
        if (activity == null) {
            return
        }
        // Each call reads the slot config again and replaces the stored card.
        val card =
            AdListCard.fromJSON(
                AdUtils.getAdConfigJson(AdUtils.AdSlot.HUGE)
            )
        mHugeListCard = card
        if (!adsEnabled()) {
            return
        }
        val adCard = card!!
        adCard.contentUrl = AdUtils.buildContentUrl(newsData!!.url)
        adCard.addCustomTargetingParams(newsData!!.customTargetingParams)
        adCard.addExtraParameters(newsData!!.docid, sessionId)
        // Without a container, the load still runs, but displayAd returns because adView is null.
        val parent = hugeAdViewContainer
        if (parent != null) {
            val adListBigView = getAdListBigView(parent)
            adView = adListBigView
            parent.addView(adListBigView)
        }
        // The MSP listener handles its own load result. The other path reports through this
        // object's AdListener2 callbacks, onAdsLoaded and onAdError.
        if (adCard.useMspSdk) {
            MspAdUtils.loadAd(
                adCard,
                object : AdListener {
                    override fun onAdLoaded(placement: String) {
                        hasAdsLoaded = true
                        if (reachedArticleEnd) {
                            displayAd()
                        }
                    }
                }
            )
        } else {
            AdManager
                .getInstance()
                .loadAdListCardByBidding(
                    activity!!.applicationContext,
                    adCard,
                    this
                )
        }
        AdLogger.logListCard(adCard)
    }

    /**
     * Logs at position 0 with the card's placements, and only when ads are enabled.
     */
    fun logAdSlotImpression() {
        if (!adsEnabled()) {
            return
        }
        val docId = newsData?.docid
        val mediaId = newsData?.mediaInfo?.mediaId
        val card = mHugeListCard!!
        AdEventLogger.logSlotImpression(
            card.placements,
            0,
            "huge",
            card.uuid,
            channelName,
            channelId,
            mediaId,
            docId,
            actionSrc?.displayName,
            card
        )
    }

    fun logArticleScroll() {
        // Sends at most once per instance, with an empty payload, to both loggers.
        if (userScrollLogged) {
            return
        }
        userScrollLogged = true
        val data = JsonObject()
        val event = TrackingEvent2.AD_ARTICLE_SCROLL
        AdLogger.logEvent(event, data)
        EventRouter.logEvent(event, data)
    }

    fun setAdSlotVisibleTime(adSlotVisibleTime: Long) {
        this.adSlotVisibleTime = adSlotVisibleTime
    }

    override fun onAdError(placement: String?, adSource: String?) {
        NewsListUtil.setAdsLoadFinish(mHugeListCard, placement, adSource)
    }

    override fun onAdsLoaded(placement: String?, adSource: String?) {
        // setAdsLoadFinish records the result for this placement and returns whether the card's
        // load is finished.
        val isLoadFinish = NewsListUtil.setAdsLoadFinish(mHugeListCard, placement, adSource)
        // An "aps" response counts as loaded even when the load is not finished yet.
        val isAdLoaded = isLoadFinish || "aps" == adSource
        if (!hasAdsLoaded && isAdLoaded) {
            hasAdsLoaded = true
        }
        // Displays only for placements listed on this card, and only once the article end has been
        // reached.
        if (reachedArticleEnd && isAdLoaded && mHugeListCard!!.placements.contains(placement)) {
            displayAd()
        }
    }

    override fun onClicked(adObjectId: String?) {
        if (adObjectId == null) {
            return
        }
        val card = mHugeListCard ?: return
        // Only a click on the ad object currently shown in this slot is logged.
        if (adObjectId != card.shownAdObjectId) {
            return
        }
        val adCard = card.filledAdCard ?: return
        AdEventLogger.logAdClick(
            adCard.placementId,
            0,
            "huge",
            adCard.adType,
            adCard.price.toDouble(),
            adCard.ecpm.toDouble(),
            card.uuid,
            channelName,
            channelId,
            mediaId,
            docId,
            card.filledAdTitle,
            card.filledAdBody,
            card.filledAdvertiser
        )
    }

    override fun onDismissed(placement: String?, adSource: Any?) {
    }

    override fun onOpened(placement: String?) {
    }

    /**
     * The listener is removed and any pending bid cleared before the references are dropped. MSP
     * cards also destroy their cached ad.
     */
    fun removeListener() {
        val card = mHugeListCard
        if (card != null) {
            AdManager.getInstance().removeListener(this)
            PrebidAdLoader.clearPendingBid(card.name)
        }
        activity = null
        hugeAdViewContainer = null
        adView = null
        if (card?.useMspSdk == true) {
            MspAdUtils.destroyAd(card)
        }
    }

    override fun updatePrice(placement: String?, price: Double) {
    }

    private fun setupMspNativeAdView(ad: NativeAd) {
        val layoutType = ad.adInfo["nova_layout"]
        // "vertical_no_text" clears the background of the video player inside the media view.
        // "interscroller" flags the card so that displayAd stretches the slot.
        if ("vertical_no_text" == layoutType) {
            val mediaView = ad.mediaView as? View
            val videoContainer =
                mediaView?.findViewById<View?>(
                    AdsR.id.video_player
                )
            videoContainer?.background = null
        } else if ("interscroller" == layoutType) {
            mHugeListCard?.filledAdInterScroller = true
        }
    }
}
