/*
 * Serializable holder for a list of NegativeTag values.
 */
package com.renteto.feature.videocreator.post.api

import java.io.Serializable

data class ContextMeta(
    val negTags: List<NegativeTag>
) : Serializable
