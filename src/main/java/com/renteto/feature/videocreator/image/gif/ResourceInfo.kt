/*
 * Holds a resource's optional url and size plus its list of dimension values.
 */
package com.renteto.feature.videocreator.image.gif

data class ResourceInfo(
    val url: String?,
    val size: Int?,
    val dims: List<Int>
)
