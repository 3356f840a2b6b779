/*
 * Builds a JSON payload for a profile check made from a social card and sends it through
 * EventRouter as a CHECK_USER_PROFILE event.
 */
package com.renteto.feature.content.social.trackevent;

import app.source.SourcePage;

import com.google.gson.JsonObject;
import com.renteto.data.News;
import com.renteto.feature.content.social.bean.SocialProfile;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

/**
 * Social card event tracking entry.
 */

public class SocialCardTracker {

    /**
     * The news, profile and sourcePage arguments are dereferenced, so they must be non-null. The
     * two channel strings may be null, and Gson's addProperty then stores them as JSON null. The
     * ctype value is always the fixed string "social".
     */
    public static void reportCheckUserProfile(
            News news, SocialProfile profile, SourcePage sourcePage, String srcChannelId, String srcChannelName) {
        JsonObject extra = new JsonObject();
        extra.addProperty("actionSrc", sourcePage.sourceValue);
        extra.addProperty("ctype", "social");
        extra.addProperty("media_id", profile.getMediaId());
        extra.addProperty("docid", news.docid);
        extra.addProperty("meta", news.log_meta);
        extra.addProperty("srcChannelId", srcChannelId);
        extra.addProperty("srcChannelName", srcChannelName);
        EventRouter.logEvent(TrackingEvent2.CHECK_USER_PROFILE, extra);
    }

}
