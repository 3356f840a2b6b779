package com.renteto.feature.videocreator.image.gif

/**
 * Holds two optional ResourceInfo entries, named tinygif and mp4.
 */
data class MediaFormats(
    val tinygif: ResourceInfo?,
    val mp4: ResourceInfo?
)
