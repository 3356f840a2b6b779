/*
 * Keeps one shared, mutable playlist of news items that callers either extend with a list or
 * replace with a single item. Both paths keep only the first item for each docid, then ask
 * AudioPodcastPlayList to update its current item for native audio.
 */
package com.renteto.feature.audio.player

import com.renteto.data.News
import com.renteto.feature.audio.filterAudio
import com.renteto.feature.audio.toAudioCard
import com.renteto.feature.audio.player.preload.AudioPreloadController

object PodcastPlayList : MutableList<News> by mutableListOf() {
    fun addPlayList(newsList: List<News>) {
        // Preloading happens only when the playlist starts empty, and only for the first incoming
        // item, which has not been filtered yet.
        if (isEmpty()) {
            newsList.firstOrNull()?.let {
                it.toAudioCard()?.let { audio ->
                    AudioPreloadController.preload(audio.audio)
                }
            }
        }


        var set = ArrayList<News>()
        set.addAll(this.filterAudio())
        set.addAll(newsList.filterAudio())
        // The list is cleared only after its items are copied. Existing items come before new
        // ones, so existing [A1] plus new [A2, B] gives [A1, B].
        clear()
        // Keep only the first item for each docid
        val listSet: MutableList<News> = ArrayList()
        val tempSet: MutableSet<String> = HashSet()
        for (news in set) {
            val id = news.docid
            if (tempSet.add(id)) {
                listSet.add(news)
            }
        }
        addAll(listSet)
        AudioPodcastPlayList.updateCurrentIfNeed(News.ContentType.NATIVE_AUDIO)
    }

    fun addPlayList(news: News) {
        // If the item is absent, it replaces the whole playlist. The docid loop always keeps that
        // single item.
        if (!contains(news)) {
            val list: MutableList<News> = ArrayList()
            list.add(news)
            clear()
            val listSet: MutableList<News> = ArrayList()
            val tempSet: MutableSet<String> = HashSet()
            for (item in list) {
                val id = item.docid
                if (tempSet.add(id)) {
                    listSet.add(item)
                }
            }
            addAll(listSet)
            AudioPodcastPlayList.updateCurrentIfNeed(News.ContentType.NATIVE_AUDIO)
        }
    }


}
