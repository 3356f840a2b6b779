/*
 * Gson target whose data key holds an ordered, nullable LinkedList of VideoSlideInfo.
 */
package com.renteto.data.video

import java.util.LinkedList
import com.google.gson.annotations.SerializedName

class GetOnboardingSlidesResult {
    @SerializedName("data")
    var data: LinkedList<VideoSlideInfo>? = null
}
