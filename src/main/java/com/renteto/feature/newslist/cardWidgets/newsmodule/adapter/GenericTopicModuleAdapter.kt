/*
 * Shows a list of News items in a RecyclerView and reports which items were seen and for how long.
 * onBindViewHolder records each bound view's position and registers the view with a
 * VisibilityTracker2. The tracker's listener passes view durations to saveCheckedView, which maps
 * each view back to its News item and holds it in mCheckedViewMap. reportCacheEvent groups the
 * pending items into log maps, sends them through FeedEventLogger.logChannelChange and clears
 * them. update must supply the list before views can be bound or tracked, and
 * destroyVisibilityTracker stops the tracker.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.adapter

import ads.events.FeedEventLogger
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.visibility.VisibilityTracker2.VisibilityListener
import app.feed.tracking.NewsLogEntry
import app.visibility.VisibilityTracker2
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.GenericTopicModuleCard
import com.renteto.data.card.TopicSummaryModuleCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.GenericTopicItemVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.SummaryTopicItemVH
import app.work3.DisplayUtils
import java.util.WeakHashMap

/**
 * ctx is used to build the tracker, and parent becomes the tracker's scrollParent.
 */
class GenericTopicModuleAdapter(val ctx: Activity, parent: ViewParent) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var mNewsList: List<News>? = null
    private var mItemClickListener: OnModuleItemClickListener? = null
    var mModuleCard: GenericTopicModuleCard? = null
    /**
     * Maps each tracked item view to the position it was last bound to. Weak keys let discarded
     * views drop out without an explicit remove.
     */
    private val mViewPositionMap = WeakHashMap<View, Int>()
    var channelId: String = "k122711"
    /**
     * Pending exposures, from News item to the duration the tracker reported. They are held here
     * until reportCacheEvent sends and clears them.
     */
    private val mCheckedViewMap = HashMap<Any, Long>()

    private val isBigScreen: Boolean
    private var mViewExposureTracker: VisibilityTracker2? = null

    init {
        // The screen width is divided by the density and compared with 360. For example, 1080 /
        // 2.75 ≈ 392.7, which gives true and the larger summary layout.
        isBigScreen = DisplayUtils.getScreenWidth() / DisplayUtils.getDensity() > (360f).toFloat()

        mViewExposureTracker = VisibilityTracker2(ctx, null)
        mViewExposureTracker!!.scrollParent = parent
        mViewExposureTracker!!.visibleThresholdPercent = 50
        mViewExposureTracker!!.listener = VisibilityListener { visibilityMap ->
            saveCheckedView(
                visibilityMap
            )
        }
    }

    /**
     * Adds docid to the set kept under meta and creates the set on first use. A repeated docid
     * collapses: meta "a" with x, x, y gives {x, y}. A null map is ignored.
     */
    private fun record(
        hashMap: HashMap<String, MutableSet<String>>?,
        meta: String,
        docid: String
    ) {
        if (hashMap != null) {
            if (hashMap.containsKey(meta)) {
                val set = hashMap[meta]
                set!!.add(docid)
                hashMap[meta] = set
            } else {
                val set: MutableSet<String> = HashSet()
                set.add(docid)
                hashMap[meta] = set
            }
        }
    }


    /**
     * Turns every pending entry into three maps and one entry map, sends them in a single
     * logChannelChange call, then empties the pending map.
     */
    private fun reportCacheEvent() {
        val logMap = HashMap<String, MutableSet<String>>()
        val durationMap = HashMap<String, Long>()
        val notInterestMap = HashMap<String, MutableSet<String>>()
        val docInfoMap = HashMap<String, NewsLogEntry?>()
        for (o in mCheckedViewMap.keys) {
            val duration = mCheckedViewMap[o]!!
            // Keys are typed Any, but only News entries contribute. Anything else is dropped by
            // the clear below.
            if (o is News) {
                //record normal
                record(logMap, o.log_meta, o.docid)
                durationMap[o.docid] = duration

                //record not interest
                o.notInterestTags?.forEach {
                    // Each not-interest tag id is grouped under its parent item's log_meta and
                    // gets the parent's duration.
                    record(notInterestMap, o.log_meta, it.id)
                    durationMap[it.id] = duration
                }

                docInfoMap[o.docid] = NewsLogEntry(o)
            }
        }
        FeedEventLogger.logChannelChange(
            logMap,
            notInterestMap,
            durationMap,
            channelId,
            null,
            0,
            "scroll", docInfoMap,
            null
        )
        // Clearing after the log call keeps the same entries from being sent again.
        mCheckedViewMap.clear()
    }

    /**
     * Called by the tracker's listener. Views that were never bound with a docid have no position
     * and are skipped, as are null durations.
     */
    private fun saveCheckedView(viewTimeMap: Map<View?, Long?>?) {
        var news: News?
        if (viewTimeMap != null && mNewsList != null) {
            for (view in viewTimeMap.keys) {
                val index = mViewPositionMap[view]
                val duration = viewTimeMap[view]
                if (duration != null && index != null) {
                    // Skips positions recorded before update replaced the list with a shorter one.
                    if (index < mNewsList!!.size) {
                        news = if (mNewsList != null) mNewsList!![index] else null
                        if (news != null) {
                            // An item that is already pending is flushed first, so its earlier
                            // duration is sent before the new one overwrites it.
                            if (mCheckedViewMap.containsKey(news)) {
                                reportCacheEvent()
                            }
                            mCheckedViewMap[news] = duration
                            // Items whose duration is above 500 are added by docid to the
                            // application's loadedPlacements.
                            if (duration > 500) {
                                ParticleApplication.instance.loadedPlacements.add(news.docid)
                            }
                        }
                    }
                }
            }

            // With CHECKED_CACHE_SIZE at 0, any callback that leaves at least one entry is
            // reported immediately.
            if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
                reportCacheEvent()
            }
        }
    }

    fun destroyVisibilityTracker() {
        mViewExposureTracker?.stop()
    }

    override fun getItemCount(): Int {
        return if (mNewsList != null) mNewsList!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type. The type depends only on whether the module card is a
        // TopicSummaryModuleCard.
        return if (mModuleCard is TopicSummaryModuleCard) ITEM_SUMMARY_ITEM else ITEM_GENERIC_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mNewsList ?: return

        when (holder) {
            is GenericTopicItemVH -> {
                val item = mNewsList!![position]
                holder.setData(item, position, mNewsList!!.size)
            }

            is SummaryTopicItemVH -> {
                val item = mNewsList!![position]
                holder.setData(item, position, mNewsList!!.size)
            }
        }

        // Only items with a non-empty docid are tracked. A recycled view that now shows an item
        // without a docid loses its old position, so it cannot be mapped to the wrong item.
        if (!TextUtils.isEmpty(mNewsList!![position].docid)) {
            val view = holder.itemView
            mViewPositionMap[view] = position
            mViewExposureTracker?.track(view, 50)
        } else {
            mViewPositionMap.remove(holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ITEM_SUMMARY_ITEM -> {
                // The summary layout depends on the isBigScreen result computed once at
                // construction.
                val view = inflater.inflate(if (isBigScreen) R.layout.holder_topic_summary_item else R.layout.holder_topic_summary_item_small, parent, false)
                SummaryTopicItemVH(view, mItemClickListener)
            }

            ITEM_GENERIC_ITEM -> {
                val view = inflater.inflate(R.layout.holder_generic_topic_item, parent, false)
                GenericTopicItemVH(view, mItemClickListener)
            }

            else -> {
                // Any other type falls back to the generic item layout.
                val view = inflater.inflate(R.layout.holder_generic_topic_item, parent, false)
                GenericTopicItemVH(view, mItemClickListener)
            }
        }
    }

    /**
     * The listener is read only in onCreateViewHolder, so holders that already exist keep the
     * listener they were built with.
     */
    fun update(newsList: List<News>?, listener: OnModuleItemClickListener?) {
        mNewsList = newsList
        mItemClickListener = listener
        notifyDataSetChanged()
    }

    /**
     * Sends pending exposures immediately, whatever their count.
     */
    fun updateCheckedView() {
        reportCacheEvent()
    }

    companion object {
        private const val ITEM_SUMMARY_ITEM = 0
        private const val ITEM_GENERIC_ITEM = 1
        private const val CHECKED_CACHE_SIZE = 0
    }
}
