/*
 * Holds one ad tracking event as an immutable value: a required type string, ad unit id and
 * encrypted ad token, optional user, profile and session ids, timing fields, typed extras for
 * video, progress, viewability, click and browser events, and a free-form map; the companion lists
 * the type strings.
 */
package com.almevia.android.ads.internal.domain

/**
 * Equality, hashCode and copy cover all fields, time included: two events built at different
 * milliseconds differ even if all else matches, and copy keeps the original time unless given a
 * new one.
 */
data class TrackingEvent(
        val time: Long = System.currentTimeMillis(),
        // Base
        val type: String, // event type
        val action: String? = null, // event type-action
        val reason: String? = null,
        val offset: Long = 0L,
        val userId: String? = null,
        val profileId: String? = null,
        val sessionId: String? = null,
        val adUnitId: String,
        val encryptedAdToken: String,
        val duration: Long = 0L, // Event duration time
        // Extra
        val videoExtras: VideoExtras? = null,
        val videoProgressExtras: VideoProgressExtras? = null,
        val viewabilityExtras: ViewabilityExtras? = null,
        val clickExtras: ClickExtras? = null,
        val browserExtras: BrowserExtras? = null,

        val extras: Map<String, Any?>? = null,
) {
    companion object {
        const val EVENT_TYPE_DISMISS_AD = "dismiss_ad"
        const val EVENT_TYPE_HIDE_AD = "hide_ad"
        const val EVENT_TYPE_UNHIDE_AD = "unhide_ad"

        /**
         * These three use an upper-case AD_EVENT_ form unlike the lower-case rest, so type strings
         * must match exactly as written.
         */
        const val EVENT_TYPE_IMPRESSION = "AD_EVENT_IMPRESSION"
        const val EVENT_TYPE_CLICK = "AD_EVENT_CLICK"
        const val EVENT_TYPE_VIEWABLE_IMPRESSION = "AD_EVENT_VIEWABLE_IMPRESSION"

        // Video
        const val EVENT_TYPE_VIDEO_START = "video_start"
        const val EVENT_TYPE_VIDEO_RESUME = "video_resume"
        const val EVENT_TYPE_VIDEO_PAUSE = "video_pause"
        const val EVENT_TYPE_VIDEO_UNMUTE = "video_unmute"
        const val EVENT_TYPE_VIDEO_MUTE = "video_mute"
        const val EVENT_TYPE_VIDEO_FIRST_QUARTILE = "video_first_quartile"
        const val EVENT_TYPE_VIDEO_MIDPOINT = "video_midpoint"
        const val EVENT_TYPE_VIDEO_THIRD_QUARTILE = "video_third_quartile"
        const val EVENT_TYPE_VIDEO_COMPLETE = "video_complete"
        const val EVENT_TYPE_VIDEO_PROGRESS = "video_progress"

        // Playable
        const val EVENT_TYPE_PLAYABLE_TAP_TO_TRY = "playable_tap_to_try"

        // Browser
        const val EVENT_TYPE_BROWSER_START = "nova_landing_page_start"
        const val EVENT_TYPE_BROWSER_LOADED = "nova_landing_page_all_load"
        /**
         * Constant names and values differ here: PAUSE maps to a jump_out string and RESUME to
         * jump_in.
         */
        const val EVENT_TYPE_BROWSER_PAUSE = "nova_landing_page_jump_out"
        const val EVENT_TYPE_BROWSER_RESUME = "nova_landing_page_jump_in"
        const val EVENT_TYPE_BROWSER_TEXT_LOADED = "nova_landing_page_text_load"
        const val EVENT_TYPE_BROWSER_CLOSE = "nova_landing_page_close"
    }

}
