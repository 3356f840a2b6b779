/*
 * Keeps at most one scattered-point episode: addPlayList ignores an episode already present,
 * otherwise replaces the list with it and updates AudioPodcastPlayList.
 */
package com.renteto.feature.audio.player

import com.renteto.data.News

object MapScatteredPointPlayList : MutableList<News> by mutableListOf() {
    private fun News.distinct(): List<News> {
        return mutableListOf(this).distinctBy { it.docid }
    }

    fun addPlayList(news: News) {
        if (contains(news)) return
        news.distinct().let {
            clear()
            addAll(it)
        }
        AudioPodcastPlayList.updateCurrentIfNeed(News.ContentType.SCATTERED_POINT)
    }
}
