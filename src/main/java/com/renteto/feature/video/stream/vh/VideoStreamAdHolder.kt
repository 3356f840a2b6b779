/*
 * A view holder for ad slots in a vertical video stream: it picks an ad for an AdListCard and
 * draws it through one of several per-network sub-holders that all share the same item view. bind
 * stores the position, skips work when the same card is already filled, clears earlier content and
 * calls showAd. showAd follows one of three paths: MSP SDK, bidding (multi-format auction or
 * single winner), or a waterfall over the card's ads. Each render sets filled and stores a
 * deferred revenue-impression closure, which onPageSelected fires at most once per card.
 */
package com.renteto.feature.video.stream.vh

import adunit.BannerAd2
import prebid.PrebidInterstitialAd
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdUtils
import ad.snapshot.NativeAdReporter
import ads.events.AdEventLogger
import ads.tracking.AdViewTracker
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.newslist.util.NewsListUtil
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar
import com.renteto.feature.video.stream.ads.AdFeedbackHelper
import com.renteto.infra.ui.AppOpenAdActivity
import com.almevia.msp.api.BannerAdView

/**
 * Every sub-holder gets itemView cast to ViewGroup, so a view that is not a ViewGroup throws at
 * construction. isShowBottomBar reaches only the MSP, Google, Nova and Facebook holders; the
 * Prebid and banner holders ignore it.
 */
class VideoStreamAdHolder(itemView: View, isShowBottomBar: Boolean) : VideoStreamBaseHolder(itemView) {
    /**
     * Rebuilt on each render and dropped by clearExistingAd; onFeedbackButtonClicked does nothing
     * while it is null.
     */
    private var adFeedbackHelper: AdFeedbackHelper? = null
    private val mspAdHolder: MspNativeAdHolder = MspNativeAdHolder(itemView as ViewGroup).apply {
        setBottomBarVisibility(isShowBottomBar)
    }
    private val googleAdHolder: GoogleNativeAdHolder = GoogleNativeAdHolder(itemView as ViewGroup).apply {
        setBottomBarVisibility(isShowBottomBar)
    }
    private val novaAdHolder: NovaUnifiedAdHolder = NovaUnifiedAdHolder(itemView as ViewGroup).apply {
        setBottomBarVisibility(isShowBottomBar)
    }
    private val prebidAdHolder: PrebidInterstitialAdHolder = PrebidInterstitialAdHolder(itemView as ViewGroup)
    private val bannerAdHolder: BannerAdHolder = BannerAdHolder(itemView as ViewGroup)
    private val facebookHolder: FacebookNativeAdHolder = FacebookNativeAdHolder(itemView as ViewGroup).apply {
        setBottomBarVisibility(isShowBottomBar)
    }

    /**
     * Set only by bind, which also writes pos into it; both render methods dereference it with !!,
     * so they depend on bind having run first.
     */
    private var mAdListCard: AdListCard? = null
    private var pos = 0

    /**
     * Built during rendering but run only from reportAdRevenueImpression, so revenue is logged
     * when the page is selected, not when the ad is drawn.
     */
    private var adRevenueImpressionEvent: (() -> Unit)? = null

    /**
     * Starts true and is reassigned only in the waterfall path and in the single-winner bidding
     * path when a card exists.
     */
    private var shouldLoadNext: Boolean = true
    private var onFeedback: (() -> Unit)? = null
    /**
     * Both render methods set this to true once dispatch finishes, even when the ad matched no
     * branch.
     */
    private var filled = false

    /**
     * Dispatches on the runtime type of the cached ad; Nova ads are also bound to the card before
     * rendering. The AppOpenAdActivity cast that follows is reached only because showAd returns
     * early for any other context.
     */
    private fun renderAd(nbAd: AdManager.CachedAd, adCard: NativeAdCard) {
        adFeedbackHelper = AdFeedbackHelper(itemView, adCard, nbAd) {
            onFeedback?.invoke()
        }
        val ad = nbAd.ad
        if (ad is NativeAd) {
            googleAdHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            googleAdHolder.render(ad, adCard)
        } else if (ad is com.almevia.android.ads.nativead.NativeAd) {
            novaAdHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            AdUtils.bindAdToCard(ad, mAdListCard)
            novaAdHolder.render(ad, adCard, pos)
        } else if (ad is PrebidInterstitialAd) {
            prebidAdHolder.render(ad, nbAd.bidResult)
        } else if (ad is AdManagerAdView || ad is BannerAd2) {
            bannerAdHolder.render(ad as? View)
        } else if (ad is com.facebook.ads.NativeAd) {
            facebookHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            facebookHolder.render(ad, adCard)
        }

        (itemView.context as AppOpenAdActivity).shownAdCards.add(adCard)

        // The key is built from network, unit and slot name with an empty fourth argument;
        // targeting is stored only when the key is non-empty and the slot has targeting.
        val networkName = AdUtils.getNetworkName(nbAd.ad)
        val adUnitId = AdUtils.getAdUnitId(nbAd.ad)
        val trackingKey =
            AdUtils.buildTrackingKey(networkName, adUnitId, mAdListCard!!.slotName, "")
        val customTargeting = AdUtils.getCustomTargeting(mAdListCard!!.slotName)
        if (!TextUtils.isEmpty(trackingKey) && customTargeting != null) {
            AdUtils.setCustomTargeting(trackingKey, customTargeting)
        }
        filled = true
        // The closure captures this ad's cacheTimeMs and responseInfo, plus pos as it stands when
        // the closure runs; nothing is logged yet, and no closure is built if mAdListCard is null.
        mAdListCard?.let { adList ->
            adRevenueImpressionEvent = {
                AdEventLogger.logRevenueImpression(
                    adCard.placementId,
                    pos,
                    adList.adViewType,
                    adCard.adType,
                    adCard.price.toDouble(),
                    adCard.ecpm.toDouble(),
                    adCard.adListCard.uuid,
                    null,
                    null,
                    null,
                    null,
                    networkName,
                    adUnitId,
                    AdUtils.getNetworkPlacementId(nbAd.ad),
                    null,
                    null,
                    nbAd.cacheTimeMs,
                    adList.shownWinningBid,
                    nbAd.responseInfo,
                    null,
                    null,
                    null
                )
                AdViewTracker.sampleShown(itemView, adCard, adList.adViewType)
                NativeAdReporter.reportImpressionWithOptionalFields(itemView, adCard, networkName, adUnitId, AdUtils.getNetworkPlacementId(nbAd.ad))
            }
        }
    }

    /**
     * Like renderAd, but takes a raw ad object and a card that may be null when no placement
     * matched; with a null card there is no feedback helper and no revenue closure, yet filled
     * still becomes true. Unlike renderAd, it adds MSP banner and native types and has no Prebid
     * branch.
     */
    private fun renderAdMultiFormat(nbAd: Any, adCard: NativeAdCard?) {
        adFeedbackHelper = adCard?.let {
            AdFeedbackHelper(itemView, it, nbAd) {
                onFeedback?.invoke()
            }
        }
        if (nbAd is NativeAd) {
            googleAdHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            googleAdHolder.render(nbAd, adCard)
        } else if (nbAd is com.almevia.android.ads.nativead.NativeAd) {
            novaAdHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            AdUtils.bindAdToCard(nbAd, mAdListCard)
            novaAdHolder.render(nbAd, adCard, pos)
        } else if (nbAd is AdManagerAdView || nbAd is BannerAd2) {
            bannerAdHolder.render(nbAd as? View)
        } else if (nbAd is com.facebook.ads.NativeAd) {
            facebookHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            facebookHolder.render(nbAd, adCard)
        } else if (nbAd is BannerAdView) {
            // The banner's view is first removed from any previous parent, because Android refuses
            // to add a view that already has a parent.
            nbAd.adView.let {
                it as? View
            }?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                bannerAdHolder.render(it)
            }
        } else if (nbAd is com.almevia.msp.api.NativeAd) {
            mspAdHolder.onFeedbackClick = {
                onFeedbackButtonClicked(it)
            }
            mspAdHolder.render(nbAd, adCard, pos)
        }

        val networkName = AdUtils.getNetworkName(nbAd)
        val adUnitId = AdUtils.getAdUnitId(nbAd)
        val trackingKey =
            AdUtils.buildTrackingKey(networkName, adUnitId, mAdListCard!!.slotName, "")
        val customTargeting = AdUtils.getCustomTargeting(mAdListCard!!.slotName)
        if (!TextUtils.isEmpty(trackingKey) && customTargeting != null) {
            AdUtils.setCustomTargeting(trackingKey, customTargeting)
        }

        // The message joins pos and "Placement:" with no separator.
        AdLog.logWarning("immersive: display non-interstitial Ad. pos: $pos" + "Placement: " + adCard?.placementId)
        filled = true
        mAdListCard?.let { adList ->
            if (adCard != null) {
                // Unlike renderAd, this passes a cache time of 0L and a null response info.
                // loadedMspAd is read through mAdListCard when the closure runs, not when it is
                // built.
                adRevenueImpressionEvent = {
                    AdEventLogger.logRevenueImpression(
                        adCard.placementId,
                        pos,
                        adList.adViewType,
                        adCard.adType,
                        adCard.price.toDouble(),
                        adCard.ecpm.toDouble(),
                        adCard.adListCard.uuid,
                        null,
                        null,
                        null,
                        null,
                        networkName,
                        adUnitId,
                        AdUtils.getNetworkPlacementId(nbAd),
                        null,
                        null,
                        0L,
                        adList.shownWinningBid,
                        null,
                        null,
                        null,
                        mAdListCard?.loadedMspAd
                    )
                    AdViewTracker.sampleShown(itemView, adCard, adList.adViewType)
                    NativeAdReporter.reportImpressionWithOptionalFields(itemView, adCard, networkName, adUnitId, AdUtils.getNetworkPlacementId(nbAd))
                }
            }
        }
    }

    /**
     * The dialog needs a FragmentActivity's fragment manager; any other context makes the click do
     * nothing.
     */
    private fun onFeedbackButtonClicked(view: View) {
        val fm = (view.context as? FragmentActivity)?.supportFragmentManager
        if (fm != null) {
            adFeedbackHelper?.showFeedbackDialog(fm)
        }
    }

    /**
     * The stored event is cleared before the flag check, so it runs at most once. The flag lives
     * on the AdListCard, so a second holder bound to the same card will not log it again.
     */
    private fun reportAdRevenueImpression() {
        val adList = mAdListCard ?: return
        val event = adRevenueImpressionEvent ?: return

        adRevenueImpressionEvent = null // consume the event

        if (!adList.isRevenueImpressionReported) {
            // only report ad revenue once
            adList.isRevenueImpressionReported = true

            event()
        }
    }

    /**
     * Logs a slot impression at most once per AdListCard, guarded by isSlotImpressionReported on
     * the card itself.
     */
    private fun reportAdSlotImpression() {
        val adList = mAdListCard ?: return
        if (!adList.isSlotImpressionReported) {
            adList.isSlotImpressionReported = true

            AdEventLogger.logSlotImpression(
                adList.placements,
                pos,
                adList.adViewType,
                adList.uuid,
                null,
                null,
                null,
                null,
                null,
                adList
            )

        }
    }

    // return if any ad is filled or not (regardless if it is newly filled)
    private fun showAd(adsViewModel: VideoSteamInterstitialAdsViewModel?): Boolean {

        // renderAd casts the context to AppOpenAdActivity, so any other host returns the current
        // state without rendering.
        if (itemView.context !is AppOpenAdActivity) return filled

        // MSP path: renders the card's preloaded MSP ad with filledAdCard; if nothing is loaded,
        // filled stays as it was.
        if (mAdListCard?.useMspSdk == true) {
            mAdListCard?.let { ad ->
                ad.loadedMspAd?.let { mspAd ->
                    renderAdMultiFormat(mspAd, ad.filledAdCard)
                }
            }
        } else if (mAdListCard?.bidding == true) {
            // multi-format slot: render the auction winner, then clear the auction result
            if (mAdListCard!!.isImmersiveMultiFormat) {
                // The interstitial cap flag defaults to false when no view model is given.
                val interstitialWinner = AdManager.getInstance().findWinnerAdInternal(
                    mAdListCard!!.slotName,
                    true,
                    mAdListCard!!,
                    adsViewModel?.interstitialImpCapReached() ?: false,
                    pos,
                    true
                )

                if (interstitialWinner != null) {
                    // The first ad whose placementId equals the winner's is used. Winning bid and
                    // response info are recorded only on a match, but the winner is rendered
                    // either way, possibly with a null card.
                    val adMatchingPlacement = mAdListCard!!.ads.firstOrNull {
                        it.placementId == interstitialWinner.placementId
                    }
                    if (adMatchingPlacement != null) {
                        mAdListCard!!.shownWinningBid = interstitialWinner.winningBid
                        mAdListCard!!.shownResponseInfo = interstitialWinner.responseInfo
                    }
                    renderAdMultiFormat(interstitialWinner.ad, adMatchingPlacement)
                }

                AdLog.logWarning("immersive: clearAuctionResult after showAd. position: $pos")
                // The waterfall is cleared on every pass, whether or not a winner was found, so
                // the next showAd starts a fresh auction.
                AdManager.getInstance().clearWaterfall(mAdListCard!!.slotName)

            } else {

                // make sure best winner is determined correctly
                val card = mAdListCard!!.filledAdCard ?: if (AdManager.getInstance().isWinnerDecided(
                        pos,
                        mAdListCard!!,
                        "",
                        "",
                        ""
                    )
                ) mAdListCard!!.filledAdCard else null

                // reload the bidding process when new ads are needed
                if (NewsListUtil.shouldLoadNewAds(mAdListCard!!)) {
                    // The reload depends only on shouldLoadNewAds, whether or not a winner card
                    // exists.
                    AdManager.getInstance()
                        .loadAdListCardBiddingNew(ParticleApplication.instance, mAdListCard, null)
                }

                // carry on with an existing filled ad if one exists
                if (card != null) {
                    // The impression id is created once and kept on the card, so later showAd
                    // calls reuse the same id.
                    if (TextUtils.isEmpty(card.impression)) {
                        val placementId = card.placementId
                        card.impression =
                            AdUtils.buildImpressionId(pos, card.displayType, "", placementId)
                    }
                    // shouldLoadNext copies the card's prefetch setting before rendering, even if
                    // getWinnerAd2 returns nothing.
                    val cachedAd = AdManager.getInstance().getWinnerAd2(mAdListCard!!)
                    shouldLoadNext = mAdListCard!!.shouldPrefetch
                    cachedAd?.let { render ->
                        val filledCard = mAdListCard!!.filledAdCard
                        renderAd(render, filledCard!!)
                    }
                }
            }
        } else {
            // Waterfall: cards are tried in list order, and the first usable one is rendered and
            // reported to bidding.
            var filledAnyAd = false
            var processedAllAd = true
            for (c in mAdListCard!!.ads) {
                if (TextUtils.isEmpty(c.impression)) {
                    val placementId = c.placementId
                    c.impression =
                        AdUtils.buildImpressionId(pos, c.displayType, "", placementId)
                }
                val render = AdManager.getInstance().getAdForType(c, c.impression, itemView.context)
                // filledAnyAd turns true even when the ad is then skipped and destroyed.
                if (render?.ad != null) {
                    filledAnyAd = true
                    if (AdUtils.shouldSkipAd(mAdListCard, c, render.ad, c.price, pos, "", "", "", true)) {
                        // A skipped ad is destroyed so it is not kept, and the loop moves on to
                        // the next card.
                        AdManager.getInstance().destroyAd(render);
                        continue
                    }
                    renderAd(render, c)
                    AdManager.getInstance().reportBiddingAds(mAdListCard!!, c, render)
                    break
                } else if (AdManager.getInstance().isAdLoaded(c)) {
                    // in any case if one Ad is still loading, do not load next card
                    processedAllAd = false
                    // A card with no ad ready but reported by isAdLoaded stops the loop and keeps
                    // shouldLoadNext true.
                    break
                }
            }
            // False only when nothing filled and every card was passed. For example, all cards
            // empty and none pending, or an empty list, gives false; one skipped ad gives true.
            shouldLoadNext = !(!filledAnyAd && processedAllAd)
        }
        return filled
    }

    override fun bind(
        news: News, position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        adsViewModel: VideoSteamInterstitialAdsViewModel?,
        needViewInFullScreenSource: Boolean
    ) {
        AdLog.logWarning("Immersive video: videoSteamAdHolder is binding to an Ad: $this. position: $position")

        pos = position
        // pos is updated before this check, but on a match onFeedback keeps the listener from the
        // earlier bind.
        if (mAdListCard == news.card && filled) return

        onFeedback = { onFeedbackListener.onFeedback(news) }

        clearExistingAd()
        // Any card type other than AdListCard throws here.
        mAdListCard = news.card as AdListCard
        mAdListCard!!.position = pos
        showAd(adsViewModel)

        AdLog.logWarning("Immersive video: videoSteamAdHolder is showAd(): $this. position: $position")

    }

    /**
     * Resets this holder's render state and every sub-holder. The card reference and
     * shouldLoadNext are kept.
     */
    fun clearExistingAd() {
        filled = false
        adRevenueImpressionEvent = null
        adFeedbackHelper = null
        googleAdHolder.clear()
        novaAdHolder.clear()
        prebidAdHolder.clear()
        bannerAdHolder.clear()
        facebookHolder.clear()
        mspAdHolder.clear()
    }

    fun filledWithAds(): Boolean {
        return filled
    }

    /**
     * showAd runs first so that a newly rendered ad's revenue closure already exists when
     * reportAdRevenueImpression fires. It retries rendering when nothing was ready at bind time.
     */
    fun onPageSelected(adsViewModel: VideoSteamInterstitialAdsViewModel) {
        if (!filled) showAd(adsViewModel)
        mspAdHolder.resetOnPageSelected()
        novaAdHolder.resetOnPageSelected()
        reportAdRevenueImpression()
    }

    /**
     * Only the MSP and Nova holders react to page changes.
     */
    fun onPageUnselected() {
        mspAdHolder.resetOnPageUnselected()
        novaAdHolder.resetOnPageUnselected()
    }

    /**
     * Read by the caller to decide whether to fetch ads for the next slot.
     */
    fun shouldLoadNext(): Boolean = shouldLoadNext

}
