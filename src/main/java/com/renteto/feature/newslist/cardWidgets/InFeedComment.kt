/*
 * Fills and styles the hot-comment strip under an in-feed news item through one view binding.
 * showInfeedCommentArea hides the strip when the item has no hotCommentInfo. Otherwise it loads up
 * to three avatars and sets the prompt text. It shows the top comment and its like count only for
 * styles ending in one of the two comment suffixes, then recolors the strip by exact style match.
 * Last, it registers the strip for exposure tracking by docId and schedules a visibility check 100
 * ms later. Clicks go to the caller's listener first and then log a comment click event.
 */
package com.renteto.feature.newslist.cardWidgets

import app.logging.TaskScheduler
import app.analytics3.TrackingEvent2
import app.common.ui.ProfileImages
import app.ui.binding.ImageCardBinding
import com.renteto.R
import app.work3.DisplayUtils
import ads.events.NewsEventReporter
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.feature.newslist.util.ViewInFeedShowCheckUtil
import app.work3.MainThreadHandler

import android.view.View

/**
 * Holds one binding for its whole lifetime, so each showInfeedCommentArea call overwrites what the
 * previous call set on the same views.
 */
class InFeedComment(private val itemInfeedCardHotCommentBinding : ImageCardBinding) {
    /**
     * Uses endsWith, so any style carrying either comment suffix qualifies, while
     * updateTextAndBgColor needs an exact match; a null style or STYLE_BANNER returns false.
     */
    private fun shouldShowComment(mNewsItem : News) : Boolean{
        val style = mNewsItem.hotCommentInfo?.style
        return style != null &&
                (style.endsWith(STYLE_BANNER_CMT_UP)
                || style.endsWith(STYLE_BANNER_CMT_DOWN))
    }

    /**
     * Each branch sets text color, tile and info backgrounds, separator drawable, line visibility,
     * corner radius and padding together. A style matching none of the three leaves all of these
     * as a previous bind set them. Only the cmt_down style shows lineView; the banner style uses 4
     * dp corners and padding, against 8 dp and 12 dp for the comment styles.
     */
    private fun updateTextAndBgColor(style: String, infeedCommentArea: ImageCardBinding) {
        when (style) {
            STYLE_BANNER_CMT_UP ->{
                infeedCommentArea.valueView.setTextColor(infeedCommentArea.root.context.getColor(R.color.HotTopicCommentUpTextColor))
                infeedCommentArea.tileContainer.setLayoutBackground(infeedCommentArea.root.context.getColor(R.color.HotTopicCommentBackground))
                infeedCommentArea.infoContainer.setBackgroundColor(infeedCommentArea.root.context.getColor(R.color.HotTopicCommentBackground))
                infeedCommentArea.titleBar.setBackgroundResource(R.drawable.hot_comment_commentup_separator)
                infeedCommentArea.lineView.visibility = View.GONE
                infeedCommentArea.tileContainer.setCornerRadius(DisplayUtils.dpToPx(8))
                infeedCommentArea.linearContainer.setPadding(DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12))
            }

            STYLE_BANNER -> {
                infeedCommentArea.valueView.setTextColor(infeedCommentArea.root.context.getColor(R.color.TextColorSecondary))
                infeedCommentArea.tileContainer.setLayoutBackground(infeedCommentArea.root.context.getColor(R.color.TextColorWhite))
                infeedCommentArea.infoContainer.setBackgroundColor(infeedCommentArea.root.context.getColor(R.color.TextColorWhite))
                infeedCommentArea.titleBar.setBackgroundResource(R.drawable.hot_comment_separator)
                infeedCommentArea.lineView.visibility = View.GONE
                infeedCommentArea.tileContainer.setCornerRadius(DisplayUtils.dpToPx(4))
                infeedCommentArea.linearContainer.setPadding(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(4))
            }

            STYLE_BANNER_CMT_DOWN -> {
                infeedCommentArea.valueView.setTextColor(infeedCommentArea.root.context.getColor(R.color.TextColorSecondary))
                infeedCommentArea.tileContainer.setLayoutBackground(infeedCommentArea.root.context.getColor(R.color.light_yellow_100))
                infeedCommentArea.infoContainer.setBackgroundColor(infeedCommentArea.root.context.getColor(R.color.light_yellow_100))
                infeedCommentArea.titleBar.setBackgroundResource(R.drawable.hot_comment_commentdown_separator)
                infeedCommentArea.lineView.visibility = View.VISIBLE
                infeedCommentArea.tileContainer.setCornerRadius(DisplayUtils.dpToPx(8))
                infeedCommentArea.linearContainer.setPadding(DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12))
            }
        }
    }

    fun showInfeedCommentArea(mNewsItem : News, clickListener: View.OnClickListener) {
        val infeedCommentArea = itemInfeedCardHotCommentBinding
        if (mNewsItem.hotCommentInfo == null) {
            // Returning early skips the listener, the exposure binding and the delayed check for
            // items without hot comment info.
            infeedCommentArea.root.visibility = View.GONE
            return
        }
        // Each bind replaces the click listener with one that captures the current item, so events
        // report the item now shown.
        infeedCommentArea.linearContainer.setOnClickListener { view -> onCommentAreaClick(clickListener, mNewsItem, view) }
        infeedCommentArea.root.visibility = View.VISIBLE
        val imageList = mNewsItem.hotCommentInfo.images
        // An empty list loads no avatar and leaves the second and third image visibility as the
        // previous bind set it; this method never changes the first image's visibility.
        if (imageList.isNotEmpty() ) {
            val avatarA = imageList[0]
            ProfileImages.loadAvatar(infeedCommentArea.firstImage, avatarA)
            // Example: two images load the first and second avatars and hide the third.
            if (imageList.size > 1) {
                infeedCommentArea.secondImage.visibility = View.VISIBLE
                ProfileImages.loadAvatar(infeedCommentArea.secondImage, imageList[1])
            } else {
                infeedCommentArea.secondImage.visibility = View.GONE
            }
            if (imageList.size > 2) {
                infeedCommentArea.thirdImage.visibility = View.VISIBLE
                ProfileImages.loadAvatar(infeedCommentArea.thirdImage, imageList[2])
            } else {
                infeedCommentArea.thirdImage.visibility = View.GONE
            }
        }
        val prompt = mNewsItem.hotCommentInfo.text
        infeedCommentArea.valueView.text = prompt
        if(shouldShowComment(mNewsItem)){
            // Only comments[0] is shown; a like count of zero or less hides the count, the icon
            // and the title bar instead of showing 0.
            if(mNewsItem.comments.isNotEmpty()){
                infeedCommentArea.titleView.visibility = View.VISIBLE
                infeedCommentArea.infoContainer.visibility = View.VISIBLE
                val hottComment =  mNewsItem.comments[0]
                infeedCommentArea.titleView.text = hottComment.comment
                if(hottComment.likeCount > 0){
                    infeedCommentArea.valueViewSmall.visibility = View.VISIBLE
                    infeedCommentArea.titleBar.visibility = View.VISIBLE
                    infeedCommentArea.iconView.visibility = View.VISIBLE
                    infeedCommentArea.valueViewSmall.text = hottComment.likeCount.toString()
                }else{
                    infeedCommentArea.iconView.visibility = View.GONE
                    infeedCommentArea.valueViewSmall.visibility = View.GONE
                    infeedCommentArea.titleBar.visibility = View.GONE
                }
            }else{
                infeedCommentArea.titleView.visibility = View.GONE
                infeedCommentArea.infoContainer.visibility = View.GONE
            }
        }else{
            // Styles without a comment suffix never show a comment, even when comments are
            // present.
            infeedCommentArea.titleView.visibility = View.GONE
            infeedCommentArea.infoContainer.visibility = View.GONE
        }
        // Styling runs after the visibility choices and only for a non-null style.
        if(mNewsItem.hotCommentInfo.style != null){
            val style = mNewsItem.hotCommentInfo.style!!
            updateTextAndBgColor(style, infeedCommentArea)
        }
        // bind and check show when scroll list
        ViewInFeedShowCheckUtil.bindView(mNewsItem.docId, infeedCommentArea.root) { view ->
            onCommentAreaView(mNewsItem, view)
        }
        // Posted to the main thread 100 ms later rather than run now, so
        // ViewInFeedShowCheckUtil.checkViewShow runs after this bind returns.
        MainThreadHandler.runDelayed(100L) { checkInfeedViewShow() }
    }

    /**
     * The caller's listener runs before FEED_CMT_CLICK is scheduled; the event's parameters come
     * from NewsEventReporter.addHotCommentParams for this item.
     */
    private fun onCommentAreaClick(listener: View.OnClickListener, mNewsItem: News, view: View) {
        listener.onClick(view)
        //comment click event
        if (mNewsItem != null) {
            TaskScheduler.scheduleEvent(
                TrackingEvent2.FEED_CMT_CLICK,
                JsonObject().apply {
                    NewsEventReporter.addHotCommentParams(
                        this,
                        mNewsItem
                    )
                })
        }
    }

    companion object{
        /**
         * Style values read from hotCommentInfo.style; the two cmt variants double as the suffixes
         * that shouldShowComment tests.
         */
        const val STYLE_BANNER = "style_banner"
        const val STYLE_BANNER_CMT_UP = "style_banner_cmt_up"
        const val STYLE_BANNER_CMT_DOWN = "style_banner_cmt_down"

        /**
         * These helpers need no instance state; the one below is the exposure callback passed to
         * bindView, and it schedules FEED_CMT_VIEW with the same parameters as the click event.
         */
        private fun checkInfeedViewShow() {
            ViewInFeedShowCheckUtil.checkViewShow()
        }
        private fun onCommentAreaView(mNewsItem: News, view: View) {
            //comment view event
            if (mNewsItem != null) {
                TaskScheduler.scheduleEvent(
                    TrackingEvent2.FEED_CMT_VIEW,
                    JsonObject().apply {
                        NewsEventReporter.addHotCommentParams(
                            this,
                            mNewsItem
                        )
                    })
            }
        }
    }
}
