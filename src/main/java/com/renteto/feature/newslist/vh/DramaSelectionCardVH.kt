/*
 * Shows a drama selection card as a horizontal ViewPager2 carousel with a header, dot indicators,
 * side peeks and scaled neighbouring pages, and advances it every three seconds. Auto-scroll is a
 * self-rescheduling runnable on a main-looper Handler. Binding and window attach start it. Detach,
 * a finger down and a drag stop it, and a finger up or the end of a user drag restart it. Each
 * page selection updates the dots and logs a debounced impression for that position. Taps on a
 * page or on the header log a module click and then open the player or the explore screen.
 */
package com.renteto.feature.newslist.vh

import com.renteto.R
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.feed.tracking.NewsLogEntry
import app.source.SourcePage
import app.ui.binding.MaterialCardPagerBinding
import ads.events.FeedEventLogger
import ads.events.EventReporterBase.addStringProperty
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.data.card.DramaSelectionCard
import com.renteto.data.card.FeedDramaPagerAdapter
import com.renteto.feature.minidrama.MiniDramaExploreActivity
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.video.trackevent.ReportUtils

class DramaSelectionCardVH(
    private val binding: MaterialCardPagerBinding,
    private val isTab : Boolean = false,
    private val channelId: String  = "",
    private val channelName:String = ""
) : RecyclerView.ViewHolder(binding.rootCard) {
    var mListener: OnNewsActionListener? = null
    private var card: DramaSelectionCard? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var userDragging = false
    private val autoScrollInterval = 3000L
    private var autoScrollEnabled = false
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Each run posts the next run while scrolling is enabled and there is more than one page. When
     * the card is not shown, it waits another interval without moving. With 4 pages on index 3,
     * next is (3 + 1) % 4 = 0, so the carousel wraps to the first page.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val count = binding.pager.adapter?.itemCount ?: 0
            // Returning here without scheduleNext ends the loop, and only startAutoScroll revives
            // it.
            if (!autoScrollEnabled || count <= 1) return
            if (!itemView.isShown) {
                scheduleNext() // But don't scroll
                return
            }
            val next = (binding.pager.currentItem + 1) % count
            binding.pager.setCurrentItem(next, true)
            scheduleNext()
        }
    }

    private fun scheduleNext() {
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollInterval)
    }
    private fun startAutoScroll() {
        // Removing pending callbacks first keeps at most one queued run, so repeated starts from
        // bind, attach, touch up and drag end do not shorten the interval.
        stopAutoScroll()
        autoScrollEnabled = true
        scheduleNext()
    }

    private fun stopAutoScroll() {
        autoScrollEnabled = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    interface OnDramaActionListener {
        fun onOpenDrama(item: News)
        fun onOpenMore(card: DramaSelectionCard)
    }

    /**
     * Default handler until setActionListener replaces it; setting null makes page and header taps
     * do nothing.
     */
    private var listener: OnDramaActionListener? = object : OnDramaActionListener {
        override fun onOpenDrama(item: News) {
            //open player here
            logModuleClick(item)
            // The player intent carries the source page, chapter id and drama id as serializable
            // extras.
            val bundle = Bundle()
            bundle.putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM)
            bundle.putSerializable("drama_episode_chapt_id", item.dramaMetadata.chaptId)
            bundle.putSerializable("drama_id", item.dramaMetadata.dramaId)
            val intent = Intent(itemView.context, VideoStreamActivity::class.java)
                .putExtras(bundle)
            itemView.context.startActivity(intent);
        }

        override fun onOpenMore(card: DramaSelectionCard) {
            // With a null item, only module-level fields are logged, and the drama and entity
            // fields are passed null.
            logModuleClick(null);
            val intent = Intent(itemView.context, MiniDramaExploreActivity::class.java)

            ReportUtils.logClickDramaExplore("for you H-scroll", null, null);

            itemView.context.startActivity(intent)

        }
    }

    fun setActionListener(l: OnDramaActionListener?) {
        listener = l
    }

    fun setActionListener(mListener: OnNewsActionListener?) {
        this.mListener = mListener
    }

    private val attachListener = object : android.view.View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: android.view.View) {
            startAutoScroll()
        }
        override fun onViewDetachedFromWindow(v: android.view.View) { stopAutoScroll() }
    }

    /**
     * Rebuilds the dots from scratch, so a recycled holder bound to a card with a different page
     * count keeps no stale dots.
     */
    private fun setupDots(count: Int) {
        binding.infoLayout.removeAllViews()
        for (i in 0 until count) {
            val dot = View(binding.rootCard.context)
            val params = LinearLayout.LayoutParams(getDp(6), getDp(6))
            params.setMarginStart(getDp(6))
            params.setMarginEnd(getDp(6))
            params.topMargin = getDp(2)
            params.bottomMargin = getDp(2)
            dot.layoutParams = params
            dot.background = ContextCompat.getDrawable(dot.context, R.drawable.dot_inactive)
            binding.infoLayout.addView(dot)
        }
    }

    /**
     * The active dot becomes a 16x8 dp pill and the others 8x8 dp. An index outside the child
     * range leaves every dot inactive.
     */
    private fun updateDots(active: Int) {
        val count = binding.infoLayout.childCount
        for (i in 0 until count) {
            val dot = binding.infoLayout.getChildAt(i)
            val params = dot.layoutParams as LinearLayout.LayoutParams
            if (i == active) {
                dot.background =
                    ContextCompat.getDrawable(dot.context, R.drawable.dot_active)
                params.width = dpToPx(16)
                params.height = dpToPx(8)
            } else {
                dot.background =
                    ContextCompat.getDrawable(dot.context, R.drawable.dot_inactive)
                params.width = dpToPx(8)
                params.height = dpToPx(8)
            }
            dot.layoutParams = params
        }
    }

    /**
     * Truncates the scaled value, while getDp rounds. At density 2.625, 6 dp is 15.75 here as 15
     * and 16 in getDp.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            binding.rootCard.resources.displayMetrics
        ).toInt()
    }

    private fun getDp(dp: Int): Int {
        val density = binding.rootCard.resources.displayMetrics.density  // <-- item view
        return ((dp * density) + 0.5f).toInt()
    }


    /**
     * Replaces the adapter, the page callback, the touch listener and the attach listener on every
     * call, so it can be called again for a recycled holder.
     */
    fun bind(card: DramaSelectionCard) {
        this.card = card
        binding.titleText.text = card.title

        binding.subtitleText.setOnClickListener {
            this.listener?.onOpenMore(card)
        }
        binding.thumbnail.setOnClickListener {
            this.listener?.onOpenMore(card)
        }

        val adapter = FeedDramaPagerAdapter(card.documents) { item: News ->
            this.listener?.onOpenDrama(item)
        }
        binding.pager.adapter = adapter
        binding.pager.offscreenPageLimit = 2
        if(isTab)  {
            binding.thumbnail.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        }
        // Deferred until after layout, so the pager's internal RecyclerView child exists.
        binding.pager.post {
            val rv = binding.pager.getChildAt(0) as RecyclerView
            // Set up the side peek only once, while the pager has no padding yet
            if (rv.paddingLeft == 0 && rv.paddingRight == 0) {
                binding.pager.enableSidePeek(peekDp = 24, pageSpacingDp = 1)
                rv.apply {
                    overScrollMode = android.view.View.OVER_SCROLL_NEVER
                    setItemViewCacheSize(3)
                }
            }
            // Each call installs a new composite transformer in place of the previous one.
            binding.pager.enableScaleTransformer(minScale = 0.92f, minAlpha = 0.95f)
            val lm = rv.layoutManager as? LinearLayoutManager ?: return@post

            // Rebinding the visible range redraws the pages already on screen under the new
            // padding and transformer. For visible pages 0 to 1, the call is
            // notifyItemRangeChanged(0, 2).
            var first = lm.findFirstVisibleItemPosition()
            if (first < 0) first = 0
            val last  = lm.findLastVisibleItemPosition().coerceAtLeast(first)
            if (first == RecyclerView.NO_POSITION) return@post

            adapter.notifyItemRangeChanged(first, last - first + 1)

        }
        // The first page starts selected because a new adapter always begins at index 0.
        setupDots(card.documents.size)
        updateDots(0)
        // Without unregistering, every rebind would stack another callback and log each selection
        // more than once.
        this.pageCallback?.let { callback -> binding.pager.unregisterOnPageChangeCallback(callback) }
        val newCallback = object : ViewPager2.OnPageChangeCallback() {
            // Only a drag sets userDragging, so the settle and idle after a programmatic
            // setCurrentItem do not restart scrolling a second time.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        userDragging = true
                        stopAutoScroll()
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (userDragging) {
                            userDragging = false
                            startAutoScroll()
                        }
                    }
                }
            }

            // Also fires for auto-advanced pages, which is why impressions are logged with the
            // "auto scroll" label.
            override fun onPageSelected(position: Int) {
                updateDots(position)
                maybeLogSmallCardImpression(position)
            }
        }
        binding.pager.registerOnPageChangeCallback(newCallback)
        this.pageCallback = newCallback
        val child = binding.pager.getChildAt(0)
        // Returning false leaves the event unconsumed, so the pager still handles swipes.
        child?.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> stopAutoScroll()
                android.view.MotionEvent.ACTION_UP,
                android.view.MotionEvent.ACTION_CANCEL -> startAutoScroll()
            }
            false
        }
        // Removing first keeps a single attach listener across repeated binds.
        itemView.removeOnAttachStateChangeListener(attachListener)
        itemView.addOnAttachStateChangeListener(attachListener)
        // Starts even while detached or hidden; the runnable then just keeps waiting until the
        // card is shown.
        startAutoScroll()
    }

    private val impressionDebounceMs = 800L

    /**
     * Last log time per page index. It outlives rebinds, so a new card inherits the timestamps of
     * the previous one.
     */
    private val lastImpressionAt = mutableMapOf<Int, Long>()

    private fun maybeLogSmallCardImpression(position: Int) {
        // Lets position == size through, but the range check below skips logging for it.
        if (card == null || position < 0 || position > card!!.documents.size) return
        var checkedCard = checkNotNull(card)

        if (position == RecyclerView.NO_POSITION) return

        // elapsedRealtime is monotonic. Selections of page 2 at 1000 ms and 1500 ms log once (500
        // < 800); a third at 1900 ms logs again.
        val now = SystemClock.elapsedRealtime()
        val last = lastImpressionAt[position] ?: 0L
        if (now - last < impressionDebounceMs) return // debounce rapid calls
        lastImpressionAt[position] = now

        if (position in 0 until checkedCard.documents.size) {
            val news = checkedCard.documents[position] as News

            val itemExtra: HashMap<String?, Set<String>> = HashMap()
            val viewTimeMap: HashMap<String, Long> = HashMap()
            val itemDetailed: HashMap<String?, Set<String>> = HashMap()
            val dataToLogMap: HashMap<String, NewsLogEntry> = HashMap()

            // itemExtra maps log_meta to the doc id. viewTimeMap gives the doc id and each
            // not-interest tag id a fixed 3000 ms. itemDetailed gathers tag ids under log_meta.
            record(itemExtra, news.log_meta, news.docid)
            var viewTime = 3000L
            viewTimeMap[news.docid] = viewTime
            news.notInterestTags?.forEach { tag ->
                itemDetailed[news.log_meta] = itemDetailed[news.log_meta].orEmpty() + tag.id
                viewTimeMap[tag.id] = viewTime
            }
            dataToLogMap[news.docid] = NewsLogEntry(news)
            FeedEventLogger.logChannelChangeDetailed(
                itemExtra, itemDetailed, viewTimeMap,
                channelId, channelName, "",  0, "auto scroll", dataToLogMap, news.docid, null


            )

        }
    }

    /**
     * Builds the click payload from the tapped item, if any, and the bound card, then sends it as
     * a MODULE_ITEM_CLICK event.
     */
    private fun logModuleClick(item: News?) {
        val properties = JsonObject()
        if(item != null) {
            val dramaMetadata = item.dramaMetadata
            if(dramaMetadata != null) {
                addStringProperty(properties, "drama_id", dramaMetadata?.dramaId);
                addStringProperty(properties, "chapter_id", dramaMetadata?.chaptId.toString());
                addStringProperty(properties, "drama_type", dramaMetadata?.videoType);
            }

        }
        addStringProperty(properties, "module_id", (this.card?.moduleId))
        addStringProperty(properties, "module_name", "drama_trending");
        addStringProperty(properties, "module_ctype", this.card?.contentType.toString());
        addStringProperty(properties, "click_source", "for you drama H-scroll");
        // This is the holder's position in the outer feed list, not the pager page index.
        addStringProperty(properties, "position", this.position.toString());
        addStringProperty(properties, "entity_id", item?.docid);
        addStringProperty(properties, "meta", item?.log_meta);
        EventRouter.logEventWithDefaults(TrackingEvent2.MODULE_ITEM_CLICK, properties, 4);
    }
    /**
     * Replaces any earlier set stored under the same meta, including a null key.
     */
    internal fun record(map: HashMap<String?, Set<String>>, meta: String?, docId: String) {
        map[meta] = setOf(docId)
    }


}
