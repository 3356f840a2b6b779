/*
 * Serializable picked place that toVideoLocation converts into a VideoLocation. It parses the
 * comma-separated coord string into two optional doubles and uses an empty name when name is null.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import com.renteto.feature.videocreator.location.data.VideoLocation
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
class PickedLocation : Serializable {
    var id: String? = null
    var name: String? = null
    var displayName: String? = null
    var address: String? = null
    var type: String? = null

    @SerializedName("coord")
    var coordinate: String? = null

    companion object {
        @JvmStatic
        fun toVideoLocation(pickedLocation: PickedLocation): VideoLocation {
            // Coordinates are used only when the split gives exactly two parts. For example,
            // "1.5,2.5" gives 1.5 and 2.5, while "1.5" or "1,2,3" gives none.
            val coords = pickedLocation.coordinate?.split(",")?.let { if (it.size == 2) it else null }
            return VideoLocation(
                    pickedLocation.name ?: "",
                pickedLocation.id,
                pickedLocation.address,
                coords?.get(0)?.let {
                    if (it.isNotEmpty()) {
                        it.toDouble()
                    } else {
                        null
                    }
                },
                coords?.get(1)?.let {
                    if (it.isNotEmpty()) {
                        it.toDouble()
                    } else {
                        null
                    }
                },
                splitAddress = null)
        }
    }
}
