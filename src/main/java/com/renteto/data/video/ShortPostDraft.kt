/*
 * Draft short post whose images are kept in a LinkedHashSet, which preserves insertion order and
 * drops duplicate ImageInfo.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import java.util.LinkedHashSet

@Keep
data class ShortPostDraft(val topicId: String? = null,
                     val content: String? = null,
                          val imageList: LinkedHashSet<ImageInfo>? = null)
