/*
 * Binds one News item into a profile-feed list row. setData fills the reason label, the title (the
 * post text for UGC short posts), the optional thumbnail, the video badge, and the time and source
 * line, then hands off to fillEmoji for the reaction strip. setData computes maxSourceWidth from
 * the screen width and the measured time text, and fillEmoji reads it to cap the source name's
 * width, so fillEmoji must run after that assignment. fillEmoji also moves the source line by
 * rewriting its ConstraintLayout params, placing it either under the description or under the
 * title. Clicks on the feedback view go to mListener, which setActionListener replaces.
 */
package com.renteto.feature.content.item

import com.renteto.R
import debounce.ClickDebounce
import app.work3.DisplayUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.comment.emoji.bean.EmojiBean
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.infra.image.NBImageView
import app.util.TextFormatUtils
import app.util.TimeFormatter
import kotlin.math.min

class ProfileInfeedNewsItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Separator placed before the comment and share texts when something is already shown to their
     * left.
     */
    private val dot = "  •  "
    var mListener: OnNewsActionListener? = null

    private val locationIv: View = itemView.findViewById(R.id.location_iv)
    private val reasonTv: TextView = itemView.findViewById(R.id.reason_tv)
    private val newsImageIv: NBImageView = itemView.findViewById(R.id.news_image_iv)
    private val videoPlayIc: ImageView = itemView.findViewById(R.id.video_play_ic)
    private val newsTitleTv: TextView = itemView.findViewById(R.id.news_title_tv)
    private val pressNameTv: TextView = itemView.findViewById(R.id.press_name_tv)
    private val pressDotView: View = itemView.findViewById(R.id.press_dot_view)
    private val pressTimeTv: TextView = itemView.findViewById(R.id.press_time_tv)
    private val feedback: View = itemView.findViewById(R.id.feedback)
    private val emojiArea: View = itemView.findViewById(R.id.emoji_area)
    private val emojiIvArea: View = itemView.findViewById(R.id.emoji_iv_area)
    private val emoji1: ImageView = itemView.findViewById(R.id.emoji_1)
    private val emoji2: ImageView = itemView.findViewById(R.id.emoji_2)
    private val emoji3: ImageView = itemView.findViewById(R.id.emoji_3)
    private val emojiCount: TextView = itemView.findViewById(R.id.emoji_count)
    private val commentCount: TextView = itemView.findViewById(R.id.comment_count)
    private val shareCount: TextView = itemView.findViewById(R.id.share_count)
    /**
     * Title end margin used when a thumbnail is shown; without a thumbnail the margin is set to
     * 16dp instead.
     */
    private val titleMarginEnd = DisplayUtils.dpToPx(116)
    /**
     * The 8dp top margin is used when the reaction strip is shown and the source sits below the
     * title; the 14dp one is used when it sits below the description.
     */
    private val pressNameMarginTop1 = DisplayUtils.dpToPx(8)
    private val pressNameMarginTop2 = DisplayUtils.dpToPx(14)
    /**
     * Width in pixels left for the source name on this row; each setData call sets it and
     * fillEmoji reads it.
     */
    private var maxSourceWidth = 0
    private val premiumTv: TextView = itemView.findViewById(R.id.premium_tv)

    fun setActionListener(listener: OnNewsActionListener?) {
        mListener = listener
    }

    /**
     * Rows are recycled, so each branch below sets visibility and margins explicitly. sourceLine
     * is passed to fillEmoji as onInfeedPage, and when it is true the reaction strip is hidden
     * whatever the counts are.
     */
    fun setData(newsItem: News, sourceLine: Boolean) {
        // Reset first so that a label from the previously bound item does not linger; the location
        // pin shows only for local news that also has a label.
        reasonTv.visibility = View.GONE
        locationIv.visibility = View.GONE
        val label = newsItem.label
        if (!label.isNullOrEmpty()) {
            if (newsItem.isLocalNews) {
                locationIv.visibility = View.VISIBLE
            }
            reasonTv.text = newsItem.label
            reasonTv.visibility = View.VISIBLE
        }
        val card = newsItem.card
        // The card must be a UGCShortPostCard as well as the content type matching; otherwise the
        // title falls back to newsItem.title.
        if (newsItem.contentType === News.ContentType.UGC_SHORT_POST && card is UGCShortPostCard) {
            newsTitleTv.text = card.content
        } else {
            newsTitleTv.text = newsItem.title
        }
        // An image counts only when it is non-null and non-empty; both branches rewrite the
        // title's end margin so a recycled row gets the width that matches its own thumbnail
        // state.
        if (newsItem.image != null && newsItem.image.isNotEmpty()) {
            newsImageIv.visibility = View.VISIBLE
            newsImageIv.loadImage(newsImageIv.width, newsImageIv.height, newsItem.image)

            val lp = newsTitleTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = titleMarginEnd
        } else {
            newsImageIv.visibility = View.GONE

            val lp = newsTitleTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = DisplayUtils.dpToPx(16)
        }
        videoPlayIc.visibility = if (isShowVideoIcon(newsItem)) View.VISIBLE else View.GONE

        val publishTime = TimeFormatter.formatTime(
            newsItem.date, itemView.context,
            TimeFormatter.TimeFormatStyle.CARD
        )
        pressTimeTv.text = publishTime

        // Prefers a non-blank mediaInfo name and otherwise falls back to source, which may itself
        // be null or blank.
        val pressSource = if (!newsItem.mediaInfo?.name.isNullOrBlank()) {
            newsItem.mediaInfo?.name
        } else {
            newsItem.source
        }
        pressNameTv.text = pressSource
        // The dot between source and time shows only when both texts are non-blank.
        if (pressSource.isNullOrBlank()) {
            pressDotView.visibility = View.GONE
        } else {
            pressDotView.visibility = if (publishTime.isNullOrBlank()) View.GONE else View.VISIBLE
        }


        // The time is measured with pressTimeTv's own paint so its text size matches. Example: a
        // 1080px screen at density 3 gives dpToPx(51) = 153, and a time measuring 120px then gives
        // 1080 - 153 - 120 = 807px.
        maxSourceWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(51) - (if (publishTime.isNullOrBlank()) 0 else pressTimeTv.paint.measureText(publishTime).toInt())

        // The item is stored as a tag on the feedback view and is also captured by the click
        // lambda; onDislike receives null as its first argument.
        feedback.setTag(R.id.news_data, newsItem)
        feedback.setOnClickListener { mListener?.onDislike(null, newsItem) }

        if (ClickDebounce.isEnabled() && newsItem.premium) {
            premiumTv.visibility = View.VISIBLE
        } else {
            premiumTv.visibility = View.GONE
        }

        itemView.setBackgroundResource(R.color.news_card_bg_with_margin)

        // This must follow the maxSourceWidth assignment above, because fillEmoji uses that value
        // to cap the source width.
        fillEmoji(newsItem, sourceLine)
    }

    /**
     * newsItem is nullable here; a null item takes the hidden-strip branch before any of its
     * members are read.
     */
    private fun fillEmoji(newsItem: News?, onInfeedPage: Boolean) {
        val pressSource = if (!newsItem?.mediaInfo?.name.isNullOrBlank()) {
            newsItem?.mediaInfo?.name
        } else {
            newsItem?.source
        }
        // Without reactions to show, the source name moves below the description and may use more width.
        if (onInfeedPage || newsItem == null || (newsItem.emojis.isNullOrEmpty() && newsItem.commentCount <= 0 && newsItem.shareCount <= 0)) {
            emojiArea.visibility = View.GONE

            val lp = pressNameTv.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = pressNameMarginTop2
            lp.topToBottom = R.id.description_tv
            // The width is the smaller of the available width minus 40dp and the measured text
            // width, so short names stay tight and long ones are capped; a blank source gives
            // width 0. With maxSourceWidth 807 at density 3 the cap is 807 - 120 = 687px.
            lp.width =
                min(
                    maxSourceWidth - DisplayUtils.dpToPx(40),
                    (if (pressSource.isNullOrBlank()) 0f else pressNameTv.paint.measureText(
                        pressSource
                    )).toInt()
                )
            return
        }

        val lp = pressNameTv.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = pressNameMarginTop1
        lp.topToBottom = R.id.news_title_tv
        // Same clamp as above but reserving 98dp; with maxSourceWidth 807 at density 3 the cap is
        // 807 - 294 = 513px.
        lp.width =
            min(
                maxSourceWidth - DisplayUtils.dpToPx(98),
                (if (pressSource.isNullOrBlank()) 0f else pressNameTv.paint.measureText(pressSource)).toInt()
            )

        emojiArea.visibility = View.VISIBLE

        // Clear all three slots first so that slots beyond the number of reactions stay hidden on
        // a recycled row.
        showEmojiIfHas(emoji1, null)
        showEmojiIfHas(emoji2, null)
        showEmojiIfHas(emoji3, null)

        val emojis = newsItem.emojis
        if (!emojis.isNullOrEmpty()) {
            // Sorts the item's own list in place by descending count so the most-used reactions
            // fill the slots first. If NBEmoji.get returns null for an id, that slot stays hidden.
            emojis.sortWith { first, second -> compareEmojiCount(first, second) }

            showEmojiIfHas(emoji1, NBEmoji.get(emojis[0].id))
            if (emojis.size > 1) {
                showEmojiIfHas(emoji2, NBEmoji.get(emojis[1].id))
            }
            if (emojis.size > 2) {
                showEmojiIfHas(emoji3, NBEmoji.get(emojis[2].id))
            }

            emojiIvArea.visibility = View.VISIBLE
            emojiCount.visibility = View.VISIBLE

            // The number shown comes from totalEmojiCount, not from the counts of the listed
            // reactions.
            emojiCount.text = TextFormatUtils.formatLongCount(newsItem.totalEmojiCount.toLong())
        } else {
            emojiIvArea.visibility = View.GONE
            emojiCount.visibility = View.GONE
        }

        // A dot prefix appears only when something is shown to the left: reactions for the comment
        // text, and comments (or reactions when there are no comments) for the share text.
        if (newsItem.commentCount <= 0) {
            commentCount.visibility = View.GONE
        } else {
            commentCount.visibility = View.VISIBLE
            if (!emojis.isNullOrEmpty()) {
                commentCount.text = dot + getCommentStr(newsItem.commentCount).lowercase()
            } else {
                commentCount.text = getCommentStr(newsItem.commentCount).lowercase()
            }
        }

        if (newsItem.shareCount <= 0) {
            shareCount.visibility = View.GONE
        } else {
            shareCount.visibility = View.VISIBLE
            if (newsItem.commentCount <= 0) {
                if (!emojis.isNullOrEmpty()) {
                    shareCount.text = dot + getShareStr(newsItem.shareCount).lowercase()
                } else {
                    shareCount.text = getShareStr(newsItem.shareCount).lowercase()
                }
            } else {
                shareCount.text = dot + getShareStr(newsItem.shareCount).lowercase()
            }
        }
    }

    private fun compareEmojiCount(first: EmojiBean?, second: EmojiBean?): Int {
        // Gives descending order, with null beans counted as 0. Example: counts 5 and 2 give 2 - 5
        // = -3, so the 5 sorts first.
        return (second?.count ?: 0) - (first?.count ?: 0)
    }

    /**
     * A count of 1 fills a format string resource with the number; other counts use
     * formatLongCount plus the label resource. Callers lowercase the result.
     */
    private fun getCommentStr(commentCount: Int): String {
        return if (commentCount == 1) {
            java.lang.String.format(
                itemView.context.getString(
                    R.string.comment_count_for_one_for_image_news
                ), commentCount
            )
        } else {
            TextFormatUtils.formatLongCount(commentCount.toLong()) + " " + itemView.context.getString(R.string.comment_count)
        }
    }

    private fun getShareStr(shareCount: Int): String {
        return if (shareCount == 1) {
            java.lang.String.format(
                itemView.context.getString(
                    R.string.comment_share_for_one_for_image_news
                ), shareCount
            )
        } else {
            TextFormatUtils.formatLongCount(shareCount.toLong()) + " " + itemView.context.getString(R.string.comment_share)
        }
    }

    /**
     * Returns true only for the NATIVE_VIDEO content type; every other item gets false.
     */
    private fun isShowVideoIcon(newsItem: News): Boolean {
        if (newsItem.contentType === News.ContentType.NATIVE_VIDEO) {
            return true
        } else if (newsItem.hasVideo) {
            @Suppress("UNUSED_VARIABLE")
            val viewType = News.ViewType.Web
        }
        return false
    }

    /**
     * A null emoji hides the slot; otherwise the slot is shown with the emoji's drawable resource.
     */
    private fun showEmojiIfHas(targetView: ImageView, nbEmoji: NBEmoji?) {
        if (nbEmoji == null) {
            targetView.visibility = View.GONE
            return
        }

        targetView.visibility = View.VISIBLE
        targetView.setImageResource(nbEmoji.resId)
    }
}
