/*
 * Shows the News items of a news module in a RecyclerView, choosing one of four item layouts per
 * position, and reports which items were seen and for how long. Binding records each view's
 * position and registers it with a VisibilityTracker2. The tracker's listener hands view durations
 * to saveCheckedView, which resolves them to News items and collects them in mCheckedViewMap.
 * reportCacheEvent logs the collected items through FeedEventLogger.logChannelChange in one batch
 * and then empties the map. The list must be set through update before anything is bound, and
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
import com.renteto.data.NewsDisplayType
import com.renteto.data.card.NewsModuleCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.BaseModuleItemVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.HorizontalNewsModuleItemVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleItemVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.SocialModuleItemVH
import java.util.WeakHashMap

/**
 * parent is handed to the tracker as its scrollParent, and ctx is used to construct the tracker.
 */
class NewsModuleAdapter(val ctx: Activity, parent: ViewParent) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var mNewsList: List<News>? = null
    private var mItemClickListener: OnModuleItemClickListener? = null
    var mModuleCard: NewsModuleCard? = null
    /**
     * Keeps the last bound position for each tracked item view. Keys are weak, so views that are
     * no longer referenced elsewhere drop out on their own.
     */
    private val mViewPositionMap = WeakHashMap<View, Int>()
    /**
     * Nullable here and passed unchanged to logChannelChange.
     */
    var channelId: String? = "k4711"

    /**
     * Only keys that are News instances are reported. The map is emptied by every reportCacheEvent
     * call.
     */
    private val mCheckedViewMap = HashMap<Any, Long>() // News -> Duration
    private var mViewExposureTracker: VisibilityTracker2? = null

    init {
        mViewExposureTracker = VisibilityTracker2(ctx, null)
        mViewExposureTracker!!.scrollParent = parent
        // Sets the tracker's visible threshold to 50 percent before any view is tracked.
        mViewExposureTracker!!.visibleThresholdPercent = 50
        mViewExposureTracker!!.listener = VisibilityListener { visibilityMap ->
            saveCheckedView(
                visibilityMap
            )
        }
    }

    /**
     * Groups docids by meta into sets. For example, calls with (m, d1), (m, d2), (m, d1) leave m
     * -> {d1, d2}. Nothing happens when the map is null.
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
     * Builds four maps from the pending entries: docids per log_meta, not-interest tag ids per
     * log_meta, a duration per id, and a NewsLogEntry per docid. It sends them in one call and
     * then clears the pending map.
     */
    private fun reportCacheEvent() {
        val logMap = HashMap<String, MutableSet<String>>()
        val durationMap = HashMap<String, Long>()
        val notInterestMap = HashMap<String, MutableSet<String>>()
        val docInfoMap = HashMap<String, NewsLogEntry?>()
        for (o in mCheckedViewMap.keys) {
            val duration = mCheckedViewMap[o]!!
            if (o is News) {
                //record normal
                record(logMap, o.log_meta, o.docid)
                durationMap[o.docid] = duration

                //record not interest
                o.notInterestTags?.forEach {
                    record(notInterestMap, o.log_meta, it.id)
                    // Tag ids share the duration map with docids, so a tag id equal to a docid
                    // overwrites that entry.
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
        mCheckedViewMap.clear()
    }

    /**
     * Resolves each reported view to a News item through mViewPositionMap. Views without a
     * recorded position or without a duration are ignored.
     */
    private fun saveCheckedView(viewTimeMap: Map<View?, Long?>?) {
        var news: News?
        if (viewTimeMap != null && mNewsList != null) {
            for (view in viewTimeMap.keys) {
                val index = mViewPositionMap[view]
                val duration = viewTimeMap[view]
                if (duration != null && index != null) {
                    // Protects against positions left over from a list that update has since
                    // shortened.
                    if (index < mNewsList!!.size) {
                        news = if (mNewsList != null) mNewsList!![index] else null
                        if (news != null) {
                            // A repeat of a pending item triggers a flush first, so the earlier
                            // duration is reported rather than lost to the overwrite.
                            if (mCheckedViewMap.containsKey(news)) {
                                reportCacheEvent()
                            }
                            mCheckedViewMap[news] = duration
                            if (duration > 500) {
                                // Durations above 500 add the docid to the application's
                                // loadedPlacements.
                                ParticleApplication.instance.loadedPlacements.add(news.docid)
                            }
                        }
                    }
                }
            }

            // With CHECKED_CACHE_SIZE at 5, entries build up until a sixth distinct item arrives.
            // For example, five pending items plus one new item gives 6 > 5 and a flush.
            if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
                reportCacheEvent()
            }
        }
    }

    fun destroyVisibilityTracker() {
        if (mViewExposureTracker != null) {
            mViewExposureTracker!!.stop()
        }
    }

    override fun getItemCount(): Int {
        return if (mNewsList != null) mNewsList!!.size else 0
    }

    /**
     * Reads the list without a null check. getItemCount returns 0 while the list is null, so
     * RecyclerView asks for a type only after update has supplied one.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mNewsList!![position]
        // display type 1001 marks social media items
        if (item.displayType == NewsDisplayType.TYPE_MODULE_ITEM_SOCIAL_CARD) {
            return ITEM_TYPE_SOCIAL
        } else if (mModuleCard?.contentType == News.ContentType.NEWS_MODULE_HORIZONTAL) {
            return ITEM_TYPE_HOR_TITLE_BELOW_IMAGE
        } else if (mModuleCard?.contentType == News.ContentType.NEWS_MODULE_HORIZONTAL_2) {
            return ITEM_TYPE_HOR_TITLE_COVER_IMAGE
        }
        return ITEM_TYPE_NEWS
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mNewsList ?: return
        // Holders that are not a BaseModuleItemVH receive no data, but their views are still
        // tracked below.
        if (holder is BaseModuleItemVH) {
            val item = mNewsList!![position]
            holder.bind(item, position, mNewsList!!.size)
        }
        // Tracking needs a non-empty docid. Otherwise any old position is removed, so a recycled
        // view is not credited to the item it showed before.
        if (!TextUtils.isEmpty(mNewsList!![position].docid)) {
            val view = holder.itemView
            mViewPositionMap[view] = position
            mViewExposureTracker?.track(view, 50)
        } else {
            mViewPositionMap.remove(holder.itemView)
        }
    }

    /**
     * The two horizontal types share HorizontalNewsModuleItemVH and differ only in layout.
     * ITEM_TYPE_NEWS and any unknown type use NewsModuleItemVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_SOCIAL -> {
                // social media
                val view = inflater.inflate(R.layout.holder_social_module_item_landscape_video, parent, false)
                SocialModuleItemVH(view, mItemClickListener)
            }

            ITEM_TYPE_HOR_TITLE_BELOW_IMAGE -> {
                // news module horizontal
                val view =
                    inflater.inflate(R.layout.holder_horizontal_news_module_item_title_below_image, parent, false
                    )
                HorizontalNewsModuleItemVH(view, mItemClickListener)
            }

            ITEM_TYPE_HOR_TITLE_COVER_IMAGE -> {
                // news module horizontal
                val view =
                    inflater.inflate(R.layout.holder_horizontal_news_module_item_title_cover_image, parent, false
                    )
                HorizontalNewsModuleItemVH(view, mItemClickListener)
            }

            else ->
                // news module
                NewsModuleItemVH(
                    inflater.inflate(R.layout.holder_news_module_item_short_ad_label, parent, false), mItemClickListener
                )
        }
    }

    /**
     * The new listener reaches only holders created afterwards, because it is passed in at
     * onCreateViewHolder.
     */
    fun update(newsList: List<News>?, listener: OnModuleItemClickListener?) {
        mNewsList = newsList
        mItemClickListener = listener
        notifyDataSetChanged()
    }

    /**
     * Flushes all pending exposures immediately, even when there are fewer than CHECKED_CACHE_SIZE
     * of them.
     */
    fun updateCheckedView() {
        reportCacheEvent()
    }

    companion object {
        private const val ITEM_TYPE_NEWS = 0
        private const val ITEM_TYPE_SOCIAL = 1
        private const val ITEM_TYPE_HOR_TITLE_BELOW_IMAGE = 2
        private const val ITEM_TYPE_HOR_TITLE_COVER_IMAGE = 3

        private const val CHECKED_CACHE_SIZE = 5
    }
}
