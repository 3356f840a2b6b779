/*
 * Wraps a mutable News list, delegating ordinary list calls, and inserts ad items built from a
 * card template. insertAdSlots walks the list with a cursor and two counters that persist between
 * calls, so later calls resume where the last one stopped. removeAt shifts the cursor back and
 * clear resets it, keeping its position aligned with the list's items.
 */
package com.renteto.feature.video.stream

import logging.Logger2
import util.StringResources

import com.renteto.data.News
import com.renteto.data.card.AdListCard

class NewsListWrapper(private val items: MutableList<News>) : MutableList<News> by items {
    private var insertPosition = 0
    private var newsCount = 0
    private var adSlotCount = 0

    private fun createAdItem(): News? {
        // Returns null when the template fails to parse, so callers insert nothing.
        AdListCard.fromJSON(StringResources.get(13))?.let { adListCard ->
            return News().apply {
                // Adding the current time to the hash makes the id differ for repeated inserts of
                // the same card.
                docid = (adListCard.toString() + System.currentTimeMillis()).hashCode().toString()
                card = adListCard
                contentType = adListCard.contentType
                displayType = adListCard.dtype
            }
        }
        return null
    }

    private fun logItems() {
        var index = 0
        // News items get a running index that skips ads.
        val mutator = items.map {
            if (it.contentType == News.ContentType.AD_LIST) "Ad" else index++.toString()
        }
        Logger2.log("video news list items: $mutator")
    }

    /**
     * Inserts directly at position without touching the cursor or counters.
     */
    fun insertAdSlot(position: Int) {
        createAdItem()?.let {
            items.add(position, it)
        }
        logItems()
    }

    fun insertAdSlots(adListCard: AdListCard) {
        val start = adListCard.start
        val interval = adListCard.interval
        val end = adListCard.end

        // Continues from the last visited position; a negative end places slots without limit.
        while ((newsCount <= end || end < 0) && insertPosition < size) {
            // Example with start=2 and interval=3: the first ad lands at position 2, then three
            // news items pass before the next ad, at position 6.
            if (newsCount >= start && (newsCount + adSlotCount) % (interval + 1) == start) {
                createAdItem()?.let {
                    items.add(insertPosition, it)
                }

                adSlotCount++
            } else {
                newsCount++
            }
            // Also advances past a newly inserted ad, so it is not counted as news.
            insertPosition++
        }

        logItems()
    }

    override fun removeAt(index: Int): News {
        // Keeps the cursor on the same item after an earlier element is removed.
        if (index < insertPosition) insertPosition--
        return items.removeAt(index)
    }

    override fun remove(element: News): Boolean {
        val index = indexOf(element)
        // indexOf gives -1 when the element is absent.
        return if (index in 0..(size - 1)) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    override fun clear() {
        items.clear()
        insertPosition = 0
        newsCount = 0
        adSlotCount = 0
    }
}
