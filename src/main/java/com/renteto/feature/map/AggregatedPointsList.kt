/*
 * Holds one deserialized map response. AggPointsDeserializer fills only list and allJsonArray, so
 * markerRequestId, the filters, zoom and bounds keep their defaults until callers set them.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.JsonArray
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AggPointsDeserializer::class)
class AggregatedPointsList {
    val list : ArrayList<AggregatedPoint> = arrayListOf()

    var markerRequestId = 0

    var timeFilter = 0
    var riskLevel = 0
    var isSexOffender = false
    var zoom: Float?=null
    var bounds: LatLngBounds?=null

    var allJsonArray:JsonArray?=null
}
