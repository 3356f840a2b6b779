/*
 * Binds one related-news row: the title is coloured by read state, plus thumbnail, video badge,
 * source name, time and engagement counts. setData fills every view, then calls fillEmoji, which
 * re-anchors and sizes the source name from the maxSourceWidth that setData has just computed, so
 * this order must hold. A click dims the title first and then passes the row view, whose tag holds
 * the bound News, to the caller's listener.
 */
package com.renteto.feature.newsdetail.related.vh

import com.renteto.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.comment.emoji.EmojiFill
import com.renteto.infra.image.NBImageView

import feed.adapter.BaseViewHolder
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat

import app.util.TimeFormatter

import kotlin.math.min

class RelatedNewDesignItemVH(itemView: View?) : BaseViewHolder(itemView) {

    companion object {
        @JvmField
        var TAG: BaseViewHolder.ItemLayout<RelatedNewDesignItemVH> = BaseViewHolder.ItemLayout(
            R.layout.item_layout_related_new_design,
            { RelatedNewDesignItemVH(it) }
        )
    }

    private val newsImageIv: NBImageView = itemView!!.findViewById(R.id.news_image)
    private val videoPlayIc: ImageView = this.itemView.findViewById(R.id.video_play_ic)
    private val newsTitleTv: TextView = this.itemView.findViewById(R.id.news_title)
    private val pressNameTv: TextView = this.itemView.findViewById(R.id.press_name)
    private val pressDotView: View = this.itemView.findViewById(R.id.press_dot)
    private val pressTimeTv: TextView = this.itemView.findViewById(R.id.press_time)
    private val feedback: View = this.itemView.findViewById(R.id.feedback)

    /**
     * Pixel cap for the source name; setData writes it and fillEmoji reads it, so it is only valid
     * after setData has run.
     */
    private var maxSourceWidth = 0

    /**
     * Top margins for the source name: the smaller one when it sits under the title, the larger
     * one under the bottom anchor.
     */
    private val pressNameMarginTop1 = DisplayUtils.dpToPx(8)
    private val pressNameMarginTop2 = DisplayUtils.dpToPx(14)

    private val emojiFill = EmojiFill(
        this.itemView.findViewById(R.id.fl_rl_emoji),
        this.itemView.findViewById(R.id.rl_emoji),
        this.itemView.findViewById(R.id.ic_emoji1),
        this.itemView.findViewById(R.id.ic_emoji2),
        this.itemView.findViewById(R.id.ic_emoji3),
        this.itemView.findViewById(R.id.tv_total_emoji),
        this.itemView.findViewById(R.id.tv_comment_count),
        this.itemView.findViewById(R.id.tv_share_count)
    )

    private fun changeToReaded() {
        newsTitleTv.setTextColor(ContextCompat.getColor(context, R.color.navy_blue_50))
    }

    fun setData(news: News?, onClickListener: View.OnClickListener?) {
        // Both colour branches are set so that a reused row never keeps a dimmed title from
        // another item.
        val isRead = GlobalDataCache.getInstance().isDocAlreadyRead(news?.docid)
        newsTitleTv.text = news?.title
        newsTitleTv.setTextColor(
            ContextCompat.getColor(
                context,
                if (isRead) R.color.navy_blue_50 else R.color.text_title
            )
        )
        // Clearing the drawable stops a recycled row from showing the previous item's picture.
        if (!news?.image.isNullOrBlank()) {
            newsImageIv.loadImage(4, news?.image)
        } else {
            newsImageIv.setImageDrawable(null)
        }

        val isVideo = news?.contentType === News.ContentType.NATIVE_VIDEO

        videoPlayIc.visibility = if (isVideo) View.VISIBLE else View.GONE

        val pressTime = TimeFormatter.formatTime(news?.date, context, TimeFormatter.TimeFormatStyle.CARD)
        pressTimeTv.text = pressTime

        pressNameTv.text = news?.mediaAccount

        // Available width is screen width minus 51dp minus the measured time text; e.g. a 1080 px
        // screen, 51dp as 150 px and a 120 px time give a cap of 810 px.
        val pressTimeWidth = if (pressTime.isNullOrBlank()) {
            0
        } else {
            pressTimeTv.paint.measureText(pressTime).toInt()
        }

        maxSourceWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(51) - pressTimeWidth

        // The separator dot appears only when both the source name and the time are non-blank.
        if (news?.mediaAccount.isNullOrBlank()) {
            pressDotView.visibility = View.GONE
        } else {
            pressDotView.visibility = if (pressTime.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        itemView.setOnClickListener {
            changeToReaded()
            onClickListener?.onClick(itemView)
        }
        itemView.setBackgroundResource(R.color.card_background)
        itemView.tag = news
        fillEmoji(news)
    }

    private fun fillEmoji(news: News?) {
        emojiFill.fillEmoji(news)
        val sourceText = news?.mediaAccount
        // With engagement info shown, the source name sits under the title; otherwise under the bottom anchor
        if (news?.emojis != null && news.emojis.isNotEmpty() || news?.commentCount ?: 0 > 0 || news?.shareCount ?: 0 > 0) {
            val params = pressNameTv.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = pressNameMarginTop1
            params.topToBottom = R.id.news_title
            val sourceWidth = if (sourceText != null && !sourceText.isBlank()) pressNameTv.paint.measureText(sourceText).toFloat() else 0.0f
            // The measured text width is capped, and a further 130dp is reserved beside the
            // engagement row; e.g. an 810 px cap minus 390 px leaves 420 px.
            params.width = min(maxSourceWidth - DisplayUtils.dpToPx(130), sourceWidth.toInt())
        } else {
            val params = pressNameTv.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = pressNameMarginTop2
            params.topToBottom = R.id.avBottomAnchor
            val sourceWidth = if (sourceText != null && !sourceText.isBlank()) pressNameTv.paint.measureText(sourceText).toFloat() else 0.0f
            params.width = min(maxSourceWidth, sourceWidth.toInt())
        }
    }
}
