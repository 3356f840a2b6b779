/*
 * Shows a video card sized to itemWidth with a 7:4 height-to-width ratio, with a cover image in
 * place of video. An outside caller moves a single shared player view into the card with
 * attachPlayer, which hides the cover, and takes it out with releasePlayer, which shows the cover
 * again. setData also clears the container, so rebinding a recycled holder drops any attached
 * player and shows the new item's cover.
 */
package com.renteto.feature.newslist.cardWidgets.videomodule.vh

import com.renteto.R
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.videomodule.OnVideoModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.videomodule.player.VideoModulePlayerView
import com.renteto.infra.image.NBImageView
import feed.adapter.BaseViewHolder

class VideoCardItemVH(
    itemView: View,
    private val itemWidth: Int,
    private val itemClickListener: OnVideoModuleItemClickListener?
) : BaseViewHolder(itemView) {

    private var rootLayout: ViewGroup = findViewById(R.id.short_post_card_container)
    private var videoContainer: FrameLayout = findViewById(R.id.video_container)
    private var coverImage: NBImageView = findViewById(R.id.image_story_cover)
    private var mediaIconIv: NBImageView = findViewById(R.id.mediumIconIv)
    private var mediaNameTv: TextView = findViewById(R.id.article_website_text)
    private var videoTitleTv: TextView = findViewById(R.id.story_content_title)
    private var header: View? = findViewById(R.id.card_header)
    private var footer: View? = findViewById(R.id.card_footer)

    init {
        val lp = rootLayout.layoutParams
        lp.width = itemWidth
        lp.height = itemWidth * 7 / 4
        rootLayout.layoutParams = lp
    }

    fun attachPlayer(playerView: VideoModulePlayerView) {
        videoContainer.removeAllViews()
        // A View can have only one parent, and addView throws if it already has one, so the player
        // is first removed from the card that held it before.
        playerView.parent?.let {
            (it as ViewGroup).removeView(playerView)
        }
        videoContainer.addView(playerView)
        coverImage.isGone = true
    }

    fun releasePlayer() {
        videoContainer.removeAllViews()
        coverImage.isVisible = true
    }

    fun setData(item: News?, position: Int, size: Int) {
        item ?: return
        // Only position 0 shows the header and only position size - 1 shows the footer; with one
        // item both show.
        header?.isVisible = position == 0
        footer?.isVisible = position == size - 1

        videoContainer.removeAllViews()
        coverImage.loadImage(0, item.image)
        coverImage.isVisible = true
        mediaIconIv.loadImage(item.mediaIcon)
        mediaNameTv.text = item.mediaAccount
        videoTitleTv.text = item.title
        rootLayout.setOnClickListener {
            itemClickListener?.onClickVideo(item, position)
        }
    }
}
