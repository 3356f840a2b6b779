/*
 * Serializable record of a negative tag's name, id and type.
 */
package com.renteto.feature.videocreator.post.api

import java.io.Serializable

data class NegativeTag(
    val name: String,
    val id: String,
    val type: String
) : Serializable
