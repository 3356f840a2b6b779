/*
 * Sends location-picker analytics events through EventRouter.logEventWithDefaults. Each method
 * reads LocationMgr when called. It sends the current location's postal code as
 * prime_location_zip. It also sends an array of postal codes for every saved location whose source
 * is "userMultiPick". trackShow stores source in this object, and trackClickSearchLocation reads
 * it back along with keyword. That event therefore carries whatever values were last assigned, or
 * null if none were. Several methods also send the chosen zip and its position among the
 * "userMultiPick" entries.
 */
package com.renteto.feature.search.location

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.data.location.LocationMgr
import app.ads.EventParams
import app.weather.Location2

object LocationPickerMetricsTracker {
    /**
     * Written by trackShow but not read anywhere in this object.
     */
    var isPopupView = false
    var source: String? = null
    var keyword: String? = null


    fun trackShow(source: String?, isPopupView: Boolean) {
        this.source = source
        this.isPopupView = isPopupView

        // Only this event seeds its params through EventParams.create; the others start from an
        // empty JsonObject.
        val params = EventParams.create("source", source)

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        // With no current location, the safe call yields null, and Gson stores that as JSON null.
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        val cityArray = JsonArray()
        // The array keeps LocationMgr's list order and skips any other source, such as "userPick"
        // or "ip".
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
            }
        }
        params.add("additional_location", cityArray)

        EventRouter.logEventWithDefaults(TrackingEvent2.SHOW_LOCATION_PICKER, params)
    }


    fun trackClickSearchBtn() {
        val params = JsonObject()

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        val cityArray = JsonArray()
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
            }
        }
        params.add("additional_location", cityArray)

        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_LOCATION_SEARCH_BAR, params)
    }


    fun trackClickSearchLocation(zip: String) {
        val params = JsonObject()

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        // index counts "userMultiPick" entries before the first one whose postal code equals zip.
        // Example: the list userPick 10001, userMultiPick 20002, userMultiPick 30003 with zip
        // "30003" gives index 1. If nothing matches, index ends up as the count of "userMultiPick"
        // entries; here that is 2.
        var index = 0
        var find = false

        val cityArray = JsonArray()
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
                if (!find) {
                    find = zip == location.postalCode
                    if (!find) {
                        ++index
                    }
                }
            }
        }
        params.add("additional_location", cityArray)

        params.addProperty("location_zip", zip)
        params.addProperty("location_index", index)

        // Values stored earlier on this object, not passed in.
        params.addProperty("source", source)
        params.addProperty("location_query", keyword)

        EventRouter.logEventWithDefaults(TrackingEvent2.ADD_LOCATION_SEARCH_SELECT, params)
    }


    /**
     * Sends the same two fields as trackClickSearchBtn, under CLICK_PRIME_LOCATION_CHANGE.
     */
    fun trackClickChangeBtn() {
        val params = JsonObject()

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        val cityArray = JsonArray()
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
            }
        }
        params.add("additional_location", cityArray)

        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_PRIME_LOCATION_CHANGE, params)
    }


    /**
     * Uses the same index rule as trackClickSearchLocation but sends no source or keyword.
     */
    fun trackSetPrimaryLocation(zip: String) {
        val params = JsonObject()

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        var index = 0
        var find = false

        val cityArray = JsonArray()
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
                if (!find) {
                    find = zip == location.postalCode
                    if (!find) {
                        ++index
                    }
                }
            }
        }
        params.add("additional_location", cityArray)

        params.addProperty("location_zip", zip)
        params.addProperty("location_index", index)

        EventRouter.logEventWithDefaults(TrackingEvent2.SET_PRIME_LOCATION, params)
    }


    /**
     * The index is computed against the list as it stands when called. If the zip is already gone,
     * index equals the number of "userMultiPick" entries.
     */
    fun trackRemoveLocation(zip: String) {
        val params = JsonObject()

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        var index = 0
        var find = false

        val cityArray = JsonArray()
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
                if (!find) {
                    find = zip == location.postalCode
                    if (!find) {
                        ++index
                    }
                }
            }
        }
        params.add("additional_location", cityArray)

        params.addProperty("location_zip", zip)
        params.addProperty("location_index", index)

        EventRouter.logEventWithDefaults(TrackingEvent2.REMOVE_LOCATION, params)
    }


    /**
     * Sends the same fields as trackClickSearchBtn, under CLICK_ADD_MORE_LOCATIONS.
     */
    fun trackClickMoreBtn() {
        val params = JsonObject()

        val currentLocation: Location2? = LocationMgr.getInstance().currentLocation
        params.addProperty("prime_location_zip", currentLocation?.postalCode)

        val cityArray = JsonArray()
        for (location in LocationMgr.getInstance().locations) {
            if ("userMultiPick" == location.source) {
                cityArray.add(location.postalCode)
            }
        }
        params.add("additional_location", cityArray)

        EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_ADD_MORE_LOCATIONS, params)
    }
}
