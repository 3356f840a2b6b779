package com.renteto.data

import json.JsonName

/**
 * The media_id key maps to id, and show_newsletter_sub_box maps to shown.
 */
data class MediaSubscriberStatus(
    @JsonName("media_id")
    val id: String,
    @JsonName("show_newsletter_sub_box")
    val shown: Boolean,
) {
}
