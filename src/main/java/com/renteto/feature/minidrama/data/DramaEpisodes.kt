/*
 * Groups a drama's name, cover image, current chapter id, and free and total counts; the name and
 * cover may be null.
 */
package com.renteto.feature.minidrama.data

data class DramaEpisodes(
    val dramaName: String?,
    val curChapterId: Int,
    val freeCount: Int,
    val totalCount: Int,
    val coverImage: String?,
)
