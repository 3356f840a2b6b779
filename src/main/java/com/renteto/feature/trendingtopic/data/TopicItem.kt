/*
 * Immutable topic entry carrying a seqno string and a fixed image list.
 */
package com.renteto.feature.trendingtopic.data

data class TopicItem(
    val topic_id: String,
    val title: String,
    val summary: String,
    val seqno: String,
    val meta: String?,
    val images: List<String>,
)
