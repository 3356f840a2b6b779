/*
 * Shows at most one banner ad as a single RecyclerView item. loadBannerAds parses the tab-banner
 * slot configuration into bannerListCard and starts loading through AdManager with
 * BannerAdManagerListener. The listener's callbacks call getWinnerBannerAd and then setAdView,
 * which triggers a rebind. The first bind after a load logs the revenue impression, and removeAds
 * detaches the listener and resets state so a new load can start.
 */
package com.renteto.feature.newslist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.AdUtils
import app.source.SourcePage
import ads.events.AdEventLogger
import ad.snapshot.NativeAdReporter
import ads.tracking.AdViewTracker
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.AdListCard

class TabBannerAdapter(activity: Activity?, private val channelId: String?, private val channelName: String?, private val actionSrc: SourcePage?) :
    RecyclerView.Adapter<TabBannerAdapter.TabBannerViewHolder>() {
    /**
     * Non-null means a load has been started for this card; loadBannerAds skips while it is set.
     */
    internal var bannerListCard: AdListCard? = null
        private set
    private var adView: View? = null

    var visible = false
        set(value) {
            // The item count depends on visible, so any change rebinds; becoming visible stamps
            // pageVisibleTime, the baseline for the reported latency.
            if (field != value) {
                field = value
                if (value) {
                    pageVisibleTime = System.currentTimeMillis()
                }
                notifyDataSetChanged()
            }
        }

    private val adManagerListener = BannerAdManagerListener(activity, this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_tab_banner, parent, false)
        return TabBannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabBannerViewHolder, position: Int) {
        // The container is cleared and the banner is detached from any earlier parent before
        // adding, because a View can belong to only one ViewGroup and addView throws otherwise.
        holder.container.removeAllViews()
        val item = getItem(position)
        if (item != null) {
            (item.parent as? ViewGroup)?.removeView(item)
            AdUtils.prepareAdView(item, bannerListCard)
            holder.container.addView(item)
            // Revenue impression is reported only for the first bind
            if (!isAdRevenueReported) {
                isAdRevenueReported = true
                // Binds only happen while visible, so pageVisibleTime is already set; e.g. visible
                // at 1000 ms and first bind at 1250 ms reports a latency of "250".
                logAdRevenueImpression(bannerListCard)
            }
        }
    }

    private var isAdRevenueReported = false
    private var pageVisibleTime: Long = 0

    override fun getItemCount(): Int {
        // Either 0 or 1: visible with no ad view yet gives 0, so nothing is bound until the
        // listener installs a banner.
        return if (visible && adView != null) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return 7001
    }

    private fun getItem(position: Int): View? {
        return if (position == 0) adView else null
    }

    /**
     * Returns a banner only if the placement belongs to the current card and AdManager's winner is
     * an unattached View. It then records on the card which bidder and ad card filled the slot,
     * which click, open and revenue logging use later. Otherwise it returns null, including when
     * no card is loaded.
     */
    internal fun getWinnerBannerAd(placementId: String): View? {
        bannerListCard?.let {
            if (it.placements.contains(placementId)) {
                val winnerAd = AdManager.getInstance().findWinnerAd(it.name, false, it)
                val view = winnerAd?.ad
                if (view is View && winnerAd != null && view.parent == null) {
                    it.shownAdObjectId = winnerAd.bidderName
                    // Expects an ad entry with this placementId; first throws if none matches.
                    it.filledAdCard = it.ads.first { adCard -> adCard.placementId == placementId }
                    it.filledAdId = AdUtils.getAdId(view)
                    it.filledAdSetId = AdUtils.getSetId(view)
                    it.filledAdRequestId = AdUtils.getRequestId(view)

                    it.shownWinningBid = winnerAd.winningBid
                    it.shownResponseInfo = winnerAd.responseInfo
                    return view
                }
            }
        }
        return null
    }

    fun loadBannerAds() {
        if (AdUtils.isAdsDisabled()) return
        if (bannerListCard != null) return
        val listCard = AdUtils.getAdJson(AdUtils.AdSlot.TAB_BANNER)
        val card = AdListCard.fromJSON(listCard)
        // A missing or empty card leaves bannerListCard null, so a later call tries again.
        if (card == null || card.size() == 0) {
            return
        }
        card.addChannelToCustomTargetingParams(channelId, channelName)
        // Assigned before loading so that listener callbacks, which go through getWinnerBannerAd,
        // find the card.
        bannerListCard = card
        AdManager.getInstance().loadAdListCard(ParticleApplication.instance, card, adManagerListener, false)
        logAdSlotImpression(card)
    }

    internal fun logAdClicked(adListCard: AdListCard?) {
        val adCard = adListCard?.filledAdCard ?: return
        if (adListCard == null) return
        AdEventLogger.logAdClick(
            adCard.placementId, 0, "tab-banner", adCard.adType, adCard.price.toDouble(), adCard.ecpm.toDouble(),
            adListCard.uuid, channelName, channelId, null, null, null, null, null)
    }

    internal fun logAdOpen(adListCard: AdListCard?) {
        val adCard = adListCard?.filledAdCard ?: return
        if (adListCard == null) return
        AdEventLogger.logAdOpen(
            adCard.placementId, 0, "tab-banner", adCard.adType, adCard.price.toDouble(), adCard.ecpm.toDouble(),
            adListCard.uuid, channelName, channelId, null, null, null, null, null)
    }

    private fun logAdRevenueImpression(adListCard: AdListCard?) {
        val adCard = adListCard?.filledAdCard ?: return
        if (adListCard == null) return
        val adapterInfoMap = linkedMapOf(
            "ad_id" to adListCard.filledAdId,
            "adset_id" to adListCard.filledAdSetId,
            "ad_request_id" to adListCard.filledAdRequestId,
            "latency" to (System.currentTimeMillis() - pageVisibleTime).toString()
        )
        AdEventLogger.logRevenueImpression(
            adCard.placementId, 0, "tab-banner", adCard.adType, adCard.price.toDouble(), adCard.ecpm.toDouble(),
            adListCard.uuid, channelName, channelId, null, null, null, null, null, adapterInfoMap, null,
            adListCard.filledAdLoadedTimeMs, adListCard.shownWinningBid, adListCard.shownResponseInfo, null, null, null)
        AdViewTracker.sampleShown(adView, adCard, "tab-banner")
        NativeAdReporter.reportImpressionWithOptionalFields(adView, adCard)
    }

    private fun logAdSlotImpression(adListCard: AdListCard?) {
        if (adListCard == null) return
        AdEventLogger.logSlotImpression(
            adListCard.placements, 0, "tab-banner", adListCard.uuid,
            channelName, channelId, null, null, actionSrc?.displayName, adListCard)
    }

    fun removeAds() {
        AdManager.getInstance().removeListener(adManagerListener)
        bannerListCard = null
        // Reset so the next loaded banner logs its revenue impression again; clearing
        // bannerListCard lets loadBannerAds run again.
        isAdRevenueReported = false
        setAdView(null)
    }

    internal fun setAdView(value: View?) {
        // Rebinds only when the view actually changes, so repeated callbacks with the same banner
        // cause no extra rebind.
        if (adView != value) {
            adView = value
            notifyDataSetChanged()
        }
    }

    class TabBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ViewGroup = view.findViewById(R.id.tab_banner_container)
    }
}
