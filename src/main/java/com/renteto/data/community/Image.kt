/*
 * Holds an image URL with its width and height; none has a default, so all are required.
 */
package com.renteto.data.community

import java.io.Serializable

data class Image(
    val width: Int,
    val url: String,
    val height: Int
) : Serializable
