package com.renteto.feature.home.local

import ads.events.FeedEventLogger
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.tracking.NewsLogEntry
import app.source.SourcePage
import app.ui.dialog.ViewClickListener
import app.visibility.VisibilityTracker2
import app.weather.Location2
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.infra.image.NBImageView
import java.util.WeakHashMap

/**
 * The news module landing list: the module header (ModuleHeaderViewHolder, from the activity's
 * card) above one row per document. Rows seen on screen are reported with their view time as the
 * page's checked views (under the location's locality), in batches and when the activity asks
 * (updateCheckedView).
 */
class LocalTopStoryListAdapter(
    private val documents: List<News>,
    private val activity: NewsModuleListActivity,
    private val location: Location2?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewPositionMap = WeakHashMap<View, Int>()
    private val checkedViewMap = HashMap<News, Long>()
    private val visibilityTracker = VisibilityTracker2(activity, null)

    init {
        visibilityTracker.listener = VisibilityTracker2.VisibilityListener { map -> saveCheckedView(map) }
    }

    override fun getItemCount(): Int = documents.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_NEWS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_HEADER) {
            return ModuleHeaderViewHolder(activity, inflater.inflate(R.layout.module_header, parent, false))
        }
        return ModuleNewsViewHolder(inflater.inflate(R.layout.item_local_top_story, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ModuleHeaderViewHolder) {
            holder.bindView()
            return
        }
        val index = position - 1
        val news = documents[index]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_title).text = news.title
        itemView.findViewById<TextView>(R.id.tv_channel).text = news.source
        itemView.findViewById<NBImageView>(R.id.iv_image).loadImage(news.image)
        itemView.setOnClickListener(ViewClickListener(2, this, news))
        // Items without a docid are shown but never reported.
        if (!TextUtils.isEmpty(news.docid)) {
            viewPositionMap[itemView] = index
            visibilityTracker.track(itemView, 50)
        } else {
            viewPositionMap.remove(itemView)
        }
    }

    /**
     * Reports the batch kept so far, then the rows on screen now with the time the page was shown
     * (duration in seconds, -1 when none goes with the label).
     */
    fun updateCheckedView(duration: Int, label: String?) {
        reportCheckedViews(HashMap(checkedViewMap), 0, "scroll")
        checkedViewMap.clear()
        @Suppress("UNCHECKED_CAST")
        val durations = visibilityTracker.collectDurations() as Map<View?, Long?>
        val onScreen = HashMap<News, Long>()
        for ((view, time) in durations) {
            val index = viewPositionMap[view] ?: continue
            if (time != null && index < documents.size) {
                onScreen[documents[index]] = time
            }
        }
        reportCheckedViews(onScreen, duration, label)
    }

    private fun saveCheckedView(visibleDurations: Map<View?, Long?>) {
        for ((view, time) in visibleDurations) {
            val index = viewPositionMap[view] ?: continue
            if (time == null || index >= documents.size) {
                continue
            }
            val news = documents[index]
            // A row seen again flushes the batch first, so each report holds one time per row.
            if (checkedViewMap.containsKey(news)) {
                reportCheckedViews(HashMap(checkedViewMap), 0, "scroll")
                checkedViewMap.clear()
            }
            checkedViewMap[news] = time
            if (time > 500) {
                ParticleApplication.instance.loadedPlacements.add(news.docid)
            }
        }
        if (checkedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCheckedViews(HashMap(checkedViewMap), 0, "scroll")
            checkedViewMap.clear()
        }
    }

    private fun reportCheckedViews(views: Map<News, Long>, duration: Int, reason: String?) {
        val docsByMeta = HashMap<String, MutableSet<String>>()
        val tagsByMeta = HashMap<String, MutableSet<String>>()
        val showTimes = HashMap<String, Long>()
        val entries = HashMap<String, NewsLogEntry>()
        for ((news, time) in views) {
            docsByMeta.getOrPut(news.log_meta ?: "") { HashSet() }.add(news.docid)
            showTimes[news.docid] = time
            news.notInterestTags?.forEach { tag ->
                tagsByMeta.getOrPut(news.log_meta ?: "") { HashSet() }.add(tag.id)
                showTimes[tag.id] = time
            }
            entries[news.docid] = NewsLogEntry(news)
        }
        @Suppress("UNCHECKED_CAST")
        FeedEventLogger.logChannelChange(
            docsByMeta as HashMap<String, Set<String>>, tagsByMeta as HashMap<String, Set<String>>,
            showTimes, SourcePage.NEWS_MODULE_LANDING_PAGE.desc, location?.locality, duration, reason, entries, null
        )
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_NEWS = 1
        private const val CHECKED_CACHE_SIZE = 5

        /** A row's tap opens its article from the landing page. */
        @JvmStatic
        fun onNewsClick(adapter: LocalTopStoryListAdapter, news: News, view: View?) {
            adapter.activity.onNewsClick(news)
        }
    }
}
