/*
 * Shows a horizontal row of community news items in a RecyclerView and reports which of them were
 * seen. Each bound item view is mapped to its list position and given to a VisibilityTracker2
 * created in init. The tracker's callback passes per-view visible times to saveCheckedView, which
 * keys them by News and flushes them through reportCacheEvent to FeedEventLogger. update must
 * supply the list and click listener, and holders copy the listener when they are created.
 * destroyVisibilityTracker ends the tracking.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.adapter

import ads.events.FeedEventLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.feed.tracking.NewsLogEntry
import app.ui.binding.ComposeContainerBinding
import app.visibility.VisibilityTracker2
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.card.CommunityModuleCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.vh.CommunityModuleItemVH
import java.util.WeakHashMap

@SuppressLint("NotifyDataSetChanged")
class CommunityModuleAdapter(val ctx: Activity, parent: ViewParent) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each holder reads this once, in onCreateViewHolder, so a later update reaches only holders
     * created after it.
     */
    private var mItemClickListener: OnModuleItemClickListener? = null

    private var mNewsList: List<News>? = null
    /**
     * Weak keys let discarded item views drop out without explicit removal, and a rebind
     * overwrites the position stored for a reused view.
     */
    private val mViewPositionMap: WeakHashMap<View, Int> = WeakHashMap()
    var channelId: String? = "k4711"
    var mModuleCard: CommunityModuleCard? = null
    /**
     * Pending exposures keyed by the News object, holding the visible time reported by the
     * tracker; every reportCacheEvent empties it.
     */
    private val mCheckedViewMap = HashMap<Any, Long>()

    private var mViewExposureTracker: VisibilityTracker2? = null

    init {
        // Views count as visible once at least half of them is inside scrollParent, and each
        // callback batch is handed to saveCheckedView.
        mViewExposureTracker = VisibilityTracker2(ctx, null)
        mViewExposureTracker!!.scrollParent = parent
        mViewExposureTracker!!.visibleThresholdPercent = 50
        mViewExposureTracker!!.listener = VisibilityTracker2.VisibilityListener { viewTimeMap ->
            saveCheckedView(
                viewTimeMap
            )
        }
    }

    private fun saveCheckedView(viewTimeMap: Map<View?, Long>?) {
        // Without a list, positions cannot be turned into News, so the batch is dropped.
        if (viewTimeMap == null || mNewsList == null) return
        for (view in viewTimeMap.keys) {
            val position = mViewPositionMap[view]
            val time = viewTimeMap[view]
            // Position is checked against the current size because a view may still hold a
            // position from a longer list that update replaced.
            if (time != null && position != null && position < mNewsList!!.size) {
                val news: News? = mNewsList?.get(position)
                if (news != null) {
                    // If this News is already pending, its earlier time is logged first so the
                    // assignment below does not overwrite it.
                    if (mCheckedViewMap.containsKey(news)) {
                        reportCacheEvent()
                    }
                    mCheckedViewMap[news] = time
                    // items visible for more than 500 ms count as viewed
                    if (time > 500) {
                        // The docid goes into a collection held by the application instance, so it
                        // outlives this adapter.
                        ParticleApplication.instance.loadedPlacements.add(news.docid)
                    }
                }
            }
        }
        // CHECKED_CACHE_SIZE is 0, so any pending entry is flushed at the end of each callback; a
        // batch with two visible items logs both at once and leaves the map empty.
        if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCacheEvent()
        }
    }

    /**
     * Adds docid to the set stored under meta and creates the set on first use; calls with (m, a)
     * then (m, b) leave {m=[a, b]}. A null map is ignored.
     */
    private fun record(m: HashMap<String, Set<String>>?, meta: String, docid: String) {
        var set: MutableSet<String>
        if (m == null) return
        if (m.containsKey(meta)) {
            set = m[meta]!! as MutableSet<String>
            set.add(docid)
            m[meta] = set
        } else {
            set = HashSet()
            set.add(docid)
            m[meta] = set
        }
    }

    /**
     * Builds the logging payloads from the pending map: docids grouped by log_meta, dislike-tag
     * ids grouped the same way, a time per docid and per tag id, and one NewsLogEntry per docid.
     * It then logs them as a scroll event and clears the map, and it still logs, with empty maps,
     * when nothing is pending.
     */
    private fun reportCacheEvent() {
        val clickData: HashMap<String, Set<String>> = HashMap()
        val clickTime: HashMap<String, Long> = HashMap()
        val dislikeData: HashMap<String, Set<String>> = HashMap()
        val newsLogEntry: HashMap<String, NewsLogEntry?> = HashMap()
        for (obj in mCheckedViewMap.keys) {
            val time = mCheckedViewMap[obj]!!
            if (obj is News) {
                val news = obj
                record(clickData, news.log_meta, news.docid)
                clickTime[news.docid] = time
                val notInterestTags = news.notInterestTags
                if (notInterestTags != null) {
                    // Each tag of an item is given that item's own visible time.
                    for (newsTag in notInterestTags) {
                        record(dislikeData, news.log_meta, newsTag.id)
                        clickTime[newsTag.id] = time
                    }
                }
                newsLogEntry[news.docid] = NewsLogEntry(news)
            }
        }
        FeedEventLogger.logChannelChange(
            clickData,
            dislikeData,
            clickTime,
            channelId,
            null,
            0,
            "scroll",
            newsLogEntry as HashMap<String, NewsLogEntry>,
            null
        )
        // Clearing keeps the same exposure from being logged again by the next flush.
        mCheckedViewMap.clear()
    }

    fun update(
        newsList: List<News>?,
        listener: OnModuleItemClickListener?
    ) {
        mNewsList = newsList
        mItemClickListener = listener
        this.notifyDataSetChanged()
    }

    /**
     * Public hook that flushes whatever exposures are pending right now.
     */
    fun updateCheckedView() {
        reportCacheEvent()
    }

    /**
     * Nothing in the class restarts the tracker, so exposures stop being reported after this.
     */
    fun destroyVisibilityTracker() {
        if (mViewExposureTracker != null) {
            mViewExposureTracker!!.stop()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommunityModuleItemVH(
            ComposeContainerBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                null,
                false
            ), mItemClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no list set, nothing is bound or tracked.
        val newsList = mNewsList ?: return
        if (holder is CommunityModuleItemVH) {
            holder.setData(newsList.get(position), position, newsList.size)
        }
        val docid = newsList.get(position).docid
        // Only items with a docid are tracked; for any other item the view's old position is
        // removed, so a recycled view cannot report an exposure for a different item.
        if (!TextUtils.isEmpty(docid)) {
            val view: View = holder.itemView
            mViewPositionMap[view] = position
            if (mViewExposureTracker != null) {
                mViewExposureTracker!!.track(view, 50)
            }
        } else {
            mViewPositionMap.remove(holder.itemView)
        }
    }

    override fun getItemCount(): Int {
        return if (mNewsList == null) 0 else mNewsList!!.size
    }

    companion object {
        private const val ITEM_GENERIC_IMG: Int = 0
        private const val CHECKED_CACHE_SIZE = 0
    }
}
