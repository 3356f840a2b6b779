/*
 * Holds one feedback option as a serializable, diffable value whose parent id and link may be
 * null.
 */
package com.renteto.feature.newslist.dislike.data

import com.renteto.core.DiffItem
import java.io.Serializable

data class FeedbackItem(
    val name: String,
    val id: String,
    val type: String,
    val pid: String?,
    val link: String?,
): Serializable, DiffItem<FeedbackItem> {
    /**
     * Both diff checks use whole data-class equality, so any changed field counts as a different
     * item.
     */
    override fun areItemsTheSame(newItem: FeedbackItem): Boolean = this == newItem
    override fun areContentsTheSame(newItem: FeedbackItem): Boolean = this == newItem
}
