/*
 * Gson-mapped media descriptor; the dimensions default to -1 and the links to null when they are
 * not passed to the constructor.
 */
package com.renteto.data.card

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Image(
    val height: Int = -1,
    val source: String? = null,
    val url: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    val width: Int = -1
) : Serializable
