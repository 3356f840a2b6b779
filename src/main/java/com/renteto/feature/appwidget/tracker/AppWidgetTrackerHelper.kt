/*
 * Builds a small Gson JSON payload for each app-widget interaction (open, add-button result,
 * add-page view) and passes it to EventRouter with the matching TrackingEvent2 constant and the
 * same trailing argument 4.
 */
package com.renteto.feature.appwidget.tracker

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import ads.events.EventReporterBase

object AppWidgetTrackerHelper : EventReporterBase() {
    fun reportWidgetOpen(src: String?) {
        val json = JsonObject()
        // A null src is kept as a JSON null rather than dropped, because Gson's addProperty stores
        // a null string as JsonNull.
        json.addProperty("src", src)
        EventRouter.logEventWithDefaults(TrackingEvent2.WIDGET_OPEN, json, 4)
    }

    fun reportAddWidgetButtonClick(isAdd: Boolean, src: String?) {
        val json = JsonObject()
        json.addProperty("result", if (isAdd) "add" else "cancel")
        json.addProperty("src", src)
        EventRouter.logEventWithDefaults(TrackingEvent2.WIDGET_ADD_BUTTON_CLICK, json, 4)
    }

    fun reportAddWidgetPageView(src: String) {
        val json = JsonObject()
        json.addProperty("src", src)
        EventRouter.logEventWithDefaults(TrackingEvent2.WIDGET_ADD_PAGE_VIEW, json, 4)
    }
}
