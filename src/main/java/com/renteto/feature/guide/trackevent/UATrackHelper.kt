/*
 * Logs the deferred link received on the For You flow and then its result through EventRouter,
 * swallowing any exception.
 */
package com.renteto.feature.guide.trackevent

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import org.json.JSONObject

object UATrackHelper {

    fun trackForYouDeferredLink(link: String) {
        try {
            val props = JsonObject().apply {
                addProperty("link", link)
            }
            EventRouter.logEventWithDefaults(TrackingEvent2.FORYOU_DEFERRED_LINK, props, 1 shl 2)
        } catch (ex: Exception) {
        }
    }

    fun trackForYouDeferredLinkResult(link: String?, doc: JSONObject?) {
        try {
            val props = JsonObject().apply {
                // A null doc or link just leaves those keys out, so the event can have no
                // properties. Missing doc fields fall back to "" for docid and ctype and to -1 for
                // dtype.
                if (doc != null) {
                    addProperty("docid", doc.optString("docid", ""))
                    addProperty("ctype", doc.optString("ctype", ""))
                    addProperty("dtype", doc.optInt("dtype", -1))
                }
                if (link != null) {
                    addProperty("link", link)
                }
            }
            EventRouter.logEventWithDefaults(TrackingEvent2.FORYOU_DEFERRED_LINK_RESULT, props, 1 shl 2)
        } catch (ex: Exception) {
        }
    }
}
