/*
 * Keeps one shared radio playlist, built page by page from MapRadioListResult values for one zip
 * at a time. addRadioList resets the list on a zip change, merges only pages with a higher offset
 * and removes duplicate docids. It then lets AudioPodcastPlayList update its current item.
 */
package com.renteto.feature.audio.radio

import com.renteto.data.News
import com.renteto.feature.audio.filterRadio
import com.renteto.feature.audio.toMapRadio
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.preload.AudioPreloadController

object RadioPlayList : MutableList<News> by ArrayList<News>() {
    var zip: String? = null
    var offset: Int = 0
    var hasMore: Boolean = true

    fun addRadioList(mapRadioListResult: MapRadioListResult?) {
        mapRadioListResult?.let {
            val radioList = it.radioList
            val offset = it.offset
            val zip = it.zip
            val hasMore = it.hasMore

            // A different zip starts a fresh list
            if (this.zip != zip) {
                this.zip = zip
                this.offset = 0
                this.hasMore = true
                this.clear()
            }

            // Pages whose offset is not above the stored one are dropped, so a repeated or older
            // reply changes nothing. With a stored offset of 30, a reply at 60 is merged but
            // another at 30 is ignored. After a zip reset the stored offset is 0, so a reply with
            // offset 0 is dropped as well.
            if (offset > this.offset) {
                this.offset = offset
                this.hasMore = hasMore
                // When the list was empty, the stream picked from the new page by firstOrNull is
                // preloaded so playback can start sooner.
                if (this.isEmpty()) {
                    val news = radioList.firstOrNull()
                    news?.let {
                        val radio = it.toMapRadio()
                        radio?.let {
                            AudioPreloadController.preload(radio.radioLink)
                        }
                    }
                }

                val list = ArrayList<News>()
                list.addAll(this.filterRadio())
                list.addAll(radioList.filterRadio())

                this.clear()
                // Keep only the first entry for each docid
                val set = HashSet<String>()
                val result = mutableListOf<News>()
                for (news in list) {
                    // Existing items come first in the merged list, so an older entry wins over a
                    // new one with the same docid.
                    if (set.add(news.docid)) {
                        result.add(news)
                    }
                }
                this.addAll(result)

                AudioPodcastPlayList.updateCurrentIfNeed(News.ContentType.SAFETY_MAP_RADIO)
            }
        }
    }
}
