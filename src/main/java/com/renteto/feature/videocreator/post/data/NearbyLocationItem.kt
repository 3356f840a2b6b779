/*
 * Holds one nearby place's name, place_id, vicinity and Geometry.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class NearbyLocationItem(
    var name: String,
    var place_id: String,
    var vicinity: String,
    var geometry : Geometry
)
