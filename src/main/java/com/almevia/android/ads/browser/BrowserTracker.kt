/*
 * Reports landing-page lifecycle events for one clicked ad. Each event goes through EventTracker
 * with the ad unit, the token and the milliseconds elapsed since adClickedAt. A status ladder from
 * STATUS_IDLE to STATUS_CLOSED makes start, text load, full load and close each fire at most once
 * and in order. Pause and resume events are paired by a shared sequence number. Once close has
 * run, every method returns without firing.
 */
package com.almevia.android.ads.browser

import com.almevia.android.ads.internal.domain.BrowserExtras
import com.almevia.android.ads.internal.domain.TrackingEvent
import com.almevia.android.ads.internal.tracking.EventTracker

class BrowserTracker(
    private val adUnitId: String,
    private val adClickedAt: Long,
    private val encryptedAdToken: String
) {

    /**
     * Page position captured at the latest pause and repeated in the matching resume event.
     */
    private var pageIndex = 0
    private var scrollDepth = 0F
    /**
     * Counts pauses, and a resume reports the count of the pause it follows, so pause 2 and its
     * resume both carry seq 2.
     */
    private var resumedSeq: Int = 0
    /**
     * Only moves upward through the companion constants, and each guard compares with >=, so
     * reaching a later stage also blocks the earlier ones.
     */
    private var status = STATUS_IDLE

    fun logPageClose(
        reason: String,
        pageIndex: Int,
        scrollDepth: Float
    ) {
        if (status >= STATUS_CLOSED) return
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_close",
                reason = reason,
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                duration = System.currentTimeMillis() - adClickedAt,
                browserExtras = BrowserExtras(status = status, pageIndex = pageIndex, scrollDepth = scrollDepth)
            )
        )
        // Set after firing, so the close event reports the status the page had reached, for
        // example 3 after a full load.
        status = STATUS_CLOSED
    }

    fun logPageLoaded() {
        if (status >= STATUS_ALL_LOADED) return
        // Makes the text-load event come before the full-load one: from STATUS_STARTED (1), a call
        // fires text_load and moves to 2, then moves to 3 and fires all_load.
        if (status < STATUS_TEXT_LOADED) logTextLoaded()
        status = STATUS_ALL_LOADED
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_all_load",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                duration = System.currentTimeMillis() - adClickedAt,
            )
        )
    }

    fun logPagePause(pageIndex: Int, scrollDepth: Float) {
        if (status >= STATUS_CLOSED) return
        resumedSeq += 1
        this.pageIndex = pageIndex
        this.scrollDepth = scrollDepth
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_jump_out",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                duration = System.currentTimeMillis() - adClickedAt,
                browserExtras = BrowserExtras(status = status, seq = resumedSeq, pageIndex = pageIndex, scrollDepth = scrollDepth)
            )
        )
    }

    fun logPageResume() {
        if (status >= STATUS_CLOSED) return
        // Without an earlier pause there is no jump-out to pair with, so nothing is sent.
        if (resumedSeq <= 0) return
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_jump_in",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                duration = System.currentTimeMillis() - adClickedAt,
                browserExtras = BrowserExtras(status = status, seq = resumedSeq, pageIndex = pageIndex, scrollDepth = scrollDepth)
            )
        )
    }

    fun logPageStart() {
        if (status >= STATUS_STARTED) return
        status = STATUS_STARTED
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_start",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                duration = System.currentTimeMillis() - adClickedAt,
            )
        )
    }

    fun logTextLoaded() {
        if (status >= STATUS_TEXT_LOADED) return
        status = STATUS_TEXT_LOADED
        EventTracker.fire(
            TrackingEvent(
                type = "nova_landing_page_text_load",
                adUnitId = adUnitId,
                encryptedAdToken = encryptedAdToken,
                duration = System.currentTimeMillis() - adClickedAt,
            )
        )
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_STARTED = 1
        const val STATUS_TEXT_LOADED = 2
        const val STATUS_ALL_LOADED = 3
        const val STATUS_CLOSED = 4
    }
}
