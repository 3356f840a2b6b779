/*
 * Row model for the location picker list. type holds one of the companion codes 0–8, and location
 * carries the place for rows that show one. The type-only constructor leaves location null.
 */
package com.renteto.feature.search.location

import app.weather.Location2

class LocationListItem {
    var type = 0
    var location: Location2? = null

    constructor(type: Int) {
        this.type = type
    }

    constructor(location: Location2?, type: Int) {
        this.location = location
        this.type = type
    }

    companion object {
        const val TYPE_PRIMARY_LABEL = 0
        const val TYPE_PRIMARY_LOCATION = 1
        const val TYPE_FOLLOWED_LABEL = 2
        const val TYPE_FOLLOWED_LOCATION = 3
        const val TYPE_NO_FOLLOWED = 4
        const val TYPE_GPS_LOCATION = 5
        const val TYPE_SEARCH_LOCATION = 6
        const val TYPE_NO_SEARCH_RESULT = 7
        const val TYPE_ADD_MORE_LOCATION = 8
    }
}
