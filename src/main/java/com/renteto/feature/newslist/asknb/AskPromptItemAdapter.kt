/*
 * Shows AskNB prompts through a ListAdapter whose item layout and styling depend on the src string
 * passed down from the card holder. Each bound row carries its PromptBean as a view tag and gets
 * the shared click listener, which lets the click handler tell which prompt was tapped. Feed
 * prompts also get a background that rotates through four drawables and follows the night-mode
 * setting.
 */
package com.renteto.feature.newslist.asknb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.AskNBCard
import com.renteto.infra.ui.ThemeManager
import java.util.Objects

class AskPromptItemAdapter(
    private val listener: View.OnClickListener?,
    private val src: String,
) :
    ListAdapter<AskNBCard.PromptBean, AskPromptItemVH>(object :
        DiffUtil.ItemCallback<AskNBCard.PromptBean>() {
        /**
         * Item identity uses full equality, so a prompt whose fields changed counts as a new item
         * and is removed and reinserted, not updated in place.
         */
        override fun areItemsTheSame(
            oldItem: AskNBCard.PromptBean,
            newItem: AskNBCard.PromptBean
        ): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(
            oldItem: AskNBCard.PromptBean,
            newItem: AskNBCard.PromptBean
        ): Boolean {
            return Objects.equals(newItem, oldItem)
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AskPromptItemVH {

        // The D2D text source and any unknown src share one layout, given here as a raw resource
        // id.
        val layoutId = when(src) {
            "FeedRecommendedQuestions" -> {
                R.layout.list_card_ask_recommended_prompts_feed_item_v2
            }
            "ArticlePageD2DTextRecommendedQuestions" -> {
                2131558901
            }
            "ArticlePageRecommendedQuestions" -> {
                R.layout.list_card_ask_recommended_prompts_article_item
            }
            else -> 2131558901
        }
        return AskPromptItemVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false), src)
    }

    override fun onBindViewHolder(holder: AskPromptItemVH, position: Int) {
        // Backgrounds cycle by position modulo 4, so position 5 gives 5 % 4 = 1 and uses the
        // second drawable. The night-mode check runs on every bind.
        if (src == "FeedRecommendedQuestions") {
            holder.itemView.setBackgroundResource(
                if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    when (position % 4) {
                        0 -> R.drawable.bg_feed_prompt_night_1
                        1 -> R.drawable.bg_feed_prompt_night_2
                        2 -> R.drawable.bg_feed_prompt_night_3
                        3 -> R.drawable.bg_feed_prompt_night_4
                        else -> {
                            R.drawable.bg_feed_prompt_night_1
                        }
                    }
                } else {
                    when (position % 4) {
                        0 -> R.drawable.bg_feed_prompt_1
                        1 -> R.drawable.bg_feed_prompt_2
                        2 -> R.drawable.bg_feed_prompt_3
                        3 -> R.drawable.bg_feed_prompt_4
                        else -> {
                            R.drawable.bg_feed_prompt_1
                        }
                    }
                }
            )
        }

        val bean = getItem(position)
        // onSearchPromptClicked reads this tag back to find the tapped prompt.
        holder.itemView.setTag(R.id.tag_asknb_prompt_bean, bean)
        holder.itemView.setOnClickListener(listener)
        holder.bind(bean)
    }
}
