/*
 * A serializable wrapper that carries a list of NegTag entries.
 */
package com.renteto.data.community

import java.io.Serializable

data class ContextMeta (
    val negTags: List<NegTag>
): Serializable
