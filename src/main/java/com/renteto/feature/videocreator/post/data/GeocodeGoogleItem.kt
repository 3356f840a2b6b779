/*
 * Holds one geocoding result: place id, coordinates and formatted address.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class GeocodeGoogleItem(
    var place_id: String,
    var geometry: Geometry,
    var formatted_address: String
)
