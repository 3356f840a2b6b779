/*
 * Shows a module card with a title, a list of local news items and a see-more control, filled from
 * a LocalNewsVideoModuleCard. Once inflation has bound the views, setData stores the channel and
 * source, gives the card's documents and the shared click listener to the adapter, and sets up the
 * see-more tap. An item tap is logged and opens the news item with the stored source. A see-more
 * tap logs the module and opens a channel list screen. playFirstVideo can start muted playback of
 * the first item after its holder is laid out.
 */
package com.renteto.feature.newslist.cardWidgets.localnewsvideo

import com.renteto.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.news.routing.NewsIntents
import app.source.SourcePage
import ads.events.FeedEventLogger
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.LocalNewsVideoModuleCard
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.adapter.LocalNewsVideoAdapter
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh.LocalNewsVideoItemVH
import com.renteto.feature.video.VideoPlayUtils

class LocalNewsVideoModuleCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ModuleBaseAdapter.ModuleCardView {

    /**
     * setData sets these and the click listener reads them, so each tap uses the channel and
     * source from the latest binding.
     */
    private var currentChannel: Channel? = null
    private var actionSource: SourcePage? = null
    private var mCard: LocalNewsVideoModuleCard? = null
    // 标题
    private lateinit var titleTv: TextView

    private lateinit var recyclerView: RecyclerView

    private lateinit var seeMoreLayout: ViewGroup

    /**
     * The constructor context must be an Activity, or this cast fails while the view is being
     * built.
     */
    private val adapter = LocalNewsVideoAdapter(context as Activity, this)

    private val mItemClickListener = object : OnLocalNewsVideoItemClickListener {
        override fun onClickVideo(item: News?, position: Int) {
            // The click is logged even when item is null, but only a non-null item opens the
            // detail screen.
            FeedEventLogger.logNewsModuleClick(item, mCard?.moduleId, mCard?.moduleName, currentChannel?.id, position)
            item?.let {
                val bundle = Bundle()
                actionSource?.let { src ->
                    bundle.putSerializable("action_source", src)
                }
                bundle.putString("from", "local_news_video_module")
                NewsIntents.startNewsIntent(this@LocalNewsVideoModuleCardView.context, item, currentChannel, bundle)
            }
        }
    }

    override fun getAdapter(): LocalNewsVideoAdapter = adapter

    /**
     * Binds the lateinit views, so setData and playFirstVideo must not run before this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleTv = findViewById(R.id.title_tv)
        recyclerView = findViewById(R.id.rv)
        seeMoreLayout = findViewById(R.id.see_more_ll)
    }

    fun playFirstVideo() {
        if (mCard == null || CollectionUtils.isEmpty(mCard?.documents)) {
            return
        }
        // This is null when position 0 is not laid out yet, and then nothing plays. A video holder
        // appears at position 0 only when the adapter's needFirstPlay is set.
        val firstItem = recyclerView.findViewHolderForAdapterPosition(0)
        if (firstItem is LocalNewsVideoItemVH) {
            firstItem.playerView.mediaInterface?.setMuted(true)
            // Start playback unless the player is already in state 5 or 6
            if (5 != firstItem.playerView.mState && 6 != firstItem.playerView.mState) {
                VideoPlayUtils.playVideo(firstItem.playerView)
            }
        }
    }
    fun setData(item: ListViewItemData?, currentChannel: Channel?, actionSource: SourcePage?) {
        this.currentChannel = currentChannel
        this.actionSource = actionSource
        // The cast accepts null but fails if the item holds a different card type.
        mCard = item?.card as LocalNewsVideoModuleCard?
        recyclerView.adapter = adapter
        // Removes scroll listeners left over from an earlier binding of this reused view.
        recyclerView.clearOnScrollListeners()
        // If documents is null, the adapter keeps its previous items.
        adapter.update(mCard?.documents, currentChannel, mItemClickListener)
        titleTv.text = mCard?.moduleTitle
        seeMoreLayout.setOnClickListener { onSeeMoreClick() }
    }

    override fun destroyVisibilityTracker() {
        super<ModuleBaseAdapter.ModuleCardView>.destroyVisibilityTracker()
    }

    override fun updateCheckedView(docID: String) {
        super.updateCheckedView(docID)
    }

    private fun onSeeMoreClick() {
        EventRouter.logEventWithDefaults(TrackingEvent2.VIDEO_MORE_CLICK, JsonObject(), 4)
        mCard?.let {
            FeedEventLogger.logModuleViewMore(it.moduleId, it.moduleName, null, it.moduleLogMeta)
            launchChannelActivity(it.moduleTitle)
        }
    }

    private fun launchChannelActivity(title: String?) {
        val intent = Intent(context, NewsChannelListActivity::class.java)
        // Always opens the same fixed channel, whatever channel this card is shown in. Only the
        // bar title comes from the card.
        intent.putExtra("channel", Channel("k122724", "local news video", "category"))
        intent.putExtra("actionBarTitle", title)
        context.startActivity(intent)
    }
}
