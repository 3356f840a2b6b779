/*
 * Represents one drama entry with an id, cover image and name, read from the drama_id, cover_img
 * and drama_name keys.
 */
package com.renteto.feature.minidrama.data

import com.google.gson.annotations.SerializedName

data class DramaItem(
    @SerializedName("drama_id")
    val dramaId: String,
    @SerializedName("cover_img")
    val coverImg: String,
    @SerializedName("drama_name")
    val dramaName: String
)
