/*
 * Reports an ad slot impression through AdEventLogger while the user pages forward through a
 * stream. Both page callbacks feed a running slot counter, fixedPosition, into one check. That
 * check fires once the slot reaches a weighted start and has moved more than a weighted interval
 * past the last reported slot. start and interval are drawn lazily from the card; interval is
 * redrawn after each report. All counters persist across calls, so call reset before reusing the
 * helper for a new list.
 */
package com.renteto.feature.video.stream.ads

import app.ads.AdIndexUtils
import app.ads.AdLog
import com.renteto.data.card.AdListCard
import java.util.UUID
import ads.events.AdEventLogger

// Decides when an ad slot impression is reported while paging through the stream
class AdSlotImpressionHelper {
    private var start = -1
    private var interval = -1
    private var maxPosition = -1
    private var fixedPosition = -1
    /**
     * Sentinel far below any slot, so the first report depends only on reaching start.
     */
    private var lastAdSlotImpressionPosition = -1024

    private fun checkAndReportAdSlotImpression(adListCard: AdListCard, position: Int) {
        if (start < 0) {
            start = AdIndexUtils.nextWeightedIndex(adListCard.start, adListCard.startDistribution)
        }
        if (interval < 0) {
            interval = AdIndexUtils.nextWeightedIndex(adListCard.interval, adListCard.intervalDistribution)
        }
        if (position >= start && position - lastAdSlotImpressionPosition > interval) {
            AdLog.logWarning("[AdSlotImpressionHelper] position: $position -> $")
            // Report
            fixedPosition++
            lastAdSlotImpressionPosition = position
            interval = -1 // 需要重新计算
            AdEventLogger.logSlotImpression(
                adListCard.placements,
                position,
                adListCard.adViewType,
                UUID.randomUUID().toString(),
                null,
                null,
                null,
                null,
                null,
                adListCard
            )
        }
    }

    fun onAdPageSelected(adListCard: AdListCard, position: Int) {
        // Only pages beyond the furthest one already seen count, so scrolling back or reselecting
        // a page reports nothing.
        if (position <= maxPosition) {
            return
        }
        maxPosition = position
        // This does not advance the counter itself; it tests the next slot, which is only taken if
        // a report fires and increments fixedPosition.
        checkAndReportAdSlotImpression(adListCard, fixedPosition + 1)
    }

    fun onContentPageSelected(adListCard: AdListCard, position: Int) {
        if (position <= maxPosition) {
            return
        }
        maxPosition = position
        // Example with start 2: content pages 0, 1 and 2 move the counter to 0, 1 and 2, and the
        // third one reports.
        checkAndReportAdSlotImpression(adListCard, ++fixedPosition)
        AdLog.logWarning("[AdSlotImpressionHelper] position: $fixedPosition")
    }

    fun reset() {
        start = -1
        interval = -1
        maxPosition = -1
        fixedPosition = -1
        lastAdSlotImpressionPosition = -1024
    }
}
