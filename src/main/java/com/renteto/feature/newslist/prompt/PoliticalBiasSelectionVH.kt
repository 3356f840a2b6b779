package com.renteto.feature.newslist.prompt

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.PromptPoliticalBiasSelection
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import feed.adapter.BaseViewHolder

/**
 * The political bias prompt of the feed: the module's title and description over the list of
 * publishers it offers to follow. The publisher list tracks how long each row is seen.
 */
class PoliticalBiasSelectionVH(itemView: View) : BaseViewHolder(itemView) {
    private val tvTitle: TextView? = findViewById(R.id.tv_title)
    private val tvDescription: TextView? = findViewById(R.id.tv_desc)
    private val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
    private val adapter = PoliticalPromptAdapter(context as Activity, recyclerView)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun setData(news: News?, listener: OnNewsActionListener?, channelId: String, channelName: String) {
        val card = news?.card as? PromptPoliticalBiasSelection ?: return
        tvTitle?.text = card.moduleTitle
        tvDescription?.text = card.moduleDescription
        adapter.update(
            card.documents,
            object : OnModuleItemClickListener {
                override fun onClick(item: News?, position: Int) {
                    listener?.onMediaChannelClick(item, position)
                }
            },
            channelId,
            channelName,
        )
    }

    fun updateCheckedView() {
        adapter.updateCheckedView()
    }

    fun destroyVisibilityTracker() {
        adapter.destroyVisibilityTracker()
    }

    companion object {
        @JvmField
        val LAYOUT: BaseViewHolder.ItemLayout<PoliticalBiasSelectionVH> =
            BaseViewHolder.ItemLayout(R.layout.prompt_political_bias_selection) { view -> PoliticalBiasSelectionVH(view) }
    }
}
