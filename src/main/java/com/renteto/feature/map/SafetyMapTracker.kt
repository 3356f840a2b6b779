/*
 * Turns safety-map interactions into Gson JSON parameter objects and hands each to
 * EventRouter.logEventWithDefaults under a TrackingEvent2 constant. The viewport events share one
 * layout: time filter, risk level, zoom, a central_point object and a diagonal_point array holding
 * the south-west corner, then the north-east corner. The only shared state is actionCount.
 * trackAction increments it, and trackDuration reports it as total_actions and then zeroes it, so
 * each duration event counts only the actions logged since the previous one.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

object SafetyMapTracker {

    // Map actions counted since the last duration report.
    private var actionCount = 0

    /**
     * True only when channelId equals one of the two fixed ids; null or any other string gives
     * false.
     */
    @JvmStatic
    fun isSafetyPage(channelId: String?): Boolean {
        return "k122715" == channelId || "k122714" == channelId
    }

    /**
     * Which location fields are sent depends on the item. With no scatteredPoint, location is the
     * aggregated point's areaName, or JSON null if that is also null. Otherwise location,
     * marker_risk_lvl and type all come from the scattered point.
     */
    @JvmStatic
    fun trackAction(filter: Filter, latLngBounds: LatLngBounds, zoom: Float, actionType: String, item: PointsItem) {
        val params = JsonObject()
        params.addProperty("time_filter", filter.time)
        params.addProperty("risk_level", filter.riskLevel)
        params.addProperty("zoom_level", zoom)
        val centralPoint = JsonObject()
        centralPoint.addProperty("lat", latLngBounds.center.latitude)
        centralPoint.addProperty("lng", latLngBounds.center.longitude)
        // The south-west and north-east corners are sent as a two-element diagonal_point array after the center.
        params.add("central_point", centralPoint)
        val firstCorner = JsonObject()
        firstCorner.addProperty("lat", latLngBounds.southwest.latitude)
        firstCorner.addProperty("lng", latLngBounds.southwest.longitude)
        val secondCorner = JsonObject()
        secondCorner.addProperty("lat", latLngBounds.northeast.latitude)
        secondCorner.addProperty("lng", latLngBounds.northeast.longitude)
        val jsonArray = JsonArray()
        jsonArray.add(firstCorner)
        jsonArray.add(secondCorner)
        params.add("diagonal_point", jsonArray)
        params.addProperty("action_type", actionType)
        if (item.scatteredPoint == null) {
            val aggregatedPoint = item.aggregatedPoint
            params.addProperty("location", aggregatedPoint?.areaName)
        } else {
            val scatteredPoint = item.scatteredPoint
            params.addProperty("location", scatteredPoint?.address)
            params.addProperty("marker_risk_lvl", item.scatteredPoint?.riskLevel)
            params.addProperty("type", item.scatteredPoint?.type)
        }
        // The counter is bumped before logging, so this action is included. For example, three
        // trackAction calls followed by trackDuration report total_actions 3.
        actionCount++
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_ACTION, params, 4)
    }

    /**
     * Records the location-access click with no parameters.
     */
    @JvmStatic
    fun trackClickAccessGPSButton() {
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_LOC_ALLOW, null, 4)
    }

    /**
     * Records the skip click with no parameters.
     */
    @JvmStatic
    fun trackClickSkipButton() {
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_LOC_MANU, null, 4)
    }

    /**
     * Sends the session duration and source together with the number of actions counted since the
     * last call. A second call with no trackAction in between reports total_actions 0.
     */
    @JvmStatic
    fun trackDuration(duration: Long, source: String?) {
        val params = JsonObject()
        params.addProperty("duration", duration)
        params.addProperty("source", source)
        params.addProperty("total_actions", actionCount)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_DURATION, params, 4)
        // The reset runs only after logging returns, so if logEventWithDefaults throws, the count
        // carries over to the next call.
        actionCount = 0
    }

    /**
     * Sends the same viewport payload as trackAction, but without action_type or location fields,
     * and leaves actionCount unchanged.
     */
    @JvmStatic
    fun trackGPSOnBanner(filter: Filter, latLngBounds: LatLngBounds, zoom: Float) {
        val params = JsonObject()
        params.addProperty("time_filter", filter.time)
        params.addProperty("risk_level", filter.riskLevel)
        params.addProperty("zoom_level", zoom)
        val centralPoint = JsonObject()
        centralPoint.addProperty("lat", latLngBounds.center.latitude)
        centralPoint.addProperty("lng", latLngBounds.center.longitude)
        params.add("central_point", centralPoint)
        val firstCorner = JsonObject()
        firstCorner.addProperty("lat", latLngBounds.southwest.latitude)
        firstCorner.addProperty("lng", latLngBounds.southwest.longitude)
        val secondCorner = JsonObject()
        secondCorner.addProperty("lat", latLngBounds.northeast.latitude)
        secondCorner.addProperty("lng", latLngBounds.northeast.longitude)
        val jsonArray = JsonArray()
        jsonArray.add(firstCorner)
        jsonArray.add(secondCorner)
        params.add("diagonal_point", jsonArray)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_GPS_ON_BANNER, params, 4)
    }

    @JvmStatic
    fun trackGPSResult(grant: Boolean) {
        val params = JsonObject()
        // The boolean is sent as the string "grant" or "deny" rather than as a JSON boolean.
        params.addProperty("result", if (grant) "grant" else "deny")
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_LOC_OPT, params, 4)
    }

    /**
     * The marker count is the size of allJsonArray, or 0 when that array is null. The array itself
     * is still added, and Gson stores a null array as JSON null under agg_marker_array.
     */
    @JvmStatic
    fun trackMarkersAgg(aggregatedPointsList: AggregatedPointsList) {
        val params = JsonObject()
        val allJsonArray = aggregatedPointsList.allJsonArray
        params.addProperty("agg_marker_cnt", if (allJsonArray != null) allJsonArray.size() else 0)
        params.add("agg_marker_array", aggregatedPointsList.allJsonArray)
        params.addProperty("time_filter", aggregatedPointsList.timeFilter)
        params.addProperty("risk_level", aggregatedPointsList.riskLevel)
        params.addProperty("zoom_level", aggregatedPointsList.zoom)
        val centralPoint = JsonObject()
        // Because bounds is nullable, every coordinate read here can be null, and Gson writes
        // those as JSON null. central_point and both diagonal_point entries are still sent, just
        // with null lat and lng.
        centralPoint.addProperty("lat", aggregatedPointsList.bounds?.center?.latitude)
        centralPoint.addProperty("lng", aggregatedPointsList.bounds?.center?.longitude)
        params.add("central_point", centralPoint)
        val firstCorner = JsonObject()
        firstCorner.addProperty("lat", aggregatedPointsList.bounds?.southwest?.latitude)
        firstCorner.addProperty("lng", aggregatedPointsList.bounds?.southwest?.longitude)
        val secondCorner = JsonObject()
        secondCorner.addProperty("lat", aggregatedPointsList.bounds?.northeast?.latitude)
        secondCorner.addProperty("lng", aggregatedPointsList.bounds?.northeast?.longitude)
        val diagonalPoints = JsonArray()
        diagonalPoints.add(firstCorner)
        diagonalPoints.add(secondCorner)
        params.add("diagonal_point", diagonalPoints)
        // Copies markerRequestId from the list so the event carries the same id as the marker
        // response.
        params.addProperty("request_id", aggregatedPointsList.markerRequestId)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_MARKERS_AGG, params, 4)
    }

    /**
     * Unlike the aggregated version, only the count of scattered markers is sent, not the markers
     * themselves. A null bounds again yields JSON null coordinates.
     */
    @JvmStatic
    fun trackMarkersScattered(scatteredPointsList: ScatteredPointsList) {
        val params = JsonObject()
        params.addProperty("sca_marker_cnt", scatteredPointsList.list.size)
        params.addProperty("time_filter", scatteredPointsList.timeFilter)
        params.addProperty("risk_level", scatteredPointsList.riskLevel)
        params.addProperty("zoom_level", scatteredPointsList.zoom)
        val centralPoint = JsonObject()
        centralPoint.addProperty("lat", scatteredPointsList.bounds?.center?.latitude)
        centralPoint.addProperty("lng", scatteredPointsList.bounds?.center?.longitude)
        params.add("central_point", centralPoint)
        val firstCorner = JsonObject()
        firstCorner.addProperty("lat", scatteredPointsList.bounds?.southwest?.latitude)
        firstCorner.addProperty("lng", scatteredPointsList.bounds?.southwest?.longitude)
        val secondCorner = JsonObject()
        secondCorner.addProperty("lat", scatteredPointsList.bounds?.northeast?.latitude)
        secondCorner.addProperty("lng", scatteredPointsList.bounds?.northeast?.longitude)
        val jsonArray = JsonArray()
        jsonArray.add(firstCorner)
        jsonArray.add(secondCorner)
        params.add("diagonal_point", jsonArray)
        params.addProperty("request_id", scatteredPointsList.markerRequestId)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_MARKERS_SCA, params, 4)
    }

    /**
     * Payload is identical to trackGPSOnBanner; the two differ only in the event constant they log
     * under.
     */
    @JvmStatic
    fun trackNotificationOnBanner(filter: Filter, latLngBounds: LatLngBounds, zoom: Float) {
        val params = JsonObject()
        params.addProperty("time_filter", filter.time)
        params.addProperty("risk_level", filter.riskLevel)
        params.addProperty("zoom_level", zoom)
        val centralPoint = JsonObject()
        centralPoint.addProperty("lat", latLngBounds.center.latitude)
        centralPoint.addProperty("lng", latLngBounds.center.longitude)
        params.add("central_point", centralPoint)
        val firstCorner = JsonObject()
        firstCorner.addProperty("lat", latLngBounds.southwest.latitude)
        firstCorner.addProperty("lng", latLngBounds.southwest.longitude)
        val secondCorner = JsonObject()
        secondCorner.addProperty("lat", latLngBounds.northeast.latitude)
        secondCorner.addProperty("lng", latLngBounds.northeast.longitude)
        val jsonArray = JsonArray()
        jsonArray.add(firstCorner)
        jsonArray.add(secondCorner)
        params.add("diagonal_point", jsonArray)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_MAP_NOTIFICATION_ON_BANNER, params, 4)
    }

    /**
     * Sends only the duration, with no source and no action count.
     */
    @JvmStatic
    fun trackReportDuration(duration: Long) {
        val params = JsonObject()
        params.addProperty("duration", duration)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_REPORT_DURATION, params, 4)
    }

    /**
     * Share clicks carry no parameters.
     */
    @JvmStatic
    fun trackReportShareClick() {
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_REPORT_SHARE, null, 4)
    }

    /**
     * Unlike trackDuration, this requires a non-null source and neither reads nor resets
     * actionCount.
     */
    @JvmStatic
    fun trackSafetyPageDuration(duration: Long, source: String) {
        val params = JsonObject()
        params.addProperty("duration", duration)
        params.addProperty("source", source)
        EventRouter.logEventWithDefaults(TrackingEvent2.SAFETY_PAGE_DURATION, params, 4)
    }
}
