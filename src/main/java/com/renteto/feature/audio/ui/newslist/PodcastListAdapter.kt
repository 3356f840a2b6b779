/*
 * RecyclerView adapter that shows audio items from AudioPodcastPlayList and reports which ones
 * were on screen and for how long. Binding a row records its view and position, then hands the
 * view to VisibilityTracker2. The tracker's listener passes seen maps to saveCheckedView, which
 * caches each News item with its duration. The cache is reported through FeedEventLogger when an
 * item repeats or more than five are held. updateCheckedView reports the cache first and then the
 * tracker's collected durations.
 */
package com.renteto.feature.audio.ui.newslist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.tracking.NewsLogEntry
import app.ui.binding.InfeedVideoCardBinding2
import app.visibility.VisibilityTracker2
import ads.events.FeedEventLogger
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.audio.filterAudio
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.PodcastPlayList
import com.renteto.feature.audio.ui.content.PodcastDetailViewHolder
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.newslist.RecyclerAdapter
import java.util.WeakHashMap

class PodcastListAdapter(
    newsList: List<News>,
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps each bound item view to the position it was last bound at, so the tracker's view-keyed
     * maps can be turned back into News items. Rebinding a view overwrites its entry. Weak keys
     * let entries go once a view is no longer referenced elsewhere.
     */
    private val viewPositionMap = WeakHashMap<View?, Int>()
    private val channelId = "-878999"
    /**
     * News item to its last seen duration. A later put for the same item replaces the earlier
     * duration.
     */
    private val checkedViewMap = HashMap<Any?, Long?>()
    private val visibilityTracker: VisibilityTracker2? = VisibilityTracker2(activity, null)

    private val newsHelper: NewsHelper = NewsHelper(activity, null, null)

    init {
        PodcastPlayList.addPlayList(newsList.filterAudio())
        // Without this listener, saveCheckedView is never called and nothing is cached.
        visibilityTracker?.listener = VisibilityTracker2.VisibilityListener { map -> saveCheckedView(map) }
    }

    override fun getItemCount(): Int {
        // The count comes from AudioPodcastPlayList, not from the constructor's list.
        return AudioPodcastPlayList.size
    }

    override fun getItemViewType(position: Int): Int {
        val news: News? = AudioPodcastPlayList.get(position)
        // A null item or any cType other than "audio" gets VIEW_TYPE_UNKNOWN, which
        // onCreateViewHolder turns into a 1px placeholder.
        return if (news != null && news.cType == "audio") {
            VIEW_TYPE_AUDIO_ITEM
        } else VIEW_TYPE_UNKNOWN
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PodcastDetailViewHolder) {
            // A position past the current playlist end leaves the holder as it was and untracked.
            if (position >= AudioPodcastPlayList.size) {
                return
            }
            val news: News = AudioPodcastPlayList.get(position)
            holder.setData(news)
            // The position must be stored before tracking, so the tracker's later callbacks can
            // resolve this view.
            viewPositionMap[holder.itemView] = position
            visibilityTracker?.track(holder.itemView, 50)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        if (viewType == VIEW_TYPE_AUDIO_ITEM) {
            val binding = InfeedVideoCardBinding2.inflate(inflater, null, false)
            return PodcastDetailViewHolder(binding)
        }
        return RecyclerAdapter.ViewHolder(getEmptyView(parent))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PodcastDetailViewHolder) {
            holder.onViewRecycled()
        }
    }

    /**
     * Groups docids into a set per meta key, so duplicates collapse. For example, recording ("m",
     * "a") twice leaves {"m": {"a"}}. A null map makes this a no-op.
     */
    private fun record(recordMap: HashMap<String?, MutableSet<String?>?>?, meta: String?, docid: String?) {
        if (recordMap == null) return

        if (recordMap.containsKey(meta)) {
            val set: MutableSet<String?> = recordMap.get(meta)!!
            set.add(docid)
            recordMap.put(meta, set)
        } else {
            val set: MutableSet<String?> = HashSet<String?>()
            set.add(docid)
            recordMap.put(meta, set)
        }
    }

    // Reports all cached checked items and clears the cache.
    private fun reportCacheEvent() {
        val logMetaMap: HashMap<String?, MutableSet<String?>?> = HashMap<String?, MutableSet<String?>?>()
        val docidMap: HashMap<String?, Number?> = HashMap<String?, Number?>()
        val interestTagMap: HashMap<String?, MutableSet<String?>?> = HashMap<String?, MutableSet<String?>?>()
        val newsMap: HashMap<String?, NewsLogEntry> = HashMap<String?, NewsLogEntry>()

        // Keys that are not News are skipped. Each tag id is stored in docidMap with the item's
        // own duration, alongside the docids.
        for (key in checkedViewMap.keys) {
            val duration: Long = checkedViewMap.get(key)!!
            if (key is News) {
                val news: News = key
                record(logMetaMap, news.log_meta, news.docid)
                docidMap.put(news.docid, duration)

                if (news.notInterestTags != null) {
                    for (tag in news.notInterestTags) {
                        record(interestTagMap, news.log_meta, tag.id)
                        docidMap.put(tag.id, duration)
                    }
                }

                newsMap.put(news.docid, NewsLogEntry(news))
            }
        }
        // The cache flush always logs a length of 0 and the reason "scroll". The cache is emptied
        // only after logging.
        FeedEventLogger.logChannelChange(logMetaMap, interestTagMap, docidMap, channelId, null, 0, "scroll", newsMap, null)
        checkedViewMap.clear()
    }

    /**
     * Builds the same grouped maps as reportCacheEvent, but reads them from tracker durations
     * resolved through viewPositionMap. It passes the caller's len and reason through to the
     * logger.
     */
    private fun reportEvent(durations: MutableMap<View?, Long?>, len: Int, reason: String?) {
        val logMetaMap: HashMap<String?, MutableSet<String?>?> = HashMap<String?, MutableSet<String?>?>()
        val docidMap: HashMap<String?, Number?> = HashMap<String?, Number?>()
        val interestTagMap: HashMap<String?,  MutableSet<String?>?> = HashMap<String?,  MutableSet<String?>?>()
        val newsMap: HashMap<String?, NewsLogEntry> = HashMap<String?, NewsLogEntry>()

        for (view in durations.keys) {
            val position = viewPositionMap[view]
            val duration: Long
            // As in saveCheckedView, a view with no recorded position or duration, or a position
            // past the end of the current playlist, is skipped.
            duration = durations[view] ?: continue
            if (position == null || position >= AudioPodcastPlayList.size) {
                continue
            }
            val news: News? = AudioPodcastPlayList.get(position)
            if (news != null) {
                record(logMetaMap, news.log_meta, news.docid)
                docidMap.put(news.docid, duration)

                if (news.notInterestTags != null) {
                    for (tag in news.notInterestTags) {
                        record(interestTagMap, news.log_meta, tag.id)
                        docidMap.put(tag.id, duration)
                    }
                }
                // Here every reported item is added to loadedPlacements, whatever its duration,
                // unlike saveCheckedView.
                ParticleApplication.instance.loadedPlacements.add(news.docid)
                newsMap.put(news.docid, NewsLogEntry(news))
            }
        }
        FeedEventLogger.logChannelChange(logMetaMap, interestTagMap, docidMap, channelId, null, len, reason, newsMap, null)
    }

    // Caches the seen items; a repeated item or a full cache triggers a report.
    private fun saveCheckedView(seenMap: MutableMap<View?, Long?>?) {
        if (seenMap == null) return

        for (v in seenMap.keys) {
            val position: Int? = viewPositionMap.get(v)
            val duration = seenMap.get(v)
            if (duration == null || position == null || position >= AudioPodcastPlayList.size) {
                continue
            }
            val news: News = AudioPodcastPlayList.get(position) ?: continue

            // Seeing a cached item again flushes the whole cache first. For example, with items A
            // and B cached, seeing A again reports A and B, and then A starts a fresh cache with
            // its new duration.
            if (checkedViewMap.containsKey(news)) {
                reportCacheEvent()
            }
            checkedViewMap.put(news, duration)

            // Only views seen for more than 500 are added to loadedPlacements at this point.
            if (duration > 500) {
                ParticleApplication.instance.loadedPlacements.add(news.docid)
            }
        }

        // The size is checked only after the loop, so a flush happens once more than five items
        // (six or more) are cached. One callback can push the cache past six before that flush.
        if (checkedViewMap.size > CHECKED_CACHE_SIZE) {
            reportCacheEvent()
        }
    }


    /**
     * Builds a full-width, 1px-high view in the bg_layout colour, used as the holder for items
     * that are not audio.
     */
    fun getEmptyView(parent: ViewGroup): View {
        val emptyView = View(parent.getContext())
        emptyView.setBackgroundColor(parent.getResources().getColor(R.color.bg_layout))
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        emptyView.setLayoutParams(lp)
        return emptyView
    }

    /**
     * The cache is reported before the tracker's current durations, so each batch is logged
     * separately. The duration argument is passed to reportEvent as len.
     */
    fun updateCheckedView(duration: Int, reason: String?) {
        reportCacheEvent()
        if (visibilityTracker != null) {
            @Suppress("UNCHECKED_CAST")
            reportEvent(visibilityTracker.collectDurations() as MutableMap<View?, Long?>, duration, reason)
        }
    }

    companion object {
        const val VIEW_TYPE_UNKNOWN = 0
        const val VIEW_TYPE_AUDIO_ITEM = 1
        private const val CHECKED_CACHE_SIZE = 5
    }
}
