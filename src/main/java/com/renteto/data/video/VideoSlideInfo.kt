package com.renteto.data.video

import androidx.annotation.Keep
import wb.b_2
import java.io.Serializable

@Keep
class VideoSlideInfo : Serializable {

    /**
     * Setters are private: values come only from deserialization.
     */
    @field:b_2("title")
    var title: String? = null
        private set

    @field:b_2("description")
    var description: String? = null
        private set

    @field:b_2("image")
    var image: String? = null
        private set
}
