package com.renteto.data.video

import androidx.annotation.Keep
import wb.b_2
import java.io.Serializable

@Keep
class VideoRejectDetails : Serializable {
    /**
     * Mapped from "reject_details", not from the property name.
     */
    @field:b_2("reject_details")
    var details: String? = null

    @field:b_2("link_name")
    var linkName: String? = null

    /**
     * No key annotation, so the mapped key is the property name.
     */
    var link: String? = null
}
