/*
 * Forwards an ad-dislike event to its view holder, which must be a VideoStreamHolder, by calling
 * dislikeBannerAd on it.
 */
package com.renteto.feature.video.stream

import androidx.recyclerview.widget.RecyclerView
import com.renteto.feature.newslist.dislike.listener.DislikeAdListener
import com.renteto.feature.video.stream.vh.VideoStreamHolder

class DislikeAdCallback(
    private val holder: RecyclerView.ViewHolder
) : DislikeAdListener {

    override fun onDislikeAd() {
        val target = holder as VideoStreamHolder
        target.dislikeBannerAd()
    }
}
