/*
 * Geocoding response; Gson fills results from the JSON results array.
 */
package com.renteto.feature.videocreator.post.data

import androidx.annotation.Keep

@Keep
data class GeocodeGoogleResult(var results: MutableList<GeocodeGoogleItem>)
