/*
 * Supplies comment-list ad cards and reports their impressions, opens and clicks. One card parsed
 * from the comment placement JSON acts as the template for slot layout, and one card per slot
 * position is created on demand and cached by position. AdLoadHelper drives the loading, and the
 * inner callback lets it read the RecyclerView's visible range, size and slot items. After a load
 * the callback rebinds the row and reports a revenue impression. Slot and revenue impressions are
 * each logged once per card position. destroy() sets the flag the callback exposes and releases
 * MSP ads.
 */
package com.renteto.feature.comment

import app.ads.AdLoadHelper
import app.ads.AdUtils
import androidx.collection.MutableIntObjectMap
import androidx.collection.MutableIntSet
import androidx.collection.mutableIntObjectMapOf
import androidx.collection.mutableIntSetOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.card.AdListCard
import com.renteto.data.card.Card
import com.renteto.feature.comment.item.CommentAdSlotItem
import ads.events.AdEventLogger
import events.EventLogger
import feed.adapter.FeedAdapter
import feed.adapter.FeedAdapterSource
import app.ads.msp.MspAdUtils
import ad.snapshot.NativeAdReporter
import app.work3.MainThreadHandler
import ads.tracking.AdViewTracker

class CommentAdHelper(news: News, private val recyclerView: RecyclerView) {
    /**
     * Cache of per-slot cards keyed by card position, which is also what destroy() walks.
     */
    private val adListCards: MutableIntObjectMap<AdListCard> = mutableIntObjectMapOf()
    val adListCard: AdListCard?
    val adLoadHelper: AdLoadHelper
    private var isDestroyed = false

    private val adSlotImps: MutableIntSet = mutableIntSetOf()
    private val adRevenueImps: MutableIntSet = mutableIntSetOf()

    init {
        // If parsing yields null, adListCard stays null, getAdListCard always returns null and the
        // no-argument loadCommentAds does nothing.
        adListCard = AdListCard.fromJSON(
            AdUtils.getAdJson(AdUtils.Placement.COMMENT)
        )?.apply {
            position = start
            // Starts negative; the revenue extras floor it at 0, so an unset latency is reported
            // as "0".
            impressionLatencyMs = -1

            // Caching the template at its own start means getAdListCard(start) returns this same
            // object instead of parsing a new one.
            adListCards.put(start, this)
        }
        // Runs after adListCard is set; the inner callback reads recyclerView and isDestroyed live
        // on each call.
        adLoadHelper = AdLoadHelper(news.docid, AdLoadHelperCallback())
    }

    // Ad slots repeat every `interval` positions from `start`, up to `end` when it is set.
    fun getAdListCard(position: Int): AdListCard? {
        adListCard ?: return null

        val start = adListCard.start
        if (position < start) return null

        val end = adListCard.end
        // A negative end means no upper limit.
        if (end >= 0 && end < position) return null

        val interval = adListCard.interval
        // With start 3 and interval 5, positions 3, 8 and 13 are slots while 10 gives (10-3)%5 = 2
        // and returns null. If end is 12, position 13 is already rejected above. An interval of 0
        // or less allows only start.
        return if ((interval > 0 && (position - start) % interval == 0) || (interval <= 0 && position == start)) {
            // Repeated calls for one position get the same card object.
            var card = adListCards.get(position)
            if (card == null) {
                // A failed parse caches nothing, so the next call for this position parses again.
                card = AdListCard.fromJSON(
                    AdUtils.getAdJson(AdUtils.Placement.COMMENT),
                )?.apply {
                    this.position = position
                    impressionLatencyMs = -1

                    adListCards.put(position, this)
                }
            }
            card
        } else {
            null
        }
    }

    /**
     * Lets Java callers use a no-argument overload that loads the template card.
     */
    @JvmOverloads
    fun loadCommentAds(toLoad: AdListCard? = this.adListCard) {
        if (toLoad == null) return

        adLoadHelper.loadAd(toLoad)
    }

    fun destroy() {
        isDestroyed = true
        // Only cards flagged useMspSdk are released here.
        adListCards.forEachValue { value ->
            if (value.useMspSdk) {
                MspAdUtils.destroyAd(value)
            }
        }
    }

    fun reportAdRevenueImpression(adListCard: AdListCard?, position: Int) {
        // Without a filled ad nothing is recorded, so a later call after the fill can still
        // report.
        val ad = adListCard?.filledAdCard ?: return

        // Deduplicates on the card's own position, while the position argument is only used to
        // find the row's view.
        if (!adRevenueImps.contains(adListCard.position)) {
            adRevenueImps.add(adListCard.position)

            // Null when the row is not laid out or there is no layout manager; the trackers below
            // get it as is.
            val view = recyclerView.layoutManager?.findViewByPosition(position)

            // When disabled, title, body and advertiser are sent as null.
            val logAdTitle = ParticleApplication.getApplication().logAdTitleEnabled

            // The same extras map goes to both the third-party and revenue loggers.
            val adHelperExtras = HashMap<String, String?>().apply {
                put("latency", adListCard.impressionLatencyMs.coerceAtLeast(0).toString())
                put("ad_id", adListCard.filledAdId)
                put("adset_id", adListCard.filledAdSetId)
                put("ad_request_id", adListCard.filledAdRequestId)
                put("ad_creative_type", adListCard.filledAdCreativeType)
            }

            EventLogger.logThirdPartyEvent(
                ad.placementId,
                adListCard.position,
                adListCard.adViewType,
                ad.adType,
                ad.price.toDouble(),
                ad.ecpm.toDouble(),
                "",
                "",
                "",
                "",
                adHelperExtras
            )

            AdEventLogger.logRevenueImpression(
                ad.placementId,
                adListCard.position,
                adListCard.adViewType,
                ad.adType,
                ad.price.toDouble(),
                ad.ecpm.toDouble(),
                adListCard.uuid,
                "",
                "",
                null,
                null,
                if (logAdTitle) adListCard.filledAdTitle else null,
                if (logAdTitle) adListCard.filledAdBody else null,
                if (logAdTitle) adListCard.filledAdvertiser else null,
                adHelperExtras,
                null,
                adListCard.filledAdLoadedTimeMs,
                adListCard.shownWinningBid,
                adListCard.shownResponseInfo,
                ad,
                null,
                adListCard.loadedMspAd
            )

            AdViewTracker.sampleShown(view, ad, adListCard.adViewType)

            NativeAdReporter.reportImpressionWithOptionalFields(view, ad)
        }
    }

    fun reportAdSlotImpression(adListCard: AdListCard?) {
        adListCard ?: return

        // Logged once per card position whether or not an ad has filled.
        if (!adSlotImps.contains(adListCard.position)) {
            adSlotImps.add(adListCard.position)

            AdEventLogger.logSlotImpression(
                adListCard.placements,
                adListCard.position,
                adListCard.adViewType,
                adListCard.uuid,
                "",
                "",
                "",
                "",
                null,
                adListCard
            )
        }
    }

    /**
     * Exposes the list's state to AdLoadHelper and feeds load, open and click results back into
     * logging.
     */
    inner class AdLoadHelperCallback : AdLoadHelper.CardListView {
        override fun isDestroyed(): Boolean {
            return this@CommentAdHelper.isDestroyed
        }

        override fun getFirstVisiblePosition(): Int {
            val layoutManager = recyclerView.layoutManager
            // Other layout managers report -1 for the visible range.
            return if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                -1
            }
        }

        override fun getLastVisiblePosition(): Int {
            val layoutManager = recyclerView.layoutManager
            return if (layoutManager is LinearLayoutManager) {
                layoutManager.findLastVisibleItemPosition()
            } else {
                -1
            }
        }

        override fun getSize(): Int {
            // -1 when no adapter is attached.
            return recyclerView.adapter?.itemCount ?: -1
        }

        override fun getCard(position: Int): Card? {
            val adapter = recyclerView.adapter
            // Only CommentAdSlotItem rows yield a card; any other row, or an adapter of another
            // type, gives null.
            return if (adapter is FeedAdapterSource<*, *>) {
                val item = adapter.getItem(position)
                if (item is CommentAdSlotItem) {
                    item.adListCard
                } else {
                    null
                }
            } else {
                null
            }
        }

        override fun onLoaded(position: Int) {
            // Rebinds the row so it can show the loaded ad.
            recyclerView.adapter?.notifyItemChanged(position)

            // Posting defers the lookup and revenue report to a later main-thread pass, after the
            // change notification; the card is read again from the adapter at that point.
            MainThreadHandler.postDelayed(0) {
                val adapter = recyclerView.adapter
                val item = if (adapter is FeedAdapter) adapter.getItem(position) else null
                val loadedCard = if (item is CommentAdSlotItem) item.adListCard else null
                if (loadedCard != null) {
                    reportAdRevenueImpression(
                        loadedCard,
                        position,
                    )
                }
            }
        }

        override fun onOpened(adListCard: AdListCard) {
            // Unfilled cards log nothing, and open events are not deduplicated.
            val ad = adListCard.filledAdCard ?: return

            val logAdTitle = ParticleApplication.getApplication().logAdTitleEnabled
            AdEventLogger.logAdOpen(
                ad.placementId,
                adListCard.position,
                adListCard.adViewType,
                ad.adType,
                ad.price.toDouble(),
                ad.ecpm.toDouble(),
                adListCard.uuid,
                "",
                "",
                "",
                "",
                if (logAdTitle) adListCard.filledAdTitle else null,
                if (logAdTitle) adListCard.filledAdBody else null,
                if (logAdTitle) adListCard.filledAdvertiser else null
            )
        }

        override fun onClicked(adListCard: AdListCard) {
            // Logged on every call; no per-position deduplication as with impressions.
            val ad = adListCard.filledAdCard ?: return

            val logAdTitle = ParticleApplication.getApplication().logAdTitleEnabled
            AdEventLogger.logAdClick(
                ad.placementId,
                adListCard.position,
                adListCard.adViewType,
                ad.adType,
                ad.price.toDouble(),
                ad.ecpm.toDouble(),
                adListCard.uuid,
                "",
                "",
                "",
                "",
                if (logAdTitle) adListCard.filledAdTitle else null,
                if (logAdTitle) adListCard.filledAdBody else null,
                if (logAdTitle) adListCard.filledAdvertiser else null
            )
        }
    }
}
