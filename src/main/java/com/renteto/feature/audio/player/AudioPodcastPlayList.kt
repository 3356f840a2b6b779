/*
 * A singleton playlist that delegates list operations to a private mutable list and tracks a
 * current episode. Neighbouring episodes are found by the current episode's index in that list.
 * The list is refilled from the podcast, radio or scattered-point playlists when a requested
 * content type differs from, or matches, the current episode's type.
 */
package com.renteto.feature.audio.player

import com.renteto.data.News
import com.renteto.feature.audio.radio.RadioPlayList

object AudioPodcastPlayList : MutableList<News> by mutableListOf() {
    fun getNextEpisode(): News? {
        // With no current episode the index is 0, so the next episode is the second item; a
        // current episode missing from the list gives -1 and no neighbour.
        val currentIndex = if (currentEpisode == null) 0 else indexOf(currentEpisode)
        return if (currentIndex >= 0 && currentIndex < size - 1) get(currentIndex + 1) else null
    }

    fun getPrevEpisode(): News? {
        val currentIndex = if (currentEpisode == null) 0 else indexOf(currentEpisode)
        return if (currentIndex in 1 until size) get(currentIndex - 1) else null
    }

    internal fun isCurrentEpisode(episode: News?): Boolean {
        // A null episode counts as current; otherwise it matches by equality or by an equal docid.
        return episode == null || episode == currentEpisode || episode.docid == currentEpisode?.docid
    }

    internal fun needToLoadMore(): Boolean {
        // True when the current episode is one of the last two items, e.g. index 3 of 5. It is
        // also true when the episode is absent and size is at most 1, since then -1 ≥ size - 2.
        val currentIndex = indexOf(currentEpisode)
        return currentIndex >= size - 2
    }

    var currentEpisode: News? = null

    fun swapContentTypeIfNeed(contentType: News.ContentType) {
        if (contentType != currentEpisode?.contentType) {
            updateList(contentType)
        }
    }

    private fun updateList(contentType: News.ContentType) {
        // Each case replaces the whole list with the items of a source playlist; any other content
        // type leaves it unchanged.
        when (contentType) {
            News.ContentType.NATIVE_AUDIO -> {
                clear()
                addAll(PodcastPlayList)
            }
            News.ContentType.SAFETY_MAP_RADIO -> {
                clear()
                addAll(RadioPlayList)
            }
            News.ContentType.SCATTERED_POINT -> {
                clear()
                addAll(MapScatteredPointPlayList)
            }
            else -> {}
        }
    }

    internal fun setCurrentEpisode(episode: News?) {
        currentEpisode = episode
    }

    fun updateCurrentIfNeed(contentType: News.ContentType) {
        // Unlike swapContentTypeIfNeed, this refreshes only when the type matches, so the current
        // list picks up changes in its own source.
        if (contentType == currentEpisode?.contentType) {
            updateList(contentType)
        }
    }

    fun swapContentTypeIfNeed(news: News) {
        swapContentTypeIfNeed(news.contentType)
    }

    internal fun getCurrentEpisode(): News? {
        return currentEpisode
    }
}
