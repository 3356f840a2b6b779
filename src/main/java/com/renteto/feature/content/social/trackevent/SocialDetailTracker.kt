/*
 * Logs a follow or unfollow click to the analytics router. The event carries the profile's media
 * id and name, plus a source-page value taken from the report.
 */
package com.renteto.feature.content.social.trackevent

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.bean.SocialProfile

object SocialDetailTracker {

    @JvmStatic
    fun reportClickFollowOrUnfollow(profile: SocialProfile, report: SocialReport.Follow) {
        // The choice rests on the state before the click: a profile that is not yet followed logs
        // a follow click, and a followed one logs an unfollow click.
        val event = if (!profile.isFollowed) TrackingEvent2.CLICK_FOLLOW_BUTTON else TrackingEvent2.CLICK_UNFOLLOW_BUTTON
        val properties = JsonObject().apply {
            addProperty("media_id", profile.mediaId)
            addProperty("media_name", profile.name)
            // Uses the first source-page constant whose string matches, checking the report's
            // "Source Page" extra, then parentSrc, then the action source's page name, then its
            // source value. STREAM is used when none of them match.
            val fromSourcePage = AppTrackProperty.FromSourcePage.values().firstOrNull { it.toString() == report.extraInfo?.get("Source Page") }
                    ?: AppTrackProperty.FromSourcePage.values().firstOrNull { it.toString() == report.parentSrc }
                    ?: AppTrackProperty.FromSourcePage.values().firstOrNull { it.toString() == report.actionSrc.pageName }
                    ?: AppTrackProperty.FromSourcePage.values().firstOrNull { it.toString() == report.actionSrc.sourceValue }
                    ?: AppTrackProperty.FromSourcePage.STREAM
            addProperty("Source Page", fromSourcePage.toString())
        }
        EventRouter.logEventWithDefaults(event, properties)
    }
}
