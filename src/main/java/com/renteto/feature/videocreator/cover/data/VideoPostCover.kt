/*
 * Holds a chosen cover frame and an optional processed copy; image prefers the processed bitmap,
 * and each read of file writes that image to a new PNG temp file.
 */
package com.renteto.feature.videocreator.cover.data

import android.graphics.Bitmap
import java.io.File

data class VideoPostCover(
    var frameTime: Long = 0
) {
    var selectedFrame: Bitmap? = null
        set(value) {
            // Only replacing an earlier frame, even with null, marks the cover edited; the first
            // assignment does not.
            if (field != null) {
                isEdited = true
            }
            field = value
        }

    var processedImage: Bitmap? = null

    val image: Bitmap? get() = processedImage ?: selectedFrame

    val file: File?
        get() {
            // Each read creates a new temp file; with no image the file is left empty.
            return File.createTempFile(System.currentTimeMillis().toString(), ".png").also {
                it.outputStream().use { output ->
                    image?.compress(Bitmap.CompressFormat.PNG, 100, output)
                }
            }
        }

    var isEdited = false
        private set
}
