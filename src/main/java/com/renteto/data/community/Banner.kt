/*
 * Serializable, immutable banner fields, all optional and null by default, including placeholder
 * text for the title and content.
 */
package com.renteto.data.community

import java.io.Serializable

data class Banner(
    val url: String? = null,
    val title: String? = null,
    val content: String? = null,
    val title_placeholder: String? = null,
    val content_placeholder: String? = null,
    val source: String? = null
) : Serializable
