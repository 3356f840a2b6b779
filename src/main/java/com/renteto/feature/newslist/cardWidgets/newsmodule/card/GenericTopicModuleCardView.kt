package com.renteto.feature.newslist.cardWidgets.newsmodule.card

import ads.events.FeedEventLogger
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.source.SourcePage
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.card.GenericTopicModuleCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.adapter.GenericTopicModuleAdapter
import com.renteto.feature.newslist.listeners.OnNewsActionListener

/**
 * A topic module in the feed: its title and description over a horizontal row of the topic's
 * stories (or summaries); a story opens its article.
 */
class GenericTopicModuleCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mActionListener: OnNewsActionListener? = null
    private var mCard: GenericTopicModuleCard? = null
    private val mAdapter = GenericTopicModuleAdapter(getContext() as Activity, this)
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var rvStories: RecyclerView? = null
    var zipCode: String? = null

    var channelId: String? = null
        set(channelId) {
            field = channelId
            if (channelId != null) {
                mAdapter.channelId = channelId
            }
        }

    private val mItemClickListener = object : OnModuleItemClickListener {
        override fun onClick(item: News?, position: Int) {
            FeedEventLogger.logNewsModuleClick(item, mCard?.moduleId, mCard?.moduleName, channelId, position)
            item?.let { launchNewsDetail(it, position + 1) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvTitle = findViewById(R.id.tv_title)
        tvDescription = findViewById(R.id.tv_description)
        rvStories = findViewById(R.id.rv_stories)
        rvStories?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setData(data: ListViewItemData?, listener: OnNewsActionListener?) {
        mActionListener = listener
        mCard = data?.card as GenericTopicModuleCard?
        val card = mCard ?: return
        tvTitle?.text = card.moduleTitle
        tvDescription?.text = card.moduleDescription
        mAdapter.mModuleCard = card
        mAdapter.update(card.documents, mItemClickListener)
        rvStories?.adapter = mAdapter
    }

    private fun launchNewsDetail(news: News, number: Int) {
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val intent = IntentBuilder.buildNewsDetail(news, 1, SourcePage.TOP_STORIES, channelId, mCard?.moduleName)
        intent.putExtra("top_stories_number", number)
        context.startActivity(intent)
    }

    fun destroyVisibilityTracker() {
        mAdapter.destroyVisibilityTracker()
    }

    fun updateCheckedView() {
        mAdapter.updateCheckedView()
    }
}
