/*
 * Builds analytics parameter objects for profile screens and sends each one through
 * EventRouter.logEventWithDefaults. It is a stateless singleton, and every method assembles its
 * properties and logs exactly one event. The two trackProfileEnter overloads send the same
 * PROFILE_PAGE_ENTER keys: one reads a UnifiedProfileResult and the other a nullable ProfileInfo,
 * and both are exposed to Java as statics.
 */
package com.renteto.feature.profile.v1

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.data.ProfileInfo
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.UnifiedProfileResult
import app.ads.EventParams
import json.JsonParams

object ProfileTracker {

    @JvmStatic
    fun trackProfileEnter(
        sourcePage: String?, sourceType: String?, sourceId: String?, self: Boolean, profileResult: UnifiedProfileResult
    ) {
        val params = JsonObject().apply {
            addProperty("source_page", sourcePage)
            addProperty("source_type", sourceType)
            addProperty("source_id", sourceId)
            // profile_type is "me" for the user's own profile and "public" otherwise.
            addProperty("profile_type", if (self) "me" else "public")
            addProperty("profile_user_type", profileResult.userType)
            addProperty("profile_id", profileResult.profileId)
            addProperty("profile_media_id", profileResult.profile?.mediaId)
            // toString on a nullable Boolean yields the text "null" when profile is absent, so
            // is_followed is sent as a string in every case.
            addProperty("is_followed", profileResult.profile?.isFollowed.toString())
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.PROFILE_PAGE_ENTER, params, 4)
    }

    @JvmStatic
    fun trackProfileEnter(
        sourcePage: String?, sourceType: String?, sourceId: String?, self: Boolean, profileInfo: ProfileInfo?
    ) {
        // This overload sends the same keys as the one above, but reads every profile field
        // through safe calls, so a null profileInfo is accepted and is_followed then becomes the
        // text "null".
        val params = EventParams.of("source_page", sourcePage, "source_type", sourceType)
            .apply {
                addProperty("source_id", sourceId)
                addProperty("profile_type", if (self) "me" else "public")
                addProperty("profile_user_type", profileInfo?.userType)
                addProperty("profile_id", profileInfo?.profileId)
                addProperty("profile_media_id", profileInfo?.socialProfile?.mediaId)
                addProperty("is_followed", profileInfo?.socialProfile?.isFollowed.toString())
            }
        EventRouter.logEventWithDefaults(TrackingEvent2.PROFILE_PAGE_ENTER, params, 4)
    }

    fun reportClickProfilePage(
        profileResult: UnifiedProfileResult, self: Boolean, sourcePage: String?
    ) {
        // Keys here are title case with spaces, unlike the snake_case keys of the other events in
        // this object.
        val params = JsonObject().apply {
            // Each property takes its matching parameter: source page, self flag and the
            // profile's user type.
            addProperty("Source Page", sourcePage)
            addProperty("Profile Self Usage", self)
            addProperty("Profile User Type", profileResult.userType)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_PROFILE_PAGE, params, 4)
    }

    fun reportProfilePageDuration(
        profile: SocialProfile?, profileUserId: String?, sourcePage: String?, duration: Long, actionButton: String?
    ) {
        val params = JsonParams.of("profile_user_id", profileUserId)
            .apply {
                addProperty("profile_media_id", profile?.mediaId)
                // Only the first badge's name is sent, and only when the list is non-empty; a null
                // profile or null list skips the key.
                if (!CollectionUtils.isEmpty(profile?.achievementBadges)) {
                  addProperty("badge", profile?.achievementBadges?.get(0)?.name)
                }
                // duration goes out as text, so 1500 becomes "1500", in whatever unit the caller
                // measured.
                addProperty("duration", duration.toString())
                addProperty("action_button", actionButton)
                addProperty("source_page", sourcePage)
                addProperty("total_followers", profile?.followerCount.toString())
                // followed reads isFollowedNow and follow_status reads isFollowed, which are two
                // separate fields; with a null profile both, like total_followers, become "null".
                addProperty("followed", profile?.isFollowedNow.toString())
                addProperty("follow_status", profile?.isFollowed.toString())
            }
        EventRouter.logEventWithDefaults(TrackingEvent2.PROFILE_PAGE_DURATION, params, 4)
    }
}
