/*
 * Turns a TrackingEvent into a logAdEvent URL on the configured API server and passes the finished
 * string to the inherited fire overload. Core event, platform and app fields are always added as
 * query parameters. Optional fields and each extras block are added only when present or positive.
 * Any exception while building the URL is swallowed, so a bad event is dropped without reaching
 * the caller.
 */
package com.almevia.android.ads.internal.tracking

import com.almevia.android.ads.internal.NovaInternal
import com.almevia.android.ads.internal.domain.TrackingEvent

import okhttp3.HttpUrl.Companion.toHttpUrl

internal object EventTracker : Tracker() {
    fun fire(event: TrackingEvent) {
        try {
            // toHttpUrl throws on a malformed server value, and the catch below then drops the
            // event.
            val urlString = "${NovaInternal.apiServer}/logAdEvent"
            val url = urlString.toHttpUrl().newBuilder()
                .addQueryParameter("event_type", event.type)
                .addQueryParameter("action", event.action)
                .addQueryParameter("os", NovaInternal.osName)
                .addQueryParameter("osv", NovaInternal.osVersion)
                .addQueryParameter("cv", NovaInternal.appVersion)
                .addQueryParameter("user_id", event.userId)
                .addQueryParameter("profile_id", event.profileId)
                .addQueryParameter("session_id", event.sessionId)
                .addQueryParameter("ad_unit_id", event.adUnitId)
                .addQueryParameter("encrypted_ad_token", event.encryptedAdToken)
                .addQueryParameter("event_time", event.time.toString())
                .apply {
                    // A null reason adds no parameter at all, rather than an empty one.
                    event.reason?.let {
                        addQueryParameter("reason", it)
                    }
                    // Offset and duration are sent only when above zero, so zero or negative
                    // values are left out.
                    if (event.offset > 0) {
                        addQueryParameter("offset", event.offset.toString())
                    }
                    if (event.duration > 0) {
                        addQueryParameter("duration_ms", event.duration.toString())
                    }
                    // Video Action
                    event.videoExtras?.let {
                        // Both video blocks write video_length, and addQueryParameter appends
                        // rather than replaces, so an event with both blocks carries the parameter
                        // twice.
                        addQueryParameter("is_play_automatically", it.isAutoPlay.toString())
                        addQueryParameter("is_loop", it.isLoopPlay.toString())
                        addQueryParameter("is_mute", it.isMutePlay.toString())
                        addQueryParameter("is_video_clickable", it.isVideoClickable.toString())
                        addQueryParameter("video_length", it.duration.toString())
                        addQueryParameter("latency_ms", it.latency.toString())
                    }
                    // Video Progress Log
                    event.videoProgressExtras?.let {
                        addQueryParameter("video_length", it.duration.toString())
                        addQueryParameter("position_ms", it.position.toString())
                        addQueryParameter("loop_count", it.repeatCount.toString())
                    }
                    // Viewability Log
                    event.viewabilityExtras?.let {
                        addQueryParameter("bs", it.viewportSize)
                        addQueryParameter("mtos", it.visibleTimes)
                        addQueryParameter("p", it.viewPosition)
                    }
                    // Click Log
                    event.clickExtras?.let {
                        addQueryParameter("click_area_name", it.clickAreaName)
                    }
                    // Browser Log
                    event.browserExtras?.let {
                        // Seq and status are skipped when not positive, while page_index and
                        // scroll_depth are always sent once browserExtras is set.
                        if (it.seq > 0) {
                            addQueryParameter("seq", it.seq.toString())
                        }
                        if (it.status > 0) {
                            addQueryParameter("status", it.status.toString())
                        }
                        addQueryParameter("page_index", it.pageIndex.toString())
                        addQueryParameter("scroll_depth", it.scrollDepth.toString())
                    }
                    // Keys starting with an underscore are dropped, and the rest get an x_ prefix;
                    // for example, entries _debug and slot=3 yield only x_slot=3.
                    event.extras?.filterNot {
                        it.key.startsWith('_')
                    }?.forEach {
                        addQueryParameter("x_${it.key}", it.value.toString())
                    }
                }
                .toString()
            // Passing a String picks the inherited Tracker overload, not this method.
            fire(url)
        } catch (e: Exception) {
            // ignored
        }
    }
}
