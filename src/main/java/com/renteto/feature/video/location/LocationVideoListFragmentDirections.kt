/*
 * Builds the navigation actions that leave the location video list. One reopens the same list for
 * another place and one opens a map at a coordinate. Each action pairs a navigation resource id
 * with a Bundle that is rebuilt on every read of arguments. The companion functions are the entry
 * points and return them as plain NavDirections.
 */
package com.renteto.feature.video.location

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.renteto.R
import java.io.Serializable

class LocationVideoListFragmentDirections private constructor() {

    data class ActionVideoListToVideoList(
        val placeId: String? = null,
        val placeAddress: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoList_to_videoList
        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys match the ones read by LocationVideoListFragmentArgs.fromBundle, so
                // the target list gets both values back, null ones included.
                putString("placeId", placeId)
                putString("placeAddress", placeAddress)
            }
    }

    data class ActionVideoListToVideoMap(val latLng: LatLng) : NavDirections {
        override val actionId: Int = R.id.action_videoList_to_videoMap
        override val arguments: Bundle
            get() = Bundle().apply {
                // The interface LatLng implements decides whether it is stored with putParcelable
                // or putSerializable. The exception is reached only if LatLng implements neither.
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putParcelable("latLng", latLng as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putSerializable("latLng", latLng as Serializable)
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        fun actionVideoListToVideoList(
            placeId: String? = null,
            placeAddress: String? = null
        ): NavDirections {
            return ActionVideoListToVideoList(placeId, placeAddress)
        }

        fun actionVideoListToVideoMap(latLng: LatLng): NavDirections {
            return ActionVideoListToVideoMap(latLng)
        }
    }
}
