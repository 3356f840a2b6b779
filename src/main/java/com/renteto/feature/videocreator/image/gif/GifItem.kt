/*
 * Holds one GIF result's id, description, media formats and URL.
 */
package com.renteto.feature.videocreator.image.gif

data class GifItem(val id: String?, val content_description: String?, val media_formats: MediaFormats?, val url: String?)
