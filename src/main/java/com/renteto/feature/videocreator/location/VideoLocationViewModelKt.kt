/*
 * Converts nearby search items, geocode items and autocomplete predictions into VideoLocation, the
 * single model the location ViewModel publishes.
 */
@file:JvmName("VideoLocationViewModelKt")

package com.renteto.feature.videocreator.location

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.post.data.GeocodeGoogleItem
import com.renteto.feature.videocreator.post.data.NearbyLocationItem

/**
 * The address comes from the vicinity text of the nearby search result.
 */
internal fun NearbyLocationItem.toVideoLocation(): VideoLocation {
    return VideoLocation(
        name = name,
        id = place_id,
        address = vicinity,
        lat = geometry.location.lat,
        lng = geometry.location.lng
    )
}

/**
 * The caller supplies the display name; a null name becomes an empty string.
 */
internal fun GeocodeGoogleItem.toVideoLocation(name: String?): VideoLocation {
    return VideoLocation(
        name = name ?: "",
        id = place_id,
        address = formatted_address,
        lat = geometry.location.lat,
        lng = geometry.location.lng
    )
}

/**
 * Passing null to the text getters asks for unstyled text; coordinates stay null, which makes
 * selectLocation geocode this place by its id.
 */
internal fun AutocompletePrediction.toVideoLocation(): VideoLocation {
    return VideoLocation(
        name = getPrimaryText(null).toString(),
        id = placeId,
        address = getSecondaryText(null).toString(),
        lat = null,
        lng = null
    )
}
