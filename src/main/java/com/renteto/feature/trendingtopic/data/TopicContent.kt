/*
 * Holds one trending topic's text, counts and optional flag fields for display.
 */
package com.renteto.feature.trendingtopic.data

data class TopicContent(
    val topic_id: String,
    val title: String,
    val summary: String,
    val post_count: Int,
    val view_count: Int,
    var flag: String? = null,
    var flag_icon: String? = null,
    val post_tip: String? = null,
    val comment_count: Int = 0,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var images = emptyList<String>()

}
