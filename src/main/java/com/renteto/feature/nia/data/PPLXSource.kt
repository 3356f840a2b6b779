/*
 * Plain value naming a source by media id, name and icon.
 */
package com.renteto.feature.nia.data

data class PPLXSource(
    val mediaId: String,
    val name: String,
    val icon: String,
)
