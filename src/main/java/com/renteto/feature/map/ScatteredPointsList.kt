/*
 * Holds the markers parsed by ScatteredPointsDeserializer, which Gson uses through the annotation,
 * plus request fields that the parser leaves at their defaults.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ScatteredPointsDeserializer::class)
class ScatteredPointsList {
    val list: ArrayList<ScatteredPoint> = arrayListOf()
    var riskLevel = 0
    var zoom: Float? = null
    var markerRequestId = 0
    var bounds: LatLngBounds? = null
    var timeFilter = 0
    var isSexOffender = false
}
