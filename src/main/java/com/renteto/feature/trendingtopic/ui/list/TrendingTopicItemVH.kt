/*
 * Binds one trending topic to a list row and handles taps on it. The row shows the seqno as a rank
 * label, the title and the first image. The rank colour depends on the row's position. A tap opens
 * the topic detail screen and logs two click events that carry the topic id.
 */
package com.renteto.feature.trendingtopic.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextShadowBinding
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.feature.trendingtopic.data.TopicItem
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity
import com.renteto.feature.videocreator.R as VideoCreatorR
import ads.events.FeedEventLogger
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

class TrendingTopicItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ImageTextShadowBinding = ImageTextShadowBinding.bind(itemView)
    val ctx = itemView.context

    companion object {
        fun create(parent: ViewGroup): TrendingTopicItemVH {
            val root =
                LayoutInflater.from(parent.context).inflate(R.layout.item_trending_topic, parent, false)
            return TrendingTopicItemVH(ImageTextShadowBinding.bind(root).root)
        }

        private fun onItemClick(holder: TrendingTopicItemVH, item: TopicItem, pos: Int, view: View) {
            TopicDetailActivity.launchTopicDetail(holder.ctx, item)

            EventRouter.logEventWithDefaults(
                TrackingEvent2.CLICK_TRENDING_TOPIC,
                JsonObject().apply {
                    addProperty("topic_id", item.topic_id)
                    // seq_no is the adapter position captured at bind time, starting from 0.
                    addProperty("seq_no", pos)
                },
                4
            )

            FeedEventLogger.logModuleItemClick(
                item.topic_id,
                item.meta,
                "topic",
                "topic"
            )
        }
    }

    fun bind(item: TopicItem, pos: Int) {
        binding.subtitleText.text = item.title
        binding.titleText.text = item.seqno
        // A null or empty image list makes loadImage(null) run, so a recycled row does not keep
        // the previous topic's picture.
        if (!CollectionUtils.isEmpty(item.images)) {
            binding.image.loadImage(0, item.images[0])
        } else {
            binding.image.loadImage(null)
        }

        // The listener is replaced on every bind so the click uses this row's current item and
        // position.
        binding.shadowLayout.setOnClickListener { view ->
            onItemClick(this, item, pos, view)
        }
        // For example, positions 0 to 2 get the main colour, 3 to 5 white, and 6 or more the
        // common text colour.
        when (pos) {
            0, 1, 2 -> binding.titleText.setTextColor(ctx.getColor(VideoCreatorR.color.dalnelin_main))
            3, 4, 5 -> binding.titleText.setTextColor(ctx.getColor(R.color.white))
            else -> binding.titleText.setTextColor(ctx.getColor(R.color.nb_common_text))
        }
    }
}
