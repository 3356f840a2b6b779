/*
 * Builds the pages of a stream from a list of News items. Each item's content type picks one of
 * five holder kinds, and every holder is bound with the shared feedback listener, the ads view
 * model and the full-screen flag. The mutable properties are read at different times. pushId,
 * pushSrc, channelName and isShowBottomCommentBar are read only when a holder is created, and the
 * rest are read on every bind. When a page detaches from the window, video pages stop their
 * timers, player and banner, and ad pages drop their ad.
 */
package com.renteto.feature.video.stream.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar
import com.renteto.feature.video.stream.vh.DramaLockHolder
import com.renteto.feature.video.stream.vh.VideoStreamAdHolder
import com.renteto.feature.video.stream.vh.VideoStreamBaseHolder
import com.renteto.feature.video.stream.vh.VideoStreamHolder
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolder
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolderV2

class VideoStreamAdapter(
    val onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener
) : ListAdapter<News, VideoStreamBaseHolder>(
    object : DiffUtil.ItemCallback<News>() {
        /**
         * Both checks use the same equality, so areContentsTheSame is only reached for items that
         * are already equal and always returns true. An item that differs is therefore diffed as a
         * removal plus an insertion, not as a change.
         */
        override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem == newItem
        override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
    }
) {
    // pushId, pushSrc and channelName are passed to a video holder only at creation, so changing
    // them affects only holders created afterwards.
    var pushId: String? = null
    var pushSrc: String? = null
    var channelName: String? = null
    var adsViewModel: VideoSteamInterstitialAdsViewModel? = null
    // Read on every bind and applied only to VideoStreamHolder.
    var isInMiniDramaStreamMode = false
    // Passed only to ad holders, and only when they are created.
    var isShowBottomCommentBar = true
    // Read on every bind and passed to every holder kind.
    var needViewInFullScreenSource: Boolean = true

    override fun onBindViewHolder(
        holder: VideoStreamBaseHolder,
        position: Int
    ) {
        // The mode is set before bind so it is already in place when bind runs.
        if (holder is VideoStreamHolder) {
            holder.setInMiniDramaStreamMode(isInMiniDramaStreamMode)
        }
        holder.bind(
            getItem(position),
            position,
            onFeedbackListener,
            adsViewModel,
            needViewInFullScreenSource,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoStreamBaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so ITEM_AD, and any code not named here, lands in
        // the else branch and gets the banner ad holder.
        return when (viewType) {
            ITEM_VIDEO -> {
                VideoStreamHolder(
                    inflater.inflate(R.layout.view_holder_creator_stream_video_page, parent, false),
                    pushId,
                    pushSrc,
                    channelName,
                )
            }
            ITEM_ON_BOARDING -> {
                VideoStreamOnBoardingHolder(
                    inflater.inflate(R.layout.view_holder_creator_stream_get_out, parent, false),
                    3,
                )
            }
            ITEM_ON_BOARDING_V2 -> {
                VideoStreamOnBoardingHolderV2(
                    ComposeView(parent.context).apply {
                        // Compose views have no layout parameters of their own; MATCH_PARENT
                        // so the page fills the pager in both directions.
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    },
                )
            }
            ITEM_DRAMA_LOCK -> {
                DramaLockHolder(
                    ComposeView(parent.context).apply {
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    },
                )
            }
            else -> {
                VideoStreamAdHolder(
                    inflater.inflate(R.layout.view_holder_creator_stream_banner_ad, parent, false),
                    isShowBottomCommentBar,
                )
            }
        }
    }

    // Cleanup runs on every detach; onBindViewHolder is what sets a holder up again.
    override fun onViewDetachedFromWindow(holder: VideoStreamBaseHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoStreamHolder) {
            holder.cancelTimers()
            holder.releaseVideoPlayer()
            holder.clearBannerAd()
        } else if (holder is VideoStreamAdHolder) {
            holder.clearExistingAd()
        }
    }

    // For example, MINI_DRAMA_LOCK maps to 4, which onCreateViewHolder turns into DramaLockHolder;
    // any content type not listed falls to ITEM_VIDEO.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).contentType) {
            News.ContentType.AD_LIST -> ITEM_AD
            News.ContentType.VIDEO_ON_BOARDING_SLIDES -> ITEM_ON_BOARDING
            News.ContentType.CREATOR_ONBOARDING_BANNER -> ITEM_ON_BOARDING_V2
            News.ContentType.MINI_DRAMA_LOCK -> ITEM_DRAMA_LOCK
            else -> ITEM_VIDEO
        }
    }

    // Only distinctness matters here, since each code is matched by equality in
    // onCreateViewHolder.
    companion object {
        private const val ITEM_VIDEO = 0
        private const val ITEM_AD = 1
        private const val ITEM_ON_BOARDING = 2
        private const val ITEM_ON_BOARDING_V2 = 3
        private const val ITEM_DRAMA_LOCK = 4
    }
}
