package com.renteto.feature.home.tab.inbox.news

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject

object StatEmptyNotificationEvent {
    /*
    * payload: notification payload with empty card
    * position: position of current empty card in the inbox
    * classType: payload class type
    * */
    fun reportEmptyEvent(payload: String, position: Int, classType: String) {

        val attrs = JsonObject()
        attrs.addProperty("payload", payload)
        attrs.addProperty("position", position)
        attrs.addProperty("classType", classType)

        EventRouter.logEventWithDefaults(TrackingEvent2.PUSH_EMPTY_NOTIFICATION, attrs)
    }
}
