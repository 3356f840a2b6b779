/*
 * Holds one aggregated map point as read by AggPointsDeserializer.
 */
package com.renteto.feature.map

import com.google.android.gms.maps.model.LatLng

data class AggregatedPoint(
    var latLng: LatLng,
    var count: Int,
    var areaName: String,
    var areaType: String,
    var aredId: String
)
