/*
 * Fills the header row of a topic detail list with the topic's title, summary, post and read
 * counts, an optional flag with icon, an optional posting bar and up to two related news items.
 * Callers get the holder from create and then fill it through setContent, displayTitle and
 * setRelatedDocs. Because displayTitle writes the same two views as setContent, whichever of them
 * runs last decides the text shown. Tapping a related item opens the news detail screen and logs
 * an event. Tapping the posting bar is passed to the host activity only when that host is a
 * TopicDetailActivity.
 */
package com.renteto.feature.trendingtopic.ui.detail

import com.renteto.R
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeLineItemBinding
import app.ui.binding.ImageCardBinding3
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.trendingtopic.data.TopicContent
import com.renteto.feature.videocreator.VideoCreatorUtils
import app.source.SourcePage
import app.util.TimeFormatter

class TopicPageHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: ImageCardBinding3 = ImageCardBinding3.bind(itemView)
    val relatedDocsContainer = itemView.findViewById<LinearLayout>(R.id.related_docs_container)
    val relatedDoc1 = itemView.findViewById<LinearLayout>(R.id.related_doc_1)
    val relatedDoc2 = itemView.findViewById<LinearLayout>(R.id.related_doc_2)
    val ctx = itemView.context

    companion object {
        fun create(parent: ViewGroup): TopicPageHeaderVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_topic_page_header, parent, false)
            return TopicPageHeaderVH(view)
        }
    }

    private fun onClickBar() {
        // Does nothing when the item view's context is not a TopicDetailActivity.
        if (ctx is com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity) ctx.joinTalk("topic_detail_bar")
    }

    private fun startNewsActivity(docId: String) {
        val intent = Intent(ctx, NewsDetailActivity::class.java)
        intent.putExtra("doc_id", docId)
        // Tags the opened screen with the trending-topic detail page as its source.
        intent.putExtra("action_source", SourcePage.TRENDING_TOPIC_DETAIL)
        ctx.startActivity(intent)
        val params = JsonObject()
        params.addProperty("docid", docId)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_TOPIC_D2D, params)
    }

    fun displayTitle(title: String?, summary: String?) {
        // A null or empty value leaves the text that is already there, for example one set by
        // setContent.
        if (title != null && title.isNotEmpty()) binding.titleText.text = title
        if (summary != null && summary.isNotEmpty()) binding.timeText.text = summary
    }

    fun setRelatedDocs(docs: List<News>?) {
        // The container is hidden when there are no docs and shown again when there are.
        if (docs.isNullOrEmpty()) {
            relatedDocsContainer.visibility = View.GONE
        } else {
            relatedDocsContainer.visibility = View.VISIBLE
            // The second slot is hidden when there is only one doc. The first slot's own
            // visibility is never changed here.
            relatedDoc2.visibility = if (docs.size > 1) View.VISIBLE else View.GONE
            docs.forEachIndexed { index, news ->
                // Only two related-doc slots exist in the layout
                if (index > 1) return
                val view = if (index == 0) relatedDoc1 else relatedDoc2
                // The binding is rebuilt over the existing slot view on each call, so a rebound
                // row overwrites the earlier text and click listener.
                val binding = ThreeLineItemBinding.bind(view)
                binding.titleText.text = news.title
                binding.subtitleText.text = news.source
                // The last argument is a span of one year in milliseconds.
                val formattedDate = TimeFormatter.formatDate(news.date, ctx, TimeFormatter.TimeFormatStyle.SHORT, (365 * DateUtils.DAY_IN_MILLIS))
                binding.valueText.text = formattedDate
                val image = news.image
                val iconImage = binding.iconImage
                // The icon is hidden when there is no image, so slots without a picture show only
                // text.
                if (image.isNullOrEmpty()) {
                    iconImage.visibility = View.GONE
                } else {
                    iconImage.visibility = View.VISIBLE
                    iconImage.loadImage(3, news.image)
                }
                binding.root.setOnClickListener {
                    startNewsActivity(news.docId)
                    EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_TOPIC_D2D)
                }
            }
        }
    }

    fun setContent(content: TopicContent?) {
        if (content != null) {
            binding.titleText.text = content.title
            binding.timeText.text = content.summary
            // Counts below 1000, including zero, use the plural resource. Higher counts use the
            // kilo string with integer division, so 2500 shows as 2.
            if (content.post_count < 1000) {
                binding.countText.text = itemView.context.resources.getQuantityString(
                    R.plurals.topic_page_post_count, content.post_count, content.post_count
                )
            } else {
                binding.countText.text = ctx.getString(R.string.topic_page_post_count_kilo, content.post_count / 1000)
            }
            // The read line appears only for counts from 1 to 999. Zero, negative values and
            // counts of 1000 or more hide it.
            if (content.view_count in 1..999) {
                binding.statusText.text = itemView.context.resources.getQuantityString(
                    R.plurals.topic_page_read_count, content.view_count, content.view_count
                )
                binding.statusText.visibility = View.VISIBLE
            } else {
                binding.statusText.visibility = View.GONE
            }

            // Without a flag, the whole author and cover block is hidden.
            if (content.flag.isNullOrEmpty()) {
                binding.contentLayout.visibility = View.GONE
            } else {
                binding.authorText.text = content.flag
                binding.contentLayout.visibility = View.VISIBLE
                // A flag with no icon URL falls back to the bundled ic_particle drawable.
                if (content.flag_icon.isNullOrEmpty()) {
                    binding.coverImage.setImageDrawable(ctx.getDrawable(R.drawable.ic_particle))
                } else {
                    binding.coverImage.loadImage(content.flag_icon)
                }
            }

            // The bar shows only when the tip is non-empty and the video UGC entrance is
            // available. Otherwise it stays hidden.
            if (TextUtils.isEmpty(content.post_tip)) {
                binding.header.root.visibility = View.GONE
            } else {
                if (VideoCreatorUtils.hasVideoUgcEntrance().not()) {
                    binding.header.root.visibility = View.GONE
                } else {
                    binding.header.root.visibility = View.VISIBLE
                    binding.header.textView.text = content.post_tip
                    // All three views route to the same handler, so a tap anywhere on the bar
                    // behaves the same.
                    binding.header.textView.setOnClickListener { onClickBar() }
                    binding.header.imageView.setOnClickListener { onClickBar() }
                    binding.header.shadowLayout.setOnClickListener { onClickBar() }
                }
            }
        }
    }
}
