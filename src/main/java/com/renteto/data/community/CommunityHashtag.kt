/*
 * A serializable hashtag made of an id and a name, both defaulting to empty strings.
 */
package com.renteto.data.community

import java.io.Serializable

data class CommunityHashtag(
    val id: String = "",
    val name: String = ""
): Serializable
