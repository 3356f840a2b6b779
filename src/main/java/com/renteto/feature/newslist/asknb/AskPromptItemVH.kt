/*
 * Holds one prompt row. It shows the prompt text, plus a formatted view count and three icon
 * images when the source is the feed.
 */
package com.renteto.feature.newslist.asknb

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.card.AskNBCard
import com.renteto.infra.image.NBImageView

class AskPromptItemVH(
    itemView: View,
    val src: String,
) : RecyclerView.ViewHolder(itemView) {
    private var mBean: AskNBCard.PromptBean? = null
    private val textView: TextView = itemView.findViewById(R.id.text_recommend)

    fun bind(bean: AskNBCard.PromptBean) {
        this.mBean = bean
        textView.text = bean.name
        // The view count and icons are filled only for feed prompts ("FeedRecommendedQuestions").
        // Other sources set just the prompt text.
        if (src == "FeedRecommendedQuestions") {
            // These views are looked up at bind time and only for the feed source, so other item
            // layouts do not have to contain these ids.
            val txtViewCount: NBUIFontTextView = itemView.findViewById(R.id.txt_recommend_view_count)
            // bean.viewCount fills the placeholder of the asknb_feed_recommend_viewed_count
            // string.
            txtViewCount.text = itemView.resources.getString(R.string.asknb_feed_recommend_viewed_count, bean.viewCount)

            // Icons are loaded only when exactly three are given. For any other count the image
            // views keep what they showed before.
            if (bean.iconList.size == 3) {
                val imgView1 = itemView.findViewById<NBImageView>(R.id.img_recommend_1)
                val imgView2 = itemView.findViewById<NBImageView>(R.id.img_recommend_2)
                val imgView3 = itemView.findViewById<NBImageView>(R.id.img_recommend_3)
                imgView1.loadImage(bean.iconList[0])
                imgView2.loadImage(bean.iconList[1])
                imgView3.loadImage(bean.iconList[2])
            }
        }
    }

}
