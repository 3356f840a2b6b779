/*
 * Base RecyclerView adapter for feed module cards that measures how long each bound news item
 * stays visible and logs these stay times in batches. onBindViewHolder records each item view's
 * position and hands the view to a VisibilityTracker2. The tracker's listener passes view-to-time
 * maps to saveCheckedView, which resolves them to News objects in mCheckedViewMap.
 * reportCacheEvent groups that cache by log_meta, sends it through
 * FeedEventLogger.logChannelChangeDetailed and clears it. The cache is flushed when a news item
 * repeats, when it grows past CHECKED_CACHE_SIZE, on ON_PAUSE, or through
 * ModuleCardView.updateCheckedView; the tracker stops on ON_DESTROY.
 */
package com.renteto.feature.newslist.cardWidgets

import android.app.Activity
import android.view.View
import android.view.ViewParent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.channel.Channel
import ads.events.FeedEventLogger
import app.visibility.VisibilityTracker2
import app.feed.tracking.NewsLogEntry
import app.source.SourcePage
import java.util.WeakHashMap

abstract class ModuleBaseAdapter(activity: Activity, mParentView: ViewParent?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), LifecycleEventObserver {
    private val mViewExposureTracker: VisibilityTracker2
    /**
     * Weak keys let recycled or detached item views be garbage-collected without this map holding
     * them; a rebound view's entry is overwritten with its new position.
     */
    private val mViewPositionMap = WeakHashMap<View, Int>()
    /**
     * Pending stay times per news item, waiting to be logged; every reportCacheEvent empties it.
     */
    private val mCheckedViewMap = HashMap<News, Long>()

    /**
     * 上报来源，由子类覆盖
     */
    open val actionSrc: SourcePage?
        get() = null

    var channel: Channel? = null
    var newsList: List<News> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val docid = newsList[position].docid
        val integer = position
        mViewPositionMap[holder.itemView] = integer
        mViewExposureTracker.track(holder.itemView, 50)
    }

    private fun reportCacheEvent(reason: String = "scroll") {
        val logDocids = HashMap<String, MutableSet<String>>()
        val viewTimeMap = HashMap<String, Long>()
        val interest = HashMap<String, MutableSet<String>>()
        val docInfo: HashMap<String, NewsLogEntry> = HashMap()

        // Each news item adds its docid under its log_meta in logDocids, and each not-interest tag
        // adds its id under the same log_meta in interest; tag ids share the news item's stay time
        // in viewTimeMap.
        for ((news, stayTime) in mCheckedViewMap) {
            val logMeta = news.log_meta
            val docid = news.docid
            record(logDocids, logMeta, docid)
            viewTimeMap[news.docid] = stayTime
            news.notInterestTags?.forEach { tag ->
                val logMeta1 = news.log_meta
                val id = tag.id
                record(interest, logMeta1, id)
                viewTimeMap[tag.id] = stayTime
            }
            docInfo[news.docid] = NewsLogEntry(news)
        }

        // There is no empty check, so a flush with nothing cached still passes empty maps to the
        // logger.
        FeedEventLogger.logChannelChangeDetailed(logDocids, interest, viewTimeMap, channel?.id, channel?.name, null, 0,
                reason, docInfo, null, actionSrc)
        // Clearing after logging keeps a stay time from being reported twice.
        mCheckedViewMap.clear()
    }

    private fun record(
        map: HashMap<String, MutableSet<String>>?,
        meta: String,
        docid: String,
    ) {
        // Example: two news items with the same log_meta "m" and docids d1 and d2 yield {"m": {d1,
        // d2}}; a repeated id collapses in the set, and a null map is ignored.
        if (map != null) {
            if (map.containsKey(meta)) {
                val set = map[meta]!!
                set.add(docid)
                map[meta] = set
            } else {
                val set = HashSet<String>()
                set.add(docid)
                map[meta] = set
            }
        }
    }

    private fun saveCheckedView(viewTimeMap: Map<View, Long>?) {
        if (viewTimeMap == null || newsList.isEmpty()) {
            return
        }

        for (entry in viewTimeMap.entries) {
            val view = entry.key
            val stayTime = entry.value
            // Views that have no recorded position in this adapter are skipped.
            val position = mViewPositionMap[view] ?: continue
            // Guards against a position recorded before newsList was replaced with a shorter list.
            if (position < newsList.size) {
                val news = newsList[position]
                // A repeat sighting flushes the whole cache first, so each logged batch holds at
                // most one stay time per news item.
                if (mCheckedViewMap.containsKey(news)) {
                    reportCacheEvent()
                }

                mCheckedViewMap[news] = stayTime
                // Items seen longer than the threshold have their docid added to the
                // application-wide loadedPlacements collection.
                if (stayTime > SAVE_CHECKED_DOC_THRESHOLD_TIME) {
                    ParticleApplication.instance.loadedPlacements.add(news.docid)
                }
            }
        }

        // With a limit of 3, the cache is flushed once a fourth distinct item is stored.
        if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCacheEvent()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> reportCacheEvent("pause")
            Lifecycle.Event.ON_DESTROY -> mViewExposureTracker.stop()
            else -> {}
        }
    }

    companion object {
        private const val CHECKED_CACHE_SIZE = 3
        private const val SAVE_CHECKED_DOC_THRESHOLD_TIME = 500
    }

    /**
     * Lets a card view that owns this adapter stop its tracker or force a flush, reaching the
     * adapter's private members through getAdapter.
     */
    interface ModuleCardView {

        fun getAdapter(): ModuleBaseAdapter

        /**
         * 销毁曝光监听
         */
        fun destroyVisibilityTracker() {
            getAdapter().mViewExposureTracker.stop()
        }

        /**
         * 以指定原因上报缓存的曝光数据
         */
        fun updateCheckedView(reason: String) {
            getAdapter().reportCacheEvent(reason)
        }
    }

    /**
     * Runs during construction, so the tracker and its listener exist before onBindViewHolder
     * first calls track.
     */
    init {
        mViewExposureTracker = VisibilityTracker2(activity, null)
        mViewExposureTracker.scrollParent = mParentView
        mViewExposureTracker.visibleThresholdPercent = 50
        mViewExposureTracker.listener = VisibilityTracker2.VisibilityListener { viewTimeMap ->
            saveCheckedView(viewTimeMap)
        }
    }
}
