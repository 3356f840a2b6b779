/*
 * Gson-mapped, Serializable slide with title, description and image; private setters leave
 * reflective deserialization as the only writer outside the class.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class VideoSlideInfo : Serializable {

    @field:SerializedName("title")
    var title: String? = null
        private set

    @field:SerializedName("description")
    var description: String? = null
        private set

    @field:SerializedName("image")
    var image: String? = null
        private set
}
