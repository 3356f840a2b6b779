package com.renteto.feature.newslist.cardWidgets.videomodule

import com.renteto.data.News

/**
 * Taps on the items of a horizontal video module: a video, a short post or a shared video. Each
 * has an empty default, so a host handles the kinds its module shows.
 */
interface OnVideoModuleItemClickListener {
    fun onClickVideo(news: News?, position: Int) {}

    fun onClickShortPost(news: News?, position: Int) {}

    fun onClickShareVideo(news: News?, position: Int) {}
}
