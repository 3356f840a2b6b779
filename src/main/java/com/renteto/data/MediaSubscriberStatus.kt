/*
 * Reads media_id into id and show_newsletter_sub_box into the shown flag.
 */
package com.renteto.data

import com.google.gson.annotations.SerializedName

data class MediaSubscriberStatus(
    @SerializedName("media_id")
    val id: String,
    @SerializedName("show_newsletter_sub_box")
    val shown: Boolean,
) {
}
