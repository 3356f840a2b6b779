/*
 * Builds and sends analytics events for the local-events feature. Each log method makes a fresh
 * JsonObject and fills in the city from LocationMgr's current location and the user id from
 * GlobalDataCache's active account. It then adds its own fields and hands the object to
 * EventRouter.logEventWithDefaults under a single TrackingEvent2 constant. The object holds no
 * state, so the methods can be called in any order.
 */
package com.renteto.feature.content.localevents

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import events.v1.Events

object LocalEventTracker {

    @JvmStatic
    fun isLocalEventChannel(channelId: String?): Boolean {
        return "k122725" == channelId
    }

    /**
     * Records a tap on a popular-event card, with index sent as rank_in_list. A null event sends a
     * null event_id.
     */
    fun logClickPopularCard(localEvent: Events.Event?, index: Int) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        // A null current location stores city_name as JSON null instead of leaving the key out.
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("event_id", localEvent?.eventId)
        eventData.addProperty("rank_in_list", index)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_POPULAR_EVENT, eventData)
    }

    /**
     * Same payload as logClickPopularCard, logged under CLICK_EVENT_IN_LIST for cards in the
     * regular list.
     */
    fun logClickEventCard(localEvent: Events.Event?, index: Int) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("event_id", localEvent?.eventId)
        eventData.addProperty("rank_in_list", index)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_EVENT_IN_LIST, eventData)
    }

    /**
     * Sends no rank, only city, user and event id.
     */
    fun logClickAddCalendar(localEvent: Events.Event?) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("event_id", localEvent?.eventId)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_ADD_CALENDAR, eventData)
    }
    /**
     * Logged as VIEW_EVENT_DETAIL with the same three fields as logClickAddCalendar.
     */
    fun logDetailPage(localEvent: Events.Event?) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("event_id", localEvent?.eventId)
        EventRouter.logEventWithDefaults(TrackingEvent2.VIEW_EVENT_DETAIL, eventData)
    }
    /**
     * Also sends the event's sourceUrl, the page the detail screen loads in its web view.
     */
    fun logClickMore(localEvent: Events.Event?) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("event_id", localEvent?.eventId)
        eventData.addProperty("source_url", localEvent?.sourceUrl)
        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_MORE_DETAIL, eventData)
    }
    /**
     * The dates and filter labels are passed through unchanged, and nothing checks that startDate
     * comes before endDate.
     */
    fun logApplyFilter(startDate:Long, endDate:Long, category:String, pricing:String) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("start_date", startDate)
        eventData.addProperty("end_date", endDate)
        eventData.addProperty("category", category)
        eventData.addProperty("pricing", pricing)
        EventRouter.logEventWithDefaults(TrackingEvent2.APPLY_FILTER, eventData)
    }

    /**
     * duration is sent exactly as given, so its unit is whatever the caller measures in.
     */
    fun logLocalEventChannel(duration: Long) {
        val eventData = JsonObject()
        val location = LocationMgr.getInstance().currentLocation
        eventData.addProperty("city_name", location?.locality)
        eventData.addProperty("user_id", GlobalDataCache.getInstance().activeAccount.userId)
        eventData.addProperty("duration", duration)
        EventRouter.logEventWithDefaults(TrackingEvent2.VIEW_EVENTS_HOMEPAGE, eventData)
    }
}
