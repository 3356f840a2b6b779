/*
 * Gson-mapped rejection message with an optional named link.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class VideoRejectDetails : Serializable {
    @field:SerializedName("reject_details")
    var details: String? = null

    @field:SerializedName("link_name")
    var linkName: String? = null

    /**
     * Unannotated, so it maps to the JSON key "link".
     */
    var link: String? = null
}
