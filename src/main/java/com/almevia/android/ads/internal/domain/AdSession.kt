package com.almevia.android.ads.internal.domain

import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.AdSize
import com.almevia.android.ads.internal.tracking.EventTracker

/**
 * Manages ad events and produces tracking events.
 */
class AdSession(

    /**
     * Unique ID for the session.
     */
    val id: String,

    /**
     * Ad info.
     */
    val ad: Ad,

    /**
     * Ad Unit ID for the ad.
     */
    val adUnitId: String,

    /**
     * Ad size requested.
     */
    val adSize: AdSize?,

    /**
     * User ID from the app.
     */
    val userId: String?,

    /**
     * Profile ID from the app.
     */
    val profileId: String?,

    /**
     * Session ID from the app.
     */
    val sessionId: String?,

    /**
     * Setting that indicates whether the request was made in test mode.
     */
    val testMode: Boolean,
) {

    /**
     * Playback state of the ad.
     */
    val adPlaybackState = AdPlaybackState()

    /**
     * Timestamp indicating the most recent time the ad was clicked.
     */
    var adClickedAt: Long = 0
        private set

    /**
     * Timestamp indicating the most recent time the ad was viewable impressed.
     */
    var adViewableImpressedAt: Long = 0
        private set

    /**
     * Timestamp indicating the most recent time the ad was impressed.
     */
    var adImpressedAt: Long = 0
        private set

    /**
     * Whether the ad is currently hidden.
     */
    var isAdHidden: Boolean = false
        private set

    private var adEventTimes: MutableMap<String, Long> = mutableMapOf()

    init {
        // Every constructed session is reported as filled, including those built through the
        // secondary constructor.
        DedupeRecorder.onAdFilled(this)
    }

    constructor(adUnitId: String, adRequest: AdRequest, ad: Ad) : this(
        // Use requestId from ad if present. Otherwise use the one in adRequest.
        if (ad.requestId.isEmpty()) adRequest.id else ad.requestId,
        ad,
        adUnitId,
        adRequest.adSize,
        adRequest.userId,
        adRequest.profileId,
        adRequest.sessionId,
        adRequest.testMode
    )

    /**
     * Returns 0 for a type that never occurred; progress types must include the offset suffix.
     */
    fun adEventTime(type: String): Long {
        return adEventTimes[type] ?: 0L
    }

    /**
     * Indicates that the ad was clicked.
     */
    fun onAdClicked(clickAreaName: String?, extras: Map<String, Any?>?) {
        // Stored before the event so the tracked time and adClickedAt match exactly.
        adClickedAt = System.currentTimeMillis()
        onAdEvent("AD_EVENT_CLICK", adClickedAt,
                clickExtras = ClickExtras(clickAreaName ?: ""),
                extras = extras)
    }

    /**
     * Indicates that the ad was dismissed.
     */
    fun onAdDismissed(reason: String?, extras: Map<String, Any?>?) {
        onAdEvent("dismiss_ad", reason = reason, extras = extras)
    }
    
    /**
     * Indicates that an ad event occurred in the ad.
     */
    fun onAdEvent(
        type: String,
        time: Long = System.currentTimeMillis(),
        offset: Long = -1L,
        reason: String? = null,
        videoExtras: VideoExtras? = null,
        videoProgressExtras: VideoProgressExtras? = null,
        viewabilityExtras: ViewabilityExtras? = null,
        clickExtras: ClickExtras? = null,
        extras: Map<String, Any?>? = null
    ) {
        // Progress events are keyed by offset, so "video_progress" at 5000 is stored as
        // "video_progress-5000" and each milestone keeps its own time.
        val eventType = when (type) {
            "video_progress" -> "$type-${offset}"
            else -> type
        }
        adEventTimes[eventType] = time

        // Event times are still recorded in test mode, so adEventTime works the same; only the
        // tracking fire is skipped.
        if (testMode) {
            // Don't send events in test mode.
            return
        }

        EventTracker.fire(
            TrackingEvent(
                time = time,
                type = type,
                reason = reason,
                offset = offset,
                userId = userId,
                profileId = profileId,
                sessionId = sessionId,
                adUnitId = adUnitId,
                encryptedAdToken = ad.encryptedAdToken,
                duration = time - adImpressedAt,
                videoExtras = videoExtras,
                videoProgressExtras = videoProgressExtras,
                viewabilityExtras = viewabilityExtras,
                clickExtras = clickExtras,
                extras = extras,
            )
        )
    }

    /**
     * Indicates that the ad was hidden.
     */
    fun onAdHidden(reason: String?, extras: Map<String, Any?>?) {
        // Hidden state flips before the event so observers see the new state.
        isAdHidden = true
        onAdEvent("hide_ad", reason = reason, extras = extras)
    }

    /**
     * Indicates that the ad was impressed.
     */
    fun onAdImpressed(extras: Map<String, Any?>?) {
        // Set before the event fires, so the impression's elapsedTime is 0.
        adImpressedAt = System.currentTimeMillis()
        onAdEvent("AD_EVENT_IMPRESSION", adImpressedAt, extras = extras)
        // Dedupe is notified even in test mode, since only event firing is skipped.
        DedupeRecorder.onAdImpression(this)
    }

    /**
     * Indicates that the ad was unhidden. After unhide, hidden state can happen again.
     */
    fun onAdUnhidden(extras: Map<String, Any?>?) {
        isAdHidden = false
        onAdEvent("unhide_ad", extras = extras)
    }

    /**
     * Indicates that the ad was viewable impressed.
     */
    fun onAdViewableImpressed(adViewability: AdViewability, extras: Map<String, Any?>?) {
        adViewableImpressedAt = System.currentTimeMillis()
        onAdEvent("AD_EVENT_VIEWABLE_IMPRESSION", adViewableImpressedAt,
            viewabilityExtras = adViewability.let {
                // Copies only viewport size, visible times and view position into the tracking
                // extras.
                ViewabilityExtras(it.viewportSize, it.visibleTimes, it.viewPosition)
            },
            extras = extras
        )
    }
}
