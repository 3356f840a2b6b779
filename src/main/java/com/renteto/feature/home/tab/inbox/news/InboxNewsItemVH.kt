/*
 * Binds one news row of the inbox list: reason line, title, optional thumbnail with video badge,
 * source, relative time, read shade and reaction bar. The adapter builds it with the item and
 * feedback listeners and calls setData on every bind. setData first fills text and visibility,
 * then computes maxSourceWidth from the screen and the time text, and only then calls fillEmoji,
 * which reads that width to anchor and size the source label. Holders are recycled, so each bind
 * resets visibilities, margins and the background instead of relying on layout defaults.
 */
package com.renteto.feature.home.tab.inbox.news

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.comment.emoji.EmojiFill
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import app.util.TimeFormatter

class InboxNewsItemVH(
            itemView: View,
            private val clickListener: onItemClickListener<PushData>?,
            private val feedbackListener: View.OnClickListener?
        ) : BaseInboxNewsItemVH(itemView) {
            private val locationIv = itemView.findViewById<View>(R.id.location_iv)
            private val reasonTv = itemView.findViewById<TextView>(R.id.reason_tv)
            private val newsImageIv: NBImageView = itemView.findViewById(R.id.news_image_iv)
            private val videoPlayIc: ImageView = itemView.findViewById(R.id.video_play_ic)
            /**
             * End margin kept on the title while a thumbnail is shown, so the text stays clear of
             * the image. It is reset to 0 when there is no image.
             */
            private val titleMarginEnd = DisplayUtils.dpToPx(116)
            private val newsTitleTv: TextView = itemView.findViewById(R.id.news_title_tv)
            private val pressNameTv: TextView = itemView.findViewById(R.id.press_name_tv)
            private val pressDotView: View = itemView.findViewById(R.id.press_dot_view)
            private val pressTimeTv: TextView = itemView.findViewById(R.id.press_time_tv)
            private val feedback: View = itemView.findViewById(R.id.feedback)
            private val emojiFill: EmojiFill
            /**
             * The smaller top margin applies when the source sits under the title next to the
             * reaction bar. The larger one applies when it sits under the barrier.
             */
            private val pressNameMarginTop1 = DisplayUtils.dpToPx(8)
            private val pressNameMarginTop2 = DisplayUtils.dpToPx(14)
            /**
             * Width left for the source label on this row. It is recomputed in each setData before
             * fillEmoji reads it, and stays 0 until the first bind.
             */
            private var maxSourceWidth = 0
            /**
             * The label width is the measured text width, capped by maxSourceWidth minus a
             * reserve: 98dp with reactions, 40dp without. A null or blank source gives 0. Example
             * at density 3 on a 1080px screen, with time text measuring 120px: maxSourceWidth =
             * 1080 - 153 - 120 = 807. With reactions the cap is 807 - 294 = 513, so a source
             * measuring 600px is set to 513.
             */
            private fun fillEmoji(news: News?, sourceName: String?) {
                emojiFill.fillEmoji(news)
                // With reactions shown, the source sits under the title and leaves room for the emoji bar
                if (news != null) {
                    val emojis = news.emojis
                    if (emojis != null && !emojis.isEmpty() || news.commentCount > 0 || news.shareCount > 0) {
                        val lp = pressNameTv.layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = pressNameMarginTop1
                        lp.topToBottom = R.id.news_title_tv
                        var sourceWidth = 0f
                        if (sourceName != null && sourceName.isNotBlank()) {
                            sourceWidth = pressNameTv.paint.measureText(sourceName)
                        }
                        lp.width = Math.min(maxSourceWidth - DisplayUtils.dpToPx(98), sourceWidth.toInt())
                        return
                    }
                }
                // This path covers a null news and news with no emojis, comments or shares.
                val lp = pressNameTv.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = pressNameMarginTop2
                lp.topToBottom = R.id.barrier
                var sourceWidth = 0f
                if (sourceName != null && sourceName.isNotBlank()) {
                    sourceWidth = pressNameTv.paint.measureText(sourceName)
                }
                lp.width = Math.min(maxSourceWidth - DisplayUtils.dpToPx(40), sourceWidth.toInt())
            }

            override fun setData(context: FragmentActivity, data: PushData?) {
                if (data == null) return
                if (!data.subtitle.isNullOrBlank()) {
                    reasonTv.text = data.subtitle
                    reasonTv.visibility = View.VISIBLE
                    // The location icon only appears together with a reason line, and only for
                    // local news.
                    locationIv.visibility = if (data.isLocalNews) View.VISIBLE else View.GONE
                } else {
                    reasonTv.visibility = View.GONE
                    locationIv.visibility = View.GONE
                }
                newsTitleTv.text = if (data.newsTitle.isNullOrBlank()) data.title else data.newsTitle
                if (!data.image.isNullOrBlank()) {
                    newsImageIv.loadImage(4, data.image)
                    newsImageIv.visibility = View.VISIBLE
                    (newsTitleTv.getLayoutParams() as ViewGroup.MarginLayoutParams).marginEnd = titleMarginEnd
                } else {
                    // Clearing the drawable stops a recycled holder from showing the previous
                    // row's thumbnail.
                    newsImageIv.setImageDrawable(null)
                    newsImageIv.visibility = View.GONE
                    (newsTitleTv.getLayoutParams() as ViewGroup.MarginLayoutParams).marginEnd = 0
                }

                videoPlayIc.visibility = if (data.rtype == "native_video") View.VISIBLE else View.GONE

                val timeAgo = TimeFormatter.formatTime(data.time, context, TimeFormatter.TimeFormatStyle.CARD)
                pressTimeTv.text = timeAgo
                pressNameTv.text = data.displaySource
                // The separator dot shows only when both the source and the formatted time are
                // non-blank.
                pressDotView.visibility = if (!data.displaySource.isNullOrBlank()) {
                    if (!timeAgo.isNullOrBlank()) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
                // If the time is blank, only the fixed 51dp is taken from the screen width. This
                // must be set before fillEmoji runs at the end of this method.
                maxSourceWidth = (
                    DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(51) -
                        if (!timeAgo.isNullOrBlank()) pressTimeTv.paint.measureText(timeAgo).toInt() else 0
                    )
                // The tag lets the shared feedback listener know which news was tapped.
                feedback.setTag(R.id.news, data.getNews())
                feedback.setOnClickListener(feedbackListener)
                // A tap shades the row and sets hasRead on the data before forwarding the click,
                // so later binds of the same item restore the shade.
                itemView.setOnClickListener { view ->
                    view?.setBackgroundResource(R.color.list_reading)
                    data.hasRead = true
                    clickListener?.onClick(view, data)
                }
                // Set on every bind so a recycled holder does not keep the previous row's shade.
                itemView.setBackgroundResource(if (data.hasRead) R.color.list_reading else R.color.white)
                fillEmoji(data.getNews(), data.displaySource)
            }

            /**
             * EmojiFill is wired to the reaction bar views once per holder and reused by fillEmoji
             * on every bind.
             */
            init {
                emojiFill = EmojiFill(
                    itemView.findViewById(R.id.list_bottom),
                    itemView.findViewById(R.id.bottom_layout),
                    itemView.findViewById(R.id.like_ic),
                    itemView.findViewById(R.id.like_ic_checked),
                    itemView.findViewById(R.id.comment_ic),
                    itemView.findViewById(R.id.like_count_text),
                    itemView.findViewById(R.id.like_text),
                    itemView.findViewById(R.id.comment_count_text)
                )
            }
        }
