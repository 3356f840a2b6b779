/*
 * Base view holder for the video stream list; its bind receives every item's data but does
 * nothing, so each subclass overrides it to draw its own item.
 */
package com.renteto.feature.video.stream.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.News
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar

open class VideoStreamBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(
        news: News,
        position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        adsViewModel: VideoSteamInterstitialAdsViewModel?,
        needViewInFullScreenSource: Boolean
    ) {
    }
}
