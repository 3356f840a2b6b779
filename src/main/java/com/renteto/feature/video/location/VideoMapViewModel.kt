/*
 * Keeps the map coordinates for the activity; init overwrites the default origin.
 */
package com.renteto.feature.video.location

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

class VideoMapViewModel : ViewModel() {

    var latLng = LatLng(0.0, 0.0)

    fun init(latLng: LatLng) {
        this.latLng = latLng
    }
}
