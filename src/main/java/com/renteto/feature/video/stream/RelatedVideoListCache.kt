package com.renteto.feature.video.stream

import com.renteto.data.News

/**
 * The list a video was opened from (a location or hashtag landing page), kept under the opened
 * video's docid so the stream can play through the same list.
 */
object RelatedVideoListCache {
    private val relatedVideoLists = HashMap<String, List<News>>()

    @JvmStatic
    fun setRelatedVideoList(videoId: String?, videoList: List<News>?) {
        if (videoId == null) {
            return
        }
        if (videoList == null) {
            relatedVideoLists.remove(videoId)
        } else {
            relatedVideoLists[videoId] = ArrayList(videoList)
        }
    }

    @JvmStatic
    fun getRelatedVideoList(videoId: String?): List<News>? {
        return videoId?.let { relatedVideoLists[it] }
    }
}
