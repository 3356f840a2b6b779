package com.renteto.feature.newslist.cardWidgets.topicdiscovery

import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.account.SetInterestsV2Api
import com.renteto.data.News
import com.renteto.data.card.TopicSelectionCard
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import feed.adapter.BaseViewHolder

/**
 * The topic selection card of the feed: the user picks topics among the card's list and saves
 * them (interest/set-interests-v2 with the picked and unpicked ids and the time taken). After the
 * save the card thanks the user and then folds away.
 */
class TopicDiscoveryCardVH(itemView: View) : BaseViewHolder(itemView) {
    private val tvTitle: TextView? = findViewById(R.id.tv_title)
    private val tvDescription: TextView? = findViewById(R.id.tv_desc)
    private val topicsView: OBTopicWrapLabelLayout = findViewById(R.id.interest_cats_more)
    private val btnSave: TextView = findViewById(R.id.nextBtn)

    private var card: TopicSelectionCard? = null
    private var showTime = 0L

    fun setData(news: News, listener: OnNewsActionListener?) {
        val card = news.card as? TopicSelectionCard ?: return
        this.card = card
        itemView.visibility = View.VISIBLE
        tvTitle?.text = card.moduleTitle
        tvDescription?.text = card.moduleDescription
        card.topicsLines?.let { topicsView.setMaxLine(it) }
        topicsView.removeAllViews()
        topicsView.setItems(card.interestInfoList ?: emptyList())
        topicsView.setListener { updateSaveButton() }
        btnSave.setText(R.string.save_topic)
        btnSave.setOnClickListener { save() }
        showTime = System.currentTimeMillis()
        itemView.post { onPosted(this) }
    }

    private fun updateSaveButton() {
        btnSave.isEnabled = card?.interestInfoList?.any { it.isPicked } == true
    }

    private fun save() {
        val api = SetInterestsV2Api(TopicDiscoveryApiListener(0))
        api.add(card?.interestInfoList, System.currentTimeMillis() - showTime)
        api.dispatch()
        btnSave.isEnabled = false
        btnSave.setText(R.string.feedback_thanks)
        val savedCard = card
        itemView.postDelayed({ if (card === savedCard) runPostedTask(this) }, 1500)
    }

    companion object {
        @JvmField
        val LAYOUT: BaseViewHolder.ItemLayout<TopicDiscoveryCardVH> =
            BaseViewHolder.ItemLayout(R.layout.card_topic_discovery) { view -> createViewHolder(view) }

        @JvmStatic
        fun createViewHolder(view: View): TopicDiscoveryCardVH = TopicDiscoveryCardVH(view)

        /**
         * The save's answer changes nothing on screen: the card has thanked the user already and
         * the next feed load follows the saved topics.
         */
        @JvmStatic
        fun onTopicApiFinished(api: BaseAPI) {
        }

        /** After binding: the save button is enabled once a topic is picked. */
        @JvmStatic
        fun onPosted(vh: TopicDiscoveryCardVH) {
            vh.updateSaveButton()
        }

        /** A while after the save the card folds away. */
        @JvmStatic
        fun runPostedTask(vh: TopicDiscoveryCardVH) {
            vh.itemView.visibility = View.GONE
        }
    }
}
