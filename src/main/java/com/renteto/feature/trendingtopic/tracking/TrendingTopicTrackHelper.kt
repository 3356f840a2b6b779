/*
 * Packs the topic id, id, action and ctype into a JSON object and logs it as
 * CLICK_TOPIC_REACTION_ITEM through EventRouter with default parameters.
 */
package com.renteto.feature.trendingtopic.tracking

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

import com.google.gson.JsonObject

object TrendingTopicTrackHelper {
    fun reportClickTopicReactionItem(
        topicId: String,
        id: String,
        action: String,
        ctype: String
    ) {
        val paramObject = JsonObject()
        paramObject.addProperty("topic_id", topicId)
        paramObject.addProperty("id", id)
        paramObject.addProperty("action", action)
        paramObject.addProperty("ctype", ctype)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_TOPIC_REACTION_ITEM, paramObject, 4)
    }

}
