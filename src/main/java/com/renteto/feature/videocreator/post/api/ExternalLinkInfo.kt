package com.renteto.feature.videocreator.post.api

import wb.b_2
import java.io.Serializable

/**
 * Both fields are nullable, so a link may arrive without a URL or a name.
 */
data class ExternalLinkInfo(
    @b_2(value = "link") val url: String?,
    @b_2(value = "name") val name: String?,
): Serializable
