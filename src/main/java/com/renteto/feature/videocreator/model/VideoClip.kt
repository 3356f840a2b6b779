/*
 * Wraps one recorded video file and turns it into a Media3 item clipped to a time range. Building
 * a clip reads the metadata and moves the raw file to a newly named file. toMediaItem() uses
 * trimmedRange when it is set and otherwise the whole duration.
 */
package com.renteto.feature.videocreator.model

import android.net.Uri
import androidx.annotation.Keep
import appcontext.AppContextHolder
import com.google.common.collect.Range
import com.renteto.feature.videocreator.utils.createVideoFile
import com.renteto.feature.videocreator.utils.retrieveVideoMetadata
import androidx.media3.common.MediaItem
import java.io.File
import java.io.Serializable
import kotlin.random.Random
import kotlin.random.nextULong

@Keep
data class VideoClip(private val rawFile: File) : Serializable {
    /**
     * Metadata is read from rawFile before the move below, so this property must stay declared
     * above file.
     */
    val metadata = rawFile.retrieveVideoMetadata()

    // The raw recording is moved to a new video file with a generated name.
    val file = AppContextHolder.getAppCtx().createVideoFile(
        "${Random.nextULong()}.${metadata.extension}",
    ).also { rawFile.renameTo(it) }

    /**
     * Null means the clip is untrimmed.
     */
    var trimmedRange: Range<Long>? = null

    fun toMediaItem(): MediaItem {
        val value = trimmedRange?.let {
            toMediaItem(it)
        } ?: toMediaItem(
            Range.closed(0L, metadata.duration),
        )

        return value
    }

    /**
     * Endpoints are in milliseconds, so Range.closed(2000, 5000) plays from 2 s to 5 s of the
     * file.
     */
    fun toMediaItem(range: Range<Long>): MediaItem {
        val clippingConfig = MediaItem.ClippingConfiguration.Builder()
            .setStartPositionMs(range.lowerEndpoint())
            .setEndPositionMs(range.upperEndpoint())
            .build()

        val clippedItem = MediaItem.Builder()
            .setUri(Uri.fromFile(file))
            .setClippingConfiguration(clippingConfig)
            .build()

        return clippedItem
    }
}
