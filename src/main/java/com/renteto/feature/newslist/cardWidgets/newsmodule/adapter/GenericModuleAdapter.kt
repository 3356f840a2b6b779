/*
 * Shows a horizontal generic module card in a RecyclerView and tracks which items were seen. Each
 * News becomes a HorizontalGenericCardItemVH whose layout depends on whether its GenericDocCard
 * has a title. A VisibilityTracker2 built in init reports per-view visible times to
 * saveCheckedView, which resolves them through mViewPositionMap to News and flushes them via
 * reportCacheEvent to FeedEventLogger. update sets the list and the click listener that new
 * holders receive, mModuleCard supplies the layout ratio used at bind time, and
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
import app.visibility.VisibilityTracker2
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.GenericDocCard
import com.renteto.data.card.GenericModuleHorizontalCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.HorizontalGenericCardItemVH
import java.util.WeakHashMap

@SuppressLint("NotifyDataSetChanged")
class GenericModuleAdapter(val ctx: Activity, parent: ViewParent) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a holder is created, so holders made before a later update keep the earlier
     * listener.
     */
    private var mItemClickListener: OnModuleItemClickListener? = null

    private var mNewsList: List<News>? = null
    /**
     * Maps bound item views to positions; weak keys let views that were let go vanish on their
     * own.
     */
    private val mViewPositionMap: WeakHashMap<View, Int> = WeakHashMap()
    /**
     * Sent with every logged batch; callers may assign another value.
     */
    var channelId: String? = "k4711"
    /**
     * Only its layoutRatio is read, at bind time.
     */
    var mModuleCard: GenericModuleHorizontalCard? = null
    /**
     * Exposures waiting to be logged, keyed by News and holding visible time; cleared after every
     * flush.
     */
    private val mCheckedViewMap = HashMap<Any, Long>()

    private var mViewExposureTracker: VisibilityTracker2? = null

    init {
        mViewExposureTracker = VisibilityTracker2(ctx, null)
        mViewExposureTracker!!.scrollParent = parent
        // A view counts as visible once at least half of it lies inside scrollParent.
        mViewExposureTracker!!.visibleThresholdPercent = 50
        mViewExposureTracker!!.listener = VisibilityTracker2.VisibilityListener { viewTimeMap ->
            saveCheckedView(
                viewTimeMap
            )
        }
    }

    private fun saveCheckedView(viewTimeMap: Map<View?, Long>?) {
        // A batch that arrives before any list is set cannot be resolved and is dropped.
        if (viewTimeMap == null || mNewsList == null) return
        for (view in viewTimeMap.keys) {
            val position = mViewPositionMap[view]
            val time = viewTimeMap[view]
            // The bound check covers views that still carry a position from a list longer than the
            // current one.
            if (time != null && position != null && position < mNewsList!!.size) {
                val news: News? = mNewsList?.get(position)
                if (news != null) {
                    // A News that is already pending is logged before its time is replaced, so the
                    // first exposure is not lost.
                    if (mCheckedViewMap.containsKey(news)) {
                        reportCacheEvent()
                    }
                    mCheckedViewMap[news] = time
                    // items visible for more than 500 ms count as viewed
                    if (time > 500) {
                        // The docid is stored in the application instance, so the mark outlives
                        // this adapter.
                        ParticleApplication.instance.loadedPlacements.add(news.docid)
                    }
                }
            }
        }
        // With a limit of 0, any non-empty map is flushed at the end of each callback, so entries
        // never carry over between batches.
        if (mCheckedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCacheEvent()
        }
    }

    /**
     * Appends docid to the set under meta, starting a new set if meta is absent; (m, a) then (m,
     * b) gives {m=[a, b]}. Does nothing for a null map.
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
     * Groups pending items into payloads: docids by log_meta, dislike-tag ids by log_meta, a time
     * for each docid and tag id, and a NewsLogEntry per docid. It sends them as a scroll event and
     * then empties the pending map, and it logs even when the map was already empty.
     */
    private fun reportCacheEvent() {
        val clickData: HashMap<String, Set<String>> = HashMap()
        val clickTime: HashMap<String, Long> = HashMap()
        val dislikeData: HashMap<String, Set<String>> = HashMap()
        val newsLogEntry: HashMap<String, NewsLogEntry?> = HashMap()
        for (o in mCheckedViewMap.keys) {
            val time = mCheckedViewMap[o]!!
            if (o is News) {
                val news = o
                record(clickData, news.log_meta, news.docid)
                clickTime[news.docid] = time
                val notInterestTags = news.notInterestTags
                if (notInterestTags != null) {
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
        // Emptying here stops the same exposures from being sent twice.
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
     * Public hook to flush pending exposures on demand.
     */
    fun updateCheckedView() {
        reportCacheEvent()
    }

    /**
     * A GenericDocCard with a null or empty doctitle gets ITEM_GENERIC_IMG (0); a titled
     * GenericDocCard or any other card type gets ITEM_GENERIC_DOC_IMG (1). mNewsList must be set,
     * which holds whenever getItemCount is above zero.
     */
    override fun getItemViewType(position: Int): Int {
        val card = mNewsList!![position].card
        return if (card is GenericDocCard) {
            if (!TextUtils.isEmpty(card.doctitle)) {
                ITEM_GENERIC_DOC_IMG
            } else {
                ITEM_GENERIC_IMG
            }
        } else {
            ITEM_GENERIC_DOC_IMG
        }
    }

    fun destroyVisibilityTracker() {
        if (mViewExposureTracker != null) {
            // Nothing here restarts the tracker, so no exposures are reported after this call.
            mViewExposureTracker!!.stop()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vh: RecyclerView.ViewHolder
        // Type 0 inflates layout_horizontal_generic_card_item_doc_img and type 1 the plain item
        // layout; both use the same holder class, which keeps the listener current at this moment.
        if (viewType == ITEM_GENERIC_IMG) {
            val v = inflater.inflate(R.layout.layout_horizontal_generic_card_item_doc_img, parent, false)
            vh = HorizontalGenericCardItemVH(v, mItemClickListener)
        } else {
            val v = inflater.inflate(R.layout.layout_horizontal_generic_card_item, parent, false)
            vh = HorizontalGenericCardItemVH(v, mItemClickListener)
        }
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsList = mNewsList ?: return
        if (holder is HorizontalGenericCardItemVH) {
            // The last argument repeats the view-type test so the holder knows which layout it was
            // given; layoutRatio is null until mModuleCard is set.
            holder.setData(
                newsList[position], position, newsList.size,
                mModuleCard?.layoutRatio,
                getItemViewType(position) == ITEM_GENERIC_IMG
            )
        }
        val docid = newsList[position].docid
        // Items without a docid are not tracked, and their view's old position is dropped so a
        // reused view cannot report the wrong item.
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
        // Zero until update supplies a list.
        return if (mNewsList == null) 0 else mNewsList!!.size
    }

    companion object {
        private const val ITEM_GENERIC_IMG: Int = 0
        private const val ITEM_GENERIC_DOC_IMG: Int = 1
        private const val CHECKED_CACHE_SIZE = 0
    }
}
