/*
 * Shows a list of publisher rows and reports which rows the user actually saw. Binding registers
 * each row that has a docid with a visibility tracker, and maps the row's view to its adapter
 * position. The tracker's callback turns views back into News items and caches how long each was
 * seen. Each flush through reportCacheEvent writes a channel-change log and, when there are
 * entries, a checked-view payload, both tagged with the channel passed to update. Call update
 * before items appear, and call destroyVisibilityTracker when the list goes away.
 */
package com.renteto.feature.newslist.prompt

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.feed.tracking.CheckViewPayload
import app.feed.tracking.NewsLogEntry
import app.feed.tracking.ReportEntity
import app.visibility.VisibilityTracker2
import ads.events.FeedEventLogger
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import java.util.WeakHashMap

class PoliticalPromptAdapter(val ctx: Activity, parent: ViewParent) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mNewsList: List<News>? = null
    private var mItemClickListener: OnModuleItemClickListener? = null
    /**
     * Weak keys let discarded item views drop out without explicit removal; the values are the
     * adapter positions last bound to each view.
     */
    private val mViewPositionMap = WeakHashMap<View, Int>()
    /**
     * Keyed by the News item itself, so a second sighting of the same item would replace its dwell
     * time unless the cache is flushed first.
     */
    private val mCheckedViewMap = hashMapOf<Any, Long>()
    private var mViewExposureTracker: VisibilityTracker2? = null

    private var channelId: String? = null
    private var channelName: String? = null

    init {
        mViewExposureTracker =
            VisibilityTracker2(ctx, "political_prompt").apply {
                scrollParent = parent
                visibleThresholdPercent = 50
                listener = VisibilityTracker2.VisibilityListener { saveCheckedView(it) }
            }
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_POLITICAL_MEDIA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsList = mNewsList ?: return
        if (holder is PoliticalPromptCardItemVH) {
            val news = newsList[position]
            holder.setData(news, position, newsList.size)
        }
        // A row without a docid is removed from the position map, so saveCheckedView skips any
        // visibility callback for that view.
        if (!TextUtils.isEmpty(newsList[position].docid)) {
            val view = holder.itemView
            mViewPositionMap[view] = position
            mViewExposureTracker?.track(view, 50)
        } else {
            mViewPositionMap.remove(holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_political_prompt_publisher, parent, false)
        // The holder keeps the listener that is current when it is created, so holders built
        // before a later update keep the earlier listener.
        return PoliticalPromptCardItemVH(
            view,
            mItemClickListener,
        )
    }

    override fun getItemCount(): Int {
        return mNewsList?.size ?: 0
    }

    fun update(
        newsList: List<News>?,
        listener: OnModuleItemClickListener?,
        channelId: String,
        channelName: String,
    ) {
        mNewsList = newsList
        mItemClickListener = listener
        this.channelId = channelId
        this.channelName = channelName
        // A full refresh rebinds every visible row, which rewrites mViewPositionMap.
        notifyDataSetChanged()
    }

    /**
     * Flushes whatever dwell times are cached, even when nothing new has arrived.
     */
    fun updateCheckedView() {
        reportCacheEvent()
    }

    private fun record(
        map: HashMap<String, MutableSet<String>>?,
        type: String,
        docId: String,
    ) {
        if (map == null) return

        // Each type's docIds are kept in a set, so the same docId under one type is recorded once;
        // a null map is ignored.
        if (map.containsKey(type)) {
            val mutableSet = map[type]!!
            mutableSet.add(docId)
            map[type] = mutableSet
        } else {
            val mutableSet = HashSet<String>()
            mutableSet.add(docId)
            map[type] = mutableSet
        }
    }

    private fun reportCacheEvent() {
        val docIdsMap = hashMapOf<String, MutableSet<String>>()
        val dwellTimeMap = hashMapOf<String, Long>()
        val ntDocIdsMap = hashMapOf<String, MutableSet<String>>()
        val newsLogMap = hashMapOf<String, NewsLogEntry>()
        val checkedViewPayload =
            CheckViewPayload(null).apply {
                setReason("scroll")
                setSrcChannelId(channelId)
                setSrcChannelName(channelName)
            }
        for (item in mCheckedViewMap.keys) {
            val dwellTime = mCheckedViewMap[item]!!
            when (item) {
                is News -> {
                    // Items are grouped by log_meta, so two News items that share a log_meta end
                    // up in one set holding both docids.
                    record(docIdsMap, item.log_meta, item.docid)
                    dwellTimeMap[item.docid] = dwellTime

                    // Tag dwell times share the map used for document dwell times
                    item.notInterestTags?.forEach {
                        record(ntDocIdsMap, item.log_meta, it.id)
                        dwellTimeMap[it.id] = dwellTime
                    }
                    newsLogMap[item.docid] = NewsLogEntry(item)
                    val reportEntity =
                        ReportEntity.NewsFactory.fromNews(item, dwellTime)
                    checkedViewPayload.getEntities().add(reportEntity)
                }
            }
        }
        // The channel-change log is sent on every flush, even when the cache is empty; only the
        // checked-view payload depends on having entities.
        FeedEventLogger.logChannelChange(
            docIdsMap,
            ntDocIdsMap,
            dwellTimeMap,
            channelId,
            null,
            0,
            "scroll",
            newsLogMap,
            null,
        )
        if (checkedViewPayload.getEntities().isNotEmpty()) {
            FeedEventLogger.sendCheckedView(checkedViewPayload)
        }
        // Clearing the cache here stops the same sighting from being reported twice.
        mCheckedViewMap.clear()
    }

    private fun saveCheckedView(viewTimeMap: Map<View, Long>?) {
        if (viewTimeMap == null || mNewsList == null) return
        for (view in viewTimeMap.keys) {
            val pos = mViewPositionMap[view]
            val dwellTime = viewTimeMap[view]
            if (dwellTime == null || pos == null) continue
            // The list may have been replaced by a shorter one since the view was bound, so
            // positions past its end are dropped.
            if (pos >= mNewsList!!.size) continue
            val news = mNewsList?.get(pos)
            if (news != null) {
                news.positionInList = pos
                // When the item is already cached, the pending batch is flushed first, so the
                // earlier dwell time is reported instead of overwritten.
                if (mCheckedViewMap.containsKey(news)) {
                    reportCacheEvent()
                }
                mCheckedViewMap[news] = dwellTime

                // Only sightings longer than 500 add the docid to the application-wide
                // loadedPlacements set.
                if (dwellTime > 500) {
                    ParticleApplication.instance
                        .loadedPlacements
                        .add(news.docid)
                }
            }
        }
        // Because CHECKED_CACHE_SIZE is 0, a cache of one item already satisfies 1 > 0, so each
        // callback that matched a row reports at once.
        if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCacheEvent()
        }
    }

    fun destroyVisibilityTracker() {
        mViewExposureTracker?.stop()
    }

    companion object {
        private const val ITEM_POLITICAL_MEDIA = 0x1

        private const val CHECKED_CACHE_SIZE = 0
    }
}
