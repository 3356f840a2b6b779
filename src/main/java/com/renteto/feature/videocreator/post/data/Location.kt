/*
 * Latitude and longitude pair read from geocoding response JSON.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class Location(var lat: Double, var lng: Double)
